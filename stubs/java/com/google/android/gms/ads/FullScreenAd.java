// Stand-in for the Google Mobile Ads SDK (AdMob): shared load and show of the full-screen ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback();

    protected static <T extends FullScreenAd> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Empty ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // A viewer watches the ad (earning the reward when there is a listener) and closes it.
    protected void present(OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shown = callback;
        post(shown::onAdShowedFullScreenContent);
        if (rewardListener != null) {
            post(() -> rewardListener.onUserEarnedReward(new RewardItem()));
        }
        post(shown::onAdDismissedFullScreenContent);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
