// Stand-in for Google Play Core (in-app updates): makes the update manager; holds the store's build.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    static int storeVersionCode;

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }

    // Test hook: the version code the store publishes; 0 means nothing published.
    public static void setStoreVersionCode(int versionCode) {
        storeVersionCode = versionCode;
    }
}
