// Stand-in for the AppLovin MAX SDK: how a banner adapter reports to MAX.
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);

    void onAdViewAdLoadFailed(MaxAdapterError error);

    void onAdViewAdExpanded();

    void onAdViewAdCollapsed();

    void onAdViewAdClicked();
}
