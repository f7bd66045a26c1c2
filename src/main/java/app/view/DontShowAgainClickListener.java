/*
 * Click handler that sets dontshowagain to true through the given preferences editor and dismisses
 * the dialog; with a null editor it only dismisses.
 */
package app.view;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public class DontShowAgainClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DontShowAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.apply();
        }
        this.dialog.dismiss();
    }
}
