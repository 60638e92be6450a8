// Stand-in for the Facebook SDK: keeps what it is told.
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FacebookSdk {
    private static boolean sInitialized;
    private static boolean sAutoLogAppEvents;
    private static boolean sAdvertiserIdCollection;
    private static boolean sLimitEventAndDataUsage;

    /** onInitialized, when given, runs later on the main thread. */
    public static void sdkInitialize(Context context, Runnable onInitialized) {
        // Only sets a flag; the Facebook SDK here reads the manifest's app id and starts itself.
        sInitialized = true;
        if (onInitialized != null) {
            new Handler(Looper.getMainLooper()).post(onInitialized);
        }
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        sAutoLogAppEvents = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        sAdvertiserIdCollection = enabled;
    }

    public static void setLimitEventAndDataUsage(Context context, boolean limited) {
        sLimitEventAndDataUsage = limited;
    }
}
