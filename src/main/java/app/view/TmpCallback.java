/*
 * Links a theme choice to ActivityTMP: a click stores the theme id, then a posted RecreateRunnable
 * rebuilds the activity.
 */
package app.view;

import android.content.Context;
import android.os.Handler;

import com.fenvotia.ssmphrasebookrutr.ActivityTMP;

import app.base.ActivityCallback;

import base.ThemeItem;

/**
 * Stores the chosen theme and recreates ActivityTMP, which RecreateRunnable reads through
 * owner.activity.
 */
public class TmpCallback implements ActivityCallback {

    public final ActivityTMP activity;

    public TmpCallback(ActivityTMP activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(ThemeItem theme) {
        // Written through the static PrefManager.context; apply() updates the in-memory
        // preferences at once, so the recreated activity can read the new id.
        PrefManager.context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE).edit().putInt("ThemeShpref", theme.id).apply();
        // Posting defers recreate() until the click handling returns; new Handler() binds to the
        // calling thread's looper.
        new Handler().post(new RecreateRunnable(this));
    }
}
