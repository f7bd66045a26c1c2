/* Stand-in for the Google Mobile Ads SDK, which is not served here: InterstitialAdLoadCallback: a() failed, b() loaded. */
package j2;

public class b_2 {

    public void a(b2.j_2 adError) {
    }

    public void b(Object ad) {
    }
}
