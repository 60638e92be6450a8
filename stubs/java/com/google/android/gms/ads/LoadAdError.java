// Stand-in for the Google Mobile Ads SDK (AdMob): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
