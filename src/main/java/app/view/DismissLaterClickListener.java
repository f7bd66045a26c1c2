/*
 * Click handler that restarts the counting kept under date_firstlaunch and launch_count: the
 * timestamp becomes now and the count becomes zero. The dialog is dismissed even when the editor
 * is null.
 */
package app.view;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public class DismissLaterClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DismissLaterClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.editor != null) {
            this.editor.putLong("date_firstlaunch", System.currentTimeMillis());
            this.editor.putLong("launch_count", 0);
            // apply() writes asynchronously, but the new values are visible in memory at once.
            this.editor.apply();
        }
        this.dialog.dismiss();
    }
}
