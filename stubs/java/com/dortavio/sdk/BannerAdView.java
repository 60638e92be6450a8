// Stand-in for the RTB Stack SDK: a banner view.
package com.dortavio.sdk;

import android.content.Context;

public class BannerAdView extends AdView {
    private int width;
    private int height;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
