/* Stand-in for the Google Mobile Ads SDK, which is not served here: AdRequest, made from its builder a_2. */
package b2;

public class d_2 {

    /**
     * Ignores the builder, unlike the SDK's AdRequest, which keeps the builder's settings.
     */
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
