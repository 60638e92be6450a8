// Stand-in for the AppLovin MAX SDK: ad formats and their sizes.
package com.applovin.mediation;

import android.content.Context;
import android.content.res.Configuration;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat(728, 90);
    public static final MaxAdFormat NATIVE = new MaxAdFormat(0, 0);

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int width, int height) {
        size = new AppLovinSdkUtils.Size(width, height);
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    /** Full screen width; 50 dp high on phones, 90 dp on tablets (sw600dp). */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return new AppLovinSdkUtils.Size(config.screenWidthDp, config.smallestScreenWidthDp >= 600 ? 90 : 50);
    }
}
