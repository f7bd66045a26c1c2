/*
 * Wraps one SharedPreferences file opened in private mode. The getters return the given default
 * when the key is absent. putBoolean writes with apply, which changes the in-memory values at once
 * and saves to disk in the background.
 */
package app.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the SharedPreferences file "PrefSettingsffy". The context is static
 * because some screens open that file through it directly.
 */
public class PrefManager {

    public static Context context;
    public final SharedPreferences preferences;

    public PrefManager(Context context) {
        // The application context is stored rather than the one passed in, so this static field
        // keeps no activity alive.
        PrefManager.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
