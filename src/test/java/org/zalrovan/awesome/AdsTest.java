/*
 * Checks the SDK's interstitial and rewarded ad rules from start to finish on top of GameTestBase.
 * Each test adjusts cfg, launches, runs startup and then sends game actions. Results are read back
 * from Robolectric's captured log. shows() lists the interstitials shown and tells the two
 * networks apart by whether the line mentions AdMob. inter_interval is measured in real seconds,
 * so a test that needs a second interstitial sleeps past it first.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import games.moisoni.google_iab.BillingConnector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Interstitials and rewarded ads. */
public class AdsTest extends GameTestBase
{
    /** The interstitials shown so far, "MAX" or "AdMob", as the SDK logs them. */
    private static List<String> shows()
    {
        // Matches both "Showing ad:" and "Showing interstitial ad:" from any tag ending in
        // AWESOME, which includes CL/AWESOME. A line mentioning AdMob counts as AdMob; any other
        // matching line counts as MAX.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.tag.endsWith("AWESOME") && l.msg.matches("Showing (interstitial )?ad: .*"))
                .map(l -> l.msg.contains("AdMob") ? "AdMob" : "MAX").collect(Collectors.toList());
    }

    /** inter_interval is in real seconds. */
    private static void waitInterval() throws InterruptedException
    {
        // 1100 ms gets past a one-second interval with some margin.
        Thread.sleep(1100);
    }

    /** A later launch of the app: the same stored values, a fresh activity and SDK. */
    private void relaunch() throws Exception
    {
        // Takes the previous activity through pause, stop and destroy before a new one is
        // launched.
        if (controller != null)
            controller.pause().stop().destroy();
        // Cleared so that shows() and the log checks see only this launch.
        ShadowLog.clear();
        launch();
        startup();
    }

    @Test
    public void launchAndMenuInterstitialsShowAndTheNextOneLoadsAfterTheClose() throws Exception
    {
        cfg.put("inter_interval", 1);
        launch();
        startup();

        action("showInterstitialForLaunch");
        waitInterval();
        action("showInterstitialForMenu");
        waitInterval();
        action("rateOrInterstitialForMenu");

        // The launch and menu requests alternate networks, and the third show proves that a
        // replacement ad loaded after the earlier one closed.
        assertEquals(Arrays.asList("MAX", "AdMob", "MAX"), shows());
    }

    @Test
    public void eachRuleHoldsTheInterstitialBackUntilLifted() throws Exception
    {
        cfg.put("inter_interval", 0);
        launch();
        // This request comes before startup, and nothing is shown for it.
        action("showInterstitialForLaunch");
        startup();

        action("setOtherPremium");
        action("showInterstitialForLaunch");
        action("setNoOtherPremium");
        action("cannotShowAds");
        action("showInterstitialForMenu");
        action("canShowAds");
        BillingConnector.grant("remove_ads");
        action("removeAds");
        action("showInterstitialForLaunch");
        action("setNoOtherPremium");
        // No interstitial showed while any of the states above was in effect.
        assertEquals(Arrays.asList(), shows());

        action("showInterstitialForLaunch");
        action("showInterstitialForMenu"); // 0 means 31 s
        // Only the launch request shows, because with inter_interval 0 the menu request comes too
        // soon.
        assertEquals(Arrays.asList("MAX"), shows());
        // A request that was held back is not logged as a no-fill.
        assertFalse(logged("FirebaseAnalytics", "sdk_interstitials_no_fill"));
    }

    @Test
    public void anInterstitialOnScreenHoldsTheNextOneBack() throws Exception
    {
        cfg.put("inter_interval", 1);
        launch();
        startup();

        // shown, not yet closed
        sdk.nativeMethod(new JSONObject().put("action", "showInterstitialForLaunch"));
        waitInterval();
        // The menu request comes after the interval but is still held back by the ad that is open,
        // and it is not counted as a no-fill.
        action("showInterstitialForMenu");

        assertEquals(Arrays.asList("MAX"), shows());
        assertFalse(logged("FirebaseAnalytics", "sdk_interstitials_no_fill"));
    }

    @Test
    public void aMaxAdThatIsNoLongerReadyIsReloadedAndHoldsNoLaterAdBack() throws Exception
    {
        cfg.put("inter_interval", 1).put("inter_ad_formats", new JSONArray("[48]"));
        launch();
        startup();
        // the loaded ad expires unshown
        ReflectionHelpers.setField(ReflectionHelpers.getField(sdk, "currentALMaxAd"), "ready", false);

        action("showInterstitialForLaunch");
        waitInterval();
        action("showInterstitialForMenu");

        // Only one ad reaches display: the ad that is no longer ready is reloaded rather than
        // shown, and it does not block the later request.
        assertEquals(1, count("CL/AWESOME", "AppLovinMAX: onAdDisplayed"));
    }

    @Test
    public void adsOnLaunchAndAdsOnMenuHoldBackTheirOwnKind() throws Exception
    {
        // ads_on_launch 0 holds back only launch requests, and the menu request still shows.
        cfg.put("ads_on_launch", 0);
        launch();
        startup();
        action("showInterstitialForLaunch");
        action("showInterstitialForMenu");
        assertEquals(Arrays.asList("MAX"), shows());

        // In the relaunch, launch ads are on and menu ads are off, so both menu requests are held
        // back and only the launch request shows.
        cfg.put("ads_on_launch", 1).put("ads_on_menu", 0);
        relaunch();
        action("showInterstitialForMenu");
        action("rateOrInterstitialForMenu");
        action("showInterstitialForLaunch");
        assertEquals(Arrays.asList("MAX"), shows());
    }

    @Test
    public void aFirstLaunchShowsNoLaunchAdWhenAdsOnFirstLaunchIsOff() throws Exception
    {
        cfg.put("ads_on_first_launch", 0);
        launch();
        startup();
        action("showInterstitialForLaunch");
        assertEquals(Arrays.asList(), shows());
        action("showInterstitialForMenu");
        assertEquals(Arrays.asList("MAX"), shows());

        // The next launch is not a first launch, so the launch ad shows.
        relaunch();
        action("showInterstitialForLaunch");
        assertEquals(Arrays.asList("MAX"), shows());
    }

    @Test
    public void withNothingLoadedTheNoFillEventIsLogged() throws Exception
    {
        // remove_ads is already owned when the app launches.
        BillingConnector.putOwned("remove_ads");
        launch();
        startup();
        action("setNoOtherPremium");

        action("showInterstitialForLaunch");

        assertTrue(logged("FirebaseAnalytics", "event sdk_interstitials_no_fill"));
    }

    private List<String> twoShows(int mode, Object... formats) throws Exception
    {
        // Writes interval, mode and formats to cfg, then relaunches so the new config is read.
        // Returns the networks used by the launch show and the menu show.
        cfg.put("inter_interval", 1).put("inter_mode", mode).put("inter_ad_formats", new JSONArray(formats));
        relaunch();
        action("showInterstitialForLaunch");
        waitInterval();
        action("showInterstitialForMenu");
        return shows();
    }

    @Test
    public void theNetworkOrderFollowsTheFormatsAndTheMode() throws Exception
    {
        // numeric strings are read, invalid entries dropped
        assertEquals(Arrays.asList("AdMob", "MAX"), twoShows(1, "x", 0, 53, 39.5, " 39 ", "48"));
        // unsupported types are skipped
        assertEquals(Arrays.asList("AdMob", "MAX"), twoShows(1, 1, 42, 39, 48));
        // fallback always starts from the first
        assertEquals(Arrays.asList("MAX", "MAX"), twoShows(3, 48, 39));
        // random takes each once before it reshuffles
        List<String> random = twoShows(2, 48, 39);
        // In random mode, two shows take each network once, so both networks appear, in either
        // order.
        assertTrue(random.contains("MAX") && random.contains("AdMob"));
        // an empty ad unit id is skipped
        cfg.put("applovin_max_inter_id", "");
        // With the MAX unit id empty, both shows come from AdMob.
        assertEquals(Arrays.asList("AdMob", "AdMob"), twoShows(1, 48, 39));
    }

    @Test
    public void whenEveryNetworkFailsTheListIsRebuiltOnceThenReloadsBackOff() throws Exception
    {
        // Launch and menu ads are off, the AdMob id is empty and only one format is listed, so
        // every interstitial load fails.
        cfg.put("ads_on_launch", 0).put("ads_on_menu", 0).put("admob_id", "").put("inter_ad_formats", new JSONArray("[39]"));
        launch();
        startup();
        assertEquals(1, count("CL/AWESOME", "retrying again from start"));
        assertTrue(logged("CL/AWESOME", "Attempt to load interstitial ad in 2000ms"));

        // After the 2000 ms wait, the list is rebuilt once more and the next delay doubles to 4000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, count("CL/AWESOME", "retrying again from start"));
        assertTrue(logged("CL/AWESOME", "Attempt to load interstitial ad in 4000ms"));
    }

    @Test
    public void aRewardedVideoRewardsTheGameAndTheNextOneLoads() throws Exception
    {
        launch();
        startup();

        action("checkRewardedVideo");
        action("showRewardedVideo");
        action("checkRewardedVideo");
        action("showRewardedVideo");

        // Each show rewards the game once, and with an ad ready the check itself sends the game
        // nothing.
        assertEquals(Arrays.asList("adNetworksReady null", "onRewardReceived null", "onRewardReceived null"), game());
    }

    @Test
    public void withoutARewardedAdTheGameHearsNoAdAvailable() throws Exception
    {
        // Both rewarded unit ids are empty, so no rewarded ad can load.
        cfg.put("applovin_max_rewarded_id", "").put("admob_rewarded_id", "");
        launch();
        startup();

        action("checkRewardedVideo");
        action("showRewardedVideo");

        assertEquals(Arrays.asList("adNetworksReady null", "noAdAvailable null"), game());
    }

    @Test
    public void anAppLovinInterstitialStandsInForTheRewardedAdAndRewardsOnce() throws Exception
    {
        // An empty rewarded format list leaves no rewarded network, so the first check hears
        // noAdAvailable.
        cfg.put("inter_interval", 1).put("rewarded_ad_formats", new JSONArray());
        launch();
        startup();
        action("checkRewardedVideo");

        // Setting this flag lets the loaded interstitial serve the rewarded request.
        sdk.interstitialCanBeRewarded = true;
        action("checkRewardedVideo");
        action("showRewardedVideo");
        waitInterval();
        action("showInterstitialForMenu");

        // The rewarded request used the MAX interstitial, so the menu request then shows AdMob.
        // The game is rewarded only once.
        assertEquals(Arrays.asList("MAX", "AdMob"), shows());
        assertEquals(Arrays.asList("adNetworksReady null", "noAdAvailable null", "onRewardReceived null"), game());
    }
}
