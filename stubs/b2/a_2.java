/* Stand-in for the Google Mobile Ads SDK, which is not served here: AdError. */
package b2;

public class a_2 {

    public final int code;
    public final String message;

    /**
     * Takes no domain, unlike the SDK's AdError, whose constructor also requires one.
     */
    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
