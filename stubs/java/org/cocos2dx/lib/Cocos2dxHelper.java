// Stand-in for the Cocos2d-x engine's helper: key/value settings kept in the app's SharedPreferences.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unlike Cocos2d-x, only some setters and getters exist here, with no string or float getters.
 */
public class Cocos2dxHelper {
    private static SharedPreferences prefs() {
        return Cocos2dxActivity.getContext().getSharedPreferences("cocos2dx_settings", Context.MODE_PRIVATE);
    }

    public static void setBoolForKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setIntegerForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setFloatForKey(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
