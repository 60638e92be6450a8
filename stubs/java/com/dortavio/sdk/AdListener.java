// Stand-in for the RTB Stack SDK: ad view callbacks.
package com.dortavio.sdk;

import com.dortavio.sdk.enums.ResultCode;

public interface AdListener {
    void onAdLoaded(AdView ad);

    void onAdRequestFailed(AdView ad, ResultCode error);

    void onAdExpanded(AdView ad);

    void onAdCollapsed(AdView ad);

    void onAdClicked(AdView ad);

    void onAdClicked(AdView ad, String url);
}
