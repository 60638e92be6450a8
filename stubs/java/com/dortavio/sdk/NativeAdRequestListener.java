// Stand-in for the RTB Stack SDK: native request callbacks.
package com.dortavio.sdk;

import com.dortavio.sdk.enums.ResultCode;

public interface NativeAdRequestListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(ResultCode error);
}
