/*
 * When run, recreates the ActivityTMP held by the owning TmpCallback; TmpCallback.onItemClick
 * posts it.
 */
package app.view;

public class RecreateRunnable implements Runnable {

    public final TmpCallback owner;

    @Override
    public void run() {
        this.owner.activity.recreate();
    }

    public RecreateRunnable(TmpCallback owner) {
        super();
        this.owner = owner;
    }
}
