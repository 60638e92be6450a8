// Stand-in for the RTB Stack SDK: its settings object, one per process.
package com.dortavio.sdk.utils;

public class Settings {
    private static final Settings settings = new Settings();

    private Settings() {
    }

    public static Settings getSettings() {
        return settings;
    }
}
