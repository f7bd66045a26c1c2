/*
 * Drives the settings screen ActivityTMP under Robolectric and checks each choice both in the
 * preferences file that settings() opens and in its effect: the theme recreating the activity,
 * night mode, MainActivity's category text size, and back reopening MainActivity. Each test starts
 * the screen through Screens, acts, lets pending work run, then asserts.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens the preferences file under the name and mode 0 (private) that the assertions expect
     * the app to write, so a renamed file or key fails these tests; WordsTest also uses it to
     * preset dark mode.
     */
    public static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PrefSettingsffy", 0);
    }

    @Test
    public void choosingAThemeStoresItAndTheScreenComesBackInIt() throws Exception {
        ActivityController<ActivityTMP> controller = Screens.start(ActivityTMP.class, new Intent());
        ActivityTMP settings = controller.get();
        settings.findViewById(R.id.theme_selected).performClick();
        Screens.wait(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, settings.bottomSheet.getState());

        // Picks the fourth theme row; the assertions below tie index 3 to the stored value 3 and
        // to the purple primary colour.
        settings.recyclerView.getChildAt(3).performClick();
        Screens.idle();
        assertEquals(3, settings().getInt("ThemeShpref", 0));
        // The controller now hands back a new instance, so the inequality proves the choice
        // recreated the activity rather than only saving the value.
        ActivityTMP recreated = controller.get();
        assertTrue(recreated != settings);
        TypedValue primary = new TypedValue();
        recreated.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(recreated, R.color.primaryColorPurple), primary.data);
        assertTrue(recreated.recyclerView.getChildAt(3).isActivated());
    }

    @Test
    public void switchesAndFontSizesAreStoredAndTheListsUseThem() throws Exception {
        ActivityTMP settings = Screens.start(ActivityTMP.class, new Intent()).get();
        ((SwitchCompat) settings.findViewById(R.id.switch_dark_mode)).setChecked(true);
        settings.posSwitch.performClick();
        settings.animSwitch.performClick();
        // setProgress alone never calls onStopTrackingTouch, so the listener is taken from the
        // Robolectric shadow and called by hand to mimic releasing the bar before fsizeCat is
        // checked.
        settings.catSizeBar.setProgress(60);
        shadowOf(settings.catSizeBar).getOnSeekBarChangeListener().onStopTrackingTouch(settings.catSizeBar);
        Screens.wait(200);

        assertTrue(settings().getBoolean("IsDarkTheme", false));
        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so the switch must also apply night mode to this
        // activity, not only store IsDarkTheme.
        assertEquals(2, settings.getDelegate().getLocalNightMode());
        assertTrue(settings().getBoolean("IsRememberPos", false));
        assertTrue(settings().getBoolean("IsShowAnim", false));
        assertEquals(60, settings().getInt("fsizeCat", 0));
        MainActivity main = Screens.startMain();
        Screens.layout(main);
        TextView category = main.categoryList.getChildAt(0).findViewById(R.id.txtCategory);
        assertEquals(60f, category.getTextSize(), 0f);
    }

    @Test
    public void backReopensTheMainScreen() throws Exception {
        ActivityTMP settings = Screens.start(ActivityTMP.class, new Intent()).get();
        // Back must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing main screen
        // comes forward instead of a second copy stacking up.
        settings.onBackPressed();

        Intent main = Screens.nextStarted(settings);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
