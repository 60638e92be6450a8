// Stand-in for the AppLovin SDK: a legacy ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
