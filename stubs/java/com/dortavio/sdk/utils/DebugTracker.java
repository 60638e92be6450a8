// Stand-in for the RTB Stack SDK: its debug event tracker.
package com.dortavio.sdk.utils;

import android.util.Log;

public class DebugTracker {
    private final String phase;
    private final String instance;

    public DebugTracker(String phase, String instance) {
        this.phase = phase;
        this.instance = instance;
    }

    public void execute() {
        Log.i("DebugTracker", phase + " (" + instance + ")");
    }
}
