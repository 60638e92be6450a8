// Stand-in for the Google Mobile Ads SDK (AdMob): the state handed over when start-up completes.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
