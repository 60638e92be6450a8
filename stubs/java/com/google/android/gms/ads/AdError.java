// Stand-in for the Google Mobile Ads SDK (AdMob): an error reported to a callback.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
