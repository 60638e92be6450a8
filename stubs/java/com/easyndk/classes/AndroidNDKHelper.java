// Stand-in for the EasyNDK bridge to the game's C++ side: messages go to the log instead.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    public static void SendMessageWithParameters(String name, JSONObject params) {
        Log.i("AndroidNDKHelper", name + " " + params);
    }
}
