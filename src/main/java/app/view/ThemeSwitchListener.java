package app.view;

import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenvotia.ssmphrasebookrutr.ActivityTMP;

import app.base.BaseActivity;

/**
 * Saves the switch state and applies it after a delay. The flag is stored at once, but only the
 * value current when the runnable runs is persisted.
 */
public class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityTMP activity;
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
        BaseActivity.isDarkTheme = b;
        int timer=200;

        BottomSheetBehavior behavior = this.activity.bottomSheet;

        // When the sheet is expanded (3), it is collapsed (4) first and the delay grows from 200 ms
        // to 400 ms.
        if (behavior.getState() == 3) {
            timer=400;
            behavior.setState(4);
        }

        compoundButton.postDelayed(new Runnable(){

            @Override
            public void run() {
                // Reads the static flag at run time rather than b, so a second toggle within the
                // delay decides the result.
                if(BaseActivity.isDarkTheme){
                    BaseActivity.prefs.putBoolean("IsDarkTheme", true);
                    ThemeSwitchListener.this.activity.getDelegate().setLocalNightMode(2);
                }else{
                    BaseActivity.prefs.putBoolean("IsDarkTheme", false);
                    ThemeSwitchListener.this.activity.getDelegate().setLocalNightMode(1);
                }
            }
        },timer);
    }
    public ThemeSwitchListener(ActivityTMP activity) {
        this.activity = activity;
    }
}
