/* Stand-in for the Google Mobile Ads SDK, which is not served here: MediationAdConfiguration, the
 * base that keeps what a mediation ad is configured with. */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {

    public final Context context;
    public final String adFormat;
    public final Bundle serverParameters;
    public final Bundle networkExtras;
    public final boolean isTesting;
    public final Location location;
    public final int taggedForChildDirectedTreatment;
    public final int userAge;
    public final String userGender;
    public final String interests;

    public a_2(Context context, String adFormat, Bundle serverParameters, Bundle networkExtras, boolean isTesting,
            Location location, int taggedForChildDirectedTreatment, int userAge, String userGender, String interests) {
        this.context = context;
        this.adFormat = adFormat;
        this.serverParameters = serverParameters;
        this.networkExtras = networkExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
        this.userAge = userAge;
        this.userGender = userGender;
        this.interests = interests;
    }
}
