/*
 * Click handler that sets dontshowagain to true, like the don't-show-again handler, then opens a
 * market details URI built from this app's package name and dismisses the dialog.
 */
package app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class RateDialogClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Context context;
    public final Dialog dialog;
    public RateDialogClickListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.apply();
        }
        // The flag is written before the view intent starts, and the dialog is dismissed only
        // after startActivity returns.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
        this.dialog.dismiss();
    }
}
