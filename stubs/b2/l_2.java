/* Stand-in for the Google Mobile Ads SDK, which is not served here: MobileAds; a(...) initialises it and reports the status to the listener. */
package b2;

import android.content.Context;

public class l_2 {

    public static void a(Context context, f2.c_2 listener) {
        // Reports completion at once with an empty status, unlike MobileAds, which reports
        // asynchronously with adapter statuses.
        listener.a(new f2.b_2());
    }
}
