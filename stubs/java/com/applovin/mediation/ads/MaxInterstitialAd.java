// Stand-in for the AppLovin MAX SDK: an interstitial ad unit.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
