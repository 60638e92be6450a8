/*
 * Exercises startup from initAwesomeSDK up to the adNetworksReady message, counted by ready(). The
 * tests cover config retries and bad config, the interstitial timeout, waiting for billing
 * products, the forced-update dialog and the in-app update flow, consent, open ads, and the
 * interstitial and banner reset on resume. Some tests launch twice, and because the log is shared
 * the ready count adds up across both activities.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class StartupTest extends GameTestBase
{
    /** How often the game heard adNetworksReady. */
    private static int ready()
    {
        // frequency uses equals, so only exact messages count.
        return Collections.frequency(game(), "adNetworksReady null");
    }

    @Test
    public void unreachableConfigIsRetriedFiveTimesThenStartupEndsWithoutIt() throws Exception
    {
        launch();
        setMetaData("config_url", "file:/nonexistent/config.json");
        action("initAwesomeSDK");
        // Ten seconds of looper time lets every scheduled retry fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Six load starts: the first try plus five retries.
        assertEquals(6, ShadowLog.getLogsForTag("CL/AWESOME").stream()
                .filter(l -> l.msg.startsWith("Start loading config")).count());
        // Startup still ends, exactly once, without a config.
        assertEquals(1, ready());
    }

    @Test
    public void withoutAConfigTheGamesLaterRequestsFindNoAds() throws Exception
    {
        launch();
        setMetaData("config_url", "file:/nonexistent/config.json");
        action("initAwesomeSDK");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        action("showBottomBanner");
        sdk.initBanners();
        action("canShowAds");
        action("showInterstitialForMenu");
        action("checkRewardedVideo");
        action("goToPremiumApp");
        action("removeAds");
        action("logEvent", "event", "level_up");
        sdk.setUserOrigin("ad");
        sdk.setUserData("name", "mail");

        // Of all these calls, only a single noAdAvailable reaches the game after adNetworksReady.
        assertEquals(List.of("adNetworksReady null", "noAdAvailable null"), game());
        // goToPremiumApp still opens a view intent without a config.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void configThatIsNotJsonOrHasNoCfgEndsStartupAtOnce() throws Exception
    {
        launch();
        serve("not json");
        assertEquals(1, ready());

        launch();
        serve("{\"app\": \"awesome\"}");
        // Bad JSON, or JSON with no cfg, ends startup once per launch with no retry.
        assertEquals(2, ready());
        assertFalse(logged("CL/AWESOME", "Retrying config load"));
    }

    @Test
    public void withNoInterstitialTheTimeoutFinishesStartup() throws Exception
    {
        launch();
        // With both interstitial ids empty, startup has to wait for its timeout.
        cfg.put("applovin_max_inter_id", "").put("admob_id", "");
        startup();
        assertEquals(0, ready());

        // Waits in real time, then idles so the timeout's work on the main looper runs.
        Thread.sleep(15500);
        idle();
        assertEquals(1, ready());
    }

    @Test
    public void startupWaitsForOutstandingBillingProducts() throws Exception
    {
        // Only created, so the queued store answer can be removed before start and resume.
        controller = Robolectric.buildActivity(FirstClassMediaActivity.class).create();
        activity = controller.get();
        sdk = activity.mAwesomeSDK;
        // The store has not answered yet; it answers once startup is otherwise done.
        Handler store = ReflectionHelpers.getField(sdk.billingConnector, "handler");
        store.removeCallbacksAndMessages(null);
        controller.start().resume().visible();
        startup();
        assertEquals(0, ready());

        // Connecting again makes the store answer, which completes the startup that was waiting
        // for it.
        sdk.billingConnector.connect();
        idle();
        assertEquals(1, ready());
    }

    @Test
    public void requiredBuildShowsUpdateDialogWhoseInstallOpensTheStorePageThenConsentFollows() throws Exception
    {
        launch();
        // With the store version left at 0 by the base setup, required build 2 shows the update
        // dialog and holds startup.
        cfg.put("required_build", 2);
        startup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ready());

        // Install opens the store page, and startup then continues to ready.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=org.zalrovan.awesome&referrer=awesome",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, ready());
    }

    @Test
    public void newerStoreBuildStartsInAppUpdateWhoseCancelOrFailureShowsTheDialog() throws Exception
    {
        launch();
        cfg.put("required_build", 2);
        // A store version that meets the required build starts the in-app update instead of the
        // dialog.
        AppUpdateManagerFactory.setStoreVersionCode(2);
        startup();
        IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        // The update flow is started for result with this request code, which the later
        // callOnActivityResult reuses.
        assertEquals(1243, flow.requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Cancelling the flow falls back to the update dialog.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Dismissing the dialog lets startup finish.
        dialog.dismiss();
        idle();
        assertEquals(1, ready());

        // A failed result also shows a new dialog, not the one already dismissed.
        shadowOf(activity).callOnActivityResult(1243, Activity.RESULT_FIRST_USER, null);
        idle();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void consentIsStoredAndShowConsentUpdatesIt() throws Exception
    {
        launch();
        startup();
        assertEquals(0, prefs().getInt("needToShowConsent", -1));

        action("showConsent");
        assertTrue(logged("CL/AWESOME", "Consent has been updated: true"));
    }

    @Test
    public void ageRestrictedConsentSkipsTheFormAndStillFinishesStartup() throws Exception
    {
        launch();
        // Set before startup, so the consent form is skipped for an age-restricted user.
        sdk.prepareConsent(true);
        startup();

        assertTrue(logged("CL/AWESOME", "AdMob onSdkInitialized"));
        assertEquals(0, prefs().getInt("needToShowConsent", -1));
        assertEquals(1, ready());
    }

    @Test
    public void openAdShowsAtStartupAndStartupFinishesOnceAfterItCloses() throws Exception
    {
        // Changed before startup, because cfg is only served to the SDK then.
        cfg.put("ads_on_open", 1);
        launch();
        startup();
        // The AdMob open ad closes, and only then does startup finish.
        assertTrue(logged("AWESOME", "Admob open ad was closed."));
        assertEquals(1, ready());

        // With open_ad_formats [51], the second launch shows the AppLovin MAX open ad; the ready
        // count of 2 includes the first launch.
        cfg.put("open_ad_formats", new JSONArray("[51]"));
        launch();
        startup();
        assertTrue(logged("CL/AWESOME", "AppLovinMAX: OpenAd Hidden"));
        assertEquals(2, ready());
    }

    @Test
    public void openAdIsSkippedOnTheFirstLaunchOnlyWhenTheGameAsks() throws Exception
    {
        cfg.put("ads_on_open", 1);
        launch();
        // On the first launch the flag skips the open ad.
        sdk.dontShowOpenAdOnFirstLaunch = true;
        startup();
        assertFalse(logged("AWESOME", "Admob open ad was shown."));

        launch();
        sdk.dontShowOpenAdOnFirstLaunch = true;
        startup();
        // The second launch is no longer the first, so the same flag no longer skips the ad.
        assertTrue(logged("AWESOME", "Admob open ad was shown."));
    }

    @Test
    public void resumeAfterPauseShowsLaunchInterstitialAndResetsBannersOnceStarted() throws Exception
    {
        launch();
        startup();
        // Startup itself shows no interstitial.
        assertFalse(logged("CL/AWESOME", "AppLovinMAX: onAdDisplayed"));

        // A resume after a pause shows the launch interstitial and resets the banners.
        controller.pause().resume();
        idle();
        assertTrue(logged("CL/AWESOME", "AppLovinMAX: onAdDisplayed"));
        ViewGroup frame = (ViewGroup) activity.getGLSurfaceView().getParent();
        // After the reset, the holder at index 1 holds a MaxAdView again.
        assertTrue(((ViewGroup) frame.getChildAt(1)).getChildAt(0) instanceof MaxAdView);
    }
}
