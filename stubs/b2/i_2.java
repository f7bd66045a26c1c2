/* Stand-in for the Google Mobile Ads SDK, which is not served here: FullScreenContentCallback: a() dismissed, b() failed to show, c() shown. */
package b2;

public class i_2 {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
