/*
 * Loads the settings and applies the style for the stored "ThemeShpref" index through
 * ThemeResolver before the window exists. The static prefs is replaced on every onCreate, so it
 * holds the manager of the most recently created screen.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.view.PrefManager;

import shared.ThemeResolver;

/**
 * Base of the screens with an action bar. The settings and the dark-mode flag are static, so
 * listeners reach them without holding the activity.
 */
public class BaseActivity extends AppCompatActivity {

    public static PrefManager prefs;
    public static boolean isDarkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PrefManager(this);
        // The theme must be set before super.onCreate so the window is built with it.
        setTheme(ThemeResolver.resolve(prefs.getInt("ThemeShpref", 0)));
        super.onCreate(savedInstanceState);
    }
}
