// Stand-in for the RTB Stack SDK: the base of its banner, interstitial and rewarded views.
package com.dortavio.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.dortavio.sdk.enums.ResultCode;

import java.util.function.Consumer;

public class AdView extends FrameLayout {
    private String tagId;
    private boolean isTest;
    private AdListener listener;
    private boolean ready;

    public AdView(Context context) {
        super(context);
    }

    public void setTagID(String tagId) {
        this.tagId = tagId;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills any request with a tag id. */
    public void loadAd() {
        Log.i("RtbStack", getClass().getSimpleName() + " loading tag " + tagId + (isTest ? " (test)" : ""));
        post(l -> {
            if (tagId == null || tagId.isEmpty()) {
                l.onAdRequestFailed(this, ResultCode.INVALID_REQUEST);
            } else {
                ready = true;
                l.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The viewer opens the ad and closes it. */
    public void show() {
        ready = false;
        post(l -> l.onAdExpanded(this));
        post(l -> l.onAdCollapsed(this));
    }

    public void destroy() {
        listener = null;
    }

    private void post(Consumer<AdListener> answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                answer.accept(listener);
            }
        });
    }
}
