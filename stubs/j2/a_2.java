/* Stand-in for the Google Mobile Ads SDK, which is not served here: InterstitialAd. A load
 * delivers an ad while the device has a network and fails without one; an ad shows once, reporting
 * shown, then dismissed, and a second show fails. */
package j2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b2.i_2;

public class a_2 {

    public i_2 callback = new i_2();
    public boolean shown;

    public static void a(Context context, String adUnitId, b2.d_2 request, b_2 loadCallback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            loadCallback.a(new b2.j_2(2, "No network"));
        } else {
            loadCallback.b(new a_2());
        }
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (shown) {
            callback.b(new b2.a_2(1, "The ad has already been shown"));
            return;
        }
        shown = true;
        callback.c();
        // Reports dismissal right after showing, unlike the SDK, which waits until the user closes
        // the ad.
        callback.a();
    }
}
