package com.fenvotia.ssmphrasebookrutr;

import b2.i_2;

/**
 * Full-screen content callbacks for the interstitial ad.
 */
public class InterstitialAdListener extends i_2 {

    public final MainActivity owner;

    public InterstitialAdListener(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void a() {
        // Ad dismissed → navigate to the screen the user originally chose.
        owner.interstitialAd = null;
        owner.openScreen(owner.pendingScreen);
    }

    @Override
    public void b(b2.a_2 adError) {
        // Ad failed to show → drop it and open the chosen screen without it.
        owner.interstitialAd = null;
        owner.openScreen(owner.pendingScreen);
    }

    @Override
    public void c() {
    }
}
