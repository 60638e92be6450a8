// Stand-in for the RTB Stack SDK: a native ad request.
package com.dortavio.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dortavio.sdk.enums.ResultCode;

public class NativeAdRequest {
    private String tagId;
    private boolean isTest;
    private NativeAdRequestListener listener;

    public NativeAdRequest(Context context) {
    }

    public void setTagID(String tagId) {
        this.tagId = tagId;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public void setListener(NativeAdRequestListener listener) {
        this.listener = listener;
    }

    /** Fills any request with a tag id; the texts name the tag and the images are blank. */
    public void loadAd() {
        Log.i("RtbStack", "NativeAdRequest loading tag " + tagId + (isTest ? " (test)" : ""));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (tagId == null || tagId.isEmpty()) {
                listener.onAdFailed(ResultCode.INVALID_REQUEST);
                return;
            }
            listener.onAdLoaded(new NativeAdResponse("Title " + tagId, "Description " + tagId,
                    "Action " + tagId, "Sponsor " + tagId,
                    Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888),
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null));
        });
    }
}
