// Stand-in for the AppLovin SDK: legacy banner sizes.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);
    public static final AppLovinAdSize LEADER = new AppLovinAdSize(90);

    private final int height;

    private AppLovinAdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
