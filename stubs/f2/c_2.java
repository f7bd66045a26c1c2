/* Stand-in for the Google Mobile Ads SDK, which is not served here: OnInitializationCompleteListener. */
package f2;

public interface c_2 {
    void a(b_2 status);
}
