// Stand-in for the AppLovin MAX SDK: what its interstitial, app-open and rewarded ads share.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.function.Consumer;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    final MaxAd ad = new MaxAd() {};
    private final String adUnitId;
    private L listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Fills any non-empty ad unit id. */
    public void loadAd() {
        post(l -> {
            if (adUnitId.isEmpty()) {
                l.onAdLoadFailed(adUnitId, MaxAdapterError.BAD_REQUEST);
            } else {
                ready = true;
                l.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The viewer watches the ad and closes it. */
    public void showAd() {
        if (!ready) {
            post(l -> l.onAdDisplayFailed(ad, new MaxAdapterError(-4205, "Ad " + adUnitId + " is not ready")));
            return;
        }
        ready = false;
        post(l -> l.onAdDisplayed(ad));
        watched();
        post(l -> l.onAdHidden(ad));
    }

    public void showAd(Activity activity) {
        showAd();
    }

    /** Runs between display and hide; the rewarded ad rewards here. */
    void watched() {
    }

    void post(Consumer<L> answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                answer.accept(listener);
            }
        });
    }
}
