package org.zalrovan.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.amazon.iap.manager.AmazonIapManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import games.moisoni.google_iab.BillingConnector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as Android does and plays the game's part: actions go in through nativeMethod,
 * and what the game hears is read back from AndroidNDKHelper's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
    protected ActivityController<FirstClassMediaActivity> controller;
    protected FirstClassMediaActivity activity;
    protected AwesomeSDK sdk;
    /** The stand-in config's "cfg"; change it before startup(). */
    protected JSONObject cfg;
    private final String manufacturer = Build.MANUFACTURER;

    @Before
    public void resetWorld() throws Exception
    {
        cfg = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")))).getJSONObject("cfg");
        BillingConnector.resetStore();
        AmazonIapManager.reset();
        AppUpdateManagerFactory.setStoreVersionCode(0);
        // The config task runs where it is started, so a test decides when it happens.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreManufacturer()
    {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    /** Makes the next launch run on a Kindle Fire. */
    protected static void onAmazonDevice()
    {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
    }

    protected void launch()
    {
        controller = Robolectric.buildActivity(FirstClassMediaActivity.class).setup();
        activity = controller.get();
        sdk = activity.mAwesomeSDK;
    }

    /** Serves cfg as the config, sends the game's initAwesomeSDK and lets the startup run. */
    protected void startup() throws Exception
    {
        serve(new JSONObject().put("cfg", cfg).toString());
    }

    /** Serves text as the whole config file, sends the game's initAwesomeSDK and lets it run. */
    protected void serve(String text) throws Exception
    {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes());
        setMetaData("config_url", file.toURI().toString());
        action("initAwesomeSDK");
    }

    /** The values the SDK keeps through Cocos2dxHelper. */
    protected SharedPreferences prefs()
    {
        return activity.getSharedPreferences("cocos2dx_settings", Context.MODE_PRIVATE);
    }

    protected static void setMetaData(String key, String value)
    {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** Sends nativeMethod({"action": name, key1: value1, ...}). */
    protected void action(String name, Object... keysAndValues) throws Exception
    {
        JSONObject params = new JSONObject().put("action", name);
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        sdk.nativeMethod(params);
        idle();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Messages the game heard, as "name params". */
    protected static List<String> game()
    {
        return ShadowLog.getLogsForTag("AndroidNDKHelper").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    protected static long count(String tag, String text)
    {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    protected static boolean logged(String tag, String text)
    {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
