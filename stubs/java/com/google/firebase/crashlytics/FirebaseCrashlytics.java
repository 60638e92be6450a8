// Stand-in for Firebase Crashlytics: log lines go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Messages only go to Logcat, never into crash reports.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
