/*
 * Subclass of a_2 with a single constructor. That constructor hands the context, the adFormat
 * string, the server and network-extras bundles, the test flag, location, child-directed tag, user
 * age, gender and interests to the a_2 constructor in the same order.
 */
package com.google.android.gms.ads.mediation;

import shared.AdOptions;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {

  public e_2(
      Context context,
      String adFormat,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTesting,
      Location location,
      int taggedForChildDirectedTreatment,
      int userAge,
      String userGender,
      String interests,
      AdOptions parcelVersion) {
    super(
        context,
        adFormat,
        serverParameters,
        networkExtras,
        isTesting,
        location,
        taggedForChildDirectedTreatment,
        userAge,
        userGender,
        interests);
  }
}
