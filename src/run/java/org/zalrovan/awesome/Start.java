package org.zalrovan.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/**
 * Starts the program under Robolectric, which plays Android: launches FirstClassMediaActivity with
 * the config setting pointed at the stand-in config in stubs/, sends the game's initAwesomeSDK and
 * prints the log until the game hears adNetworksReady (lines tagged AndroidNDKHelper are what the
 * game gets). Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("config_url", new File("stubs/config.json").toURI().toString());

        FirstClassMediaActivity activity = Robolectric.setupActivity(FirstClassMediaActivity.class);
        activity.mAwesomeSDK.nativeMethod(new JSONObject().put("action", "initAwesomeSDK"));

        // The config loads on a background thread; everything else runs on the main Looper.
        for (int i = 0; i < 200 && !gameHeard("adNetworksReady"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!gameHeard("adNetworksReady"))
            throw new AssertionError("startup did not finish");
    }

    private static boolean gameHeard(String message)
    {
        return ShadowLog.getLogsForTag("AndroidNDKHelper").stream().anyMatch(l -> l.msg.contains(message));
    }
}
