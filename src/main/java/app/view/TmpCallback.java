package app.view;

import com.fenvotia.ssmphrasebookrutr.ActivityTMP;

import app.base.ActivityCallback;

/**
 * Holds only the ActivityTMP reference, which RecreateRunnable reads through owner.activity.
 */
public class TmpCallback implements ActivityCallback {

    public final ActivityTMP activity;

    public TmpCallback(ActivityTMP activity) {
        super();
        this.activity = activity;
    }
}
