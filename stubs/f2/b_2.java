/* Stand-in for the Google Mobile Ads SDK, which is not served here: InitializationStatus. */
package f2;

/**
 * Empty, unlike the SDK's InitializationStatus, which maps each adapter to its status.
 */
public class b_2 {
}
