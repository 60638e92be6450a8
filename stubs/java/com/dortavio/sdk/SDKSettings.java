// Stand-in for the RTB Stack SDK: its process-wide settings.
package com.dortavio.sdk;

public class SDKSettings {
    private static String requestBaseUrl = "";

    private SDKSettings() {
    }

    public static void setRequestBaseUrl(String url) {
        requestBaseUrl = url;
    }

    public static String getRequestBaseUrl() {
        return requestBaseUrl;
    }

    /** The debug tracker is off. */
    public static boolean isDebugTrackerEnabled() {
        return false;
    }
}
