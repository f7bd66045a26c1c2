/*
 * Pops a view in from nothing: both scales are set to zero, then animated back to full size with
 * the default duration.
 */
package app.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewAnimUtils {
    public static void animateScaleIn(View v){
        v.setScaleY(0);
        v.setScaleX(0);
        v.animate().scaleX(1).scaleY(1).start();
    }
}
