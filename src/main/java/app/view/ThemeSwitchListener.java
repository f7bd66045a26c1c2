/*
 * Responds to the dark-theme switch. It records the choice in BaseActivity.isDarkTheme at once,
 * then after a delay stores it under IsDarkTheme and sets the activity's local night mode. The
 * delayed task reads the static flag rather than the argument b, so if the switch is toggled again
 * before a queued task runs, that task applies the latest state.
 */
package app.view;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenvotia.ssmphrasebookrutr.ActivityTMP;

import app.base.BaseActivity;

public class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityTMP activity;
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
        // Set before posting so that every task still queued sees the newest value.
        BaseActivity.isDarkTheme = b;
        int timer=200;

        BottomSheetBehavior behavior = this.activity.bottomSheet;

        // When the sheet is expanded, it is collapsed first and the delay grows from 200 ms to
        // 400 ms.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            timer=400;
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        compoundButton.postDelayed(new Runnable(){

            @Override
            public void run() {
                if(BaseActivity.isDarkTheme){
                    BaseActivity.prefs.putBoolean("IsDarkTheme", true);
                    // setLocalNightMode acts only on this activity's delegate; the stored
                    // IsDarkTheme flag is what keeps the choice for later.
                    ThemeSwitchListener.this.activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }else{
                    BaseActivity.prefs.putBoolean("IsDarkTheme", false);
                    ThemeSwitchListener.this.activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        },timer);
    }
    public ThemeSwitchListener(ActivityTMP activity) {
        this.activity = activity;
    }
}
