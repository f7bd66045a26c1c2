/* Stand-in for the Google Mobile Ads SDK, which is not served here: the options parcel handed to a mediation configuration. */
package shared;

public class AdOptions {
}
