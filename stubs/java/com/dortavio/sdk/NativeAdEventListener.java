// Stand-in for the RTB Stack SDK: native ad event callbacks.
package com.dortavio.sdk;

public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWasClicked(String clickUrl, String fallbackUrl);

    void onAdWillLeaveApplication();
}
