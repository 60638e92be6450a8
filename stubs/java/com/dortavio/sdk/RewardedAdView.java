// Stand-in for the RTB Stack SDK: a rewarded ad.
package com.dortavio.sdk;

import android.content.Context;

public class RewardedAdView extends AdView {
    public RewardedAdView(Context context) {
        super(context);
    }
}
