// Stand-in for the AppLovin MAX SDK: how a rewarded adapter reports to MAX.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdLoadFailed(MaxAdapterError error);

    void onRewardedAdDisplayFailed(MaxAdapterError error);

    void onRewardedAdDisplayed();

    void onUserRewarded(MaxReward reward);

    void onRewardedAdHidden();

    void onRewardedAdClicked();
}
