/* Stand-in for the Google Mobile Ads SDK, which is not served here: LoadAdError. */
package b2;

public class j_2 extends a_2 {

    public j_2(int code, String message) {
        super(code, message);
    }
}
