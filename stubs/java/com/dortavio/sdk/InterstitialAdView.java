// Stand-in for the RTB Stack SDK: an interstitial.
package com.dortavio.sdk;

import android.content.Context;

public class InterstitialAdView extends AdView {
    public InterstitialAdView(Context context) {
        super(context);
    }
}
