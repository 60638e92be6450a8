// Stand-in for the AppLovin MAX SDK: an app-open ad unit.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }
}
