// Stand-in for the AppLovin SDK: legacy ad click callback.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
