// Stand-in for the AppLovin SDK: the configuration handed back on initialisation.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
