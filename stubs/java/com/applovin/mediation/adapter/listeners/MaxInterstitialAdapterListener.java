// Stand-in for the AppLovin MAX SDK: how an interstitial adapter reports to MAX.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(MaxAdapterError error);

    void onInterstitialAdDisplayFailed(MaxAdapterError error);

    void onInterstitialAdDisplayed();

    void onInterstitialAdHidden();

    void onInterstitialAdClicked();
}
