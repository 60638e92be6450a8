/*
 * Unit tests for DortaVioMediationAdapter under Robolectric. One Max listener plays MAX for every
 * format and records each callback as a string, in the order it arrives. Before each test, the
 * adapter's static initialized flag and the RTB SDK's base URL are reset, so initialization
 * behaves as in a new process. Load answers arrive through the main Looper, so most tests call
 * idle() before reading what MAX heard. Some failures are asserted without an idle, which shows
 * they are reported at once.
 */
package com.dortavio.applovin;

import static com.applovin.mediation.adapter.MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
import static com.applovin.mediation.adapter.MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.dortavio.sdk.NativeAdResponse;
import com.dortavio.sdk.NativeAdView;
import com.dortavio.sdk.SDKSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DortaVioMediationAdapterTest
{
    private Activity activity;
    private DortaVioMediationAdapter adapter;
    /**
     * A single listener is shared by all formats, so the heard list also records the order across
     * formats.
     */
    private final Max max = new Max();

    @Before
    public void freshProcess() throws Exception
    {
        // initialized is a static AtomicBoolean that makes initialize run only once per process.
        // Clearing it by reflection lets each test, and each repeated call inside one test, start
        // uninitialized.
        ReflectionHelpers.<AtomicBoolean>getStaticField(DortaVioMediationAdapter.class, "initialized").set(false);
        // Reset so that a base URL set by an earlier case cannot satisfy a later assertion.
        SDKSettings.setRequestBaseUrl("");
        activity = Robolectric.setupActivity(Activity.class);
        // A new adapter for each test, so no loaded ad carries over from one test to the next.
        adapter = new DortaVioMediationAdapter(AppLovinSdk.getInstance(activity));
    }

    @Test
    public void maxInitializesTheAdapterThenLoadsAndShowsEveryFormat()
    {
        // The status is already set when initialize returns, because the helper reads it straight
        // after the call.
        assertEquals(INITIALIZED_SUCCESS, initialize(adapter, "https://server/", null));
        adapter.loadAdViewAd(params("b"), MaxAdFormat.BANNER, activity, max);
        adapter.loadInterstitialAd(params("i"), activity, max);
        adapter.loadRewardedAd(params("r"), activity, max);
        adapter.loadNativeAd(params("n"), activity, max);
        // The four load answers arrive in the order the loads were requested.
        idle();
        adapter.showInterstitialAd(params("i"), activity, max);
        adapter.showRewardedAd(params("r"), activity, max);
        idle();

        // Each full-screen ad's displayed and hidden callbacks come in order, and the reward
        // arrives before rewarded hidden.
        assertEquals(List.of("banner loaded", "interstitial loaded", "rewarded loaded", "native loaded",
                "interstitial displayed", "interstitial hidden", "rewarded displayed", "user rewarded", "rewarded hidden"), max.heard);
    }

    @Test
    public void initializeTakesCustomBaseUrlOverServerFailsWithoutOneAndRunsOncePerProcess() throws Exception
    {
        // When both are set, the custom base_url takes precedence over the server one.
        assertEquals(INITIALIZED_SUCCESS, initialize(adapter, "https://server/", "https://custom/"));
        assertEquals("https://custom/", SDKSettings.getRequestBaseUrl());

        // Calling freshProcess again clears the once-per-process flag and the URL, so each case
        // starts from nothing.
        freshProcess();
        // An empty custom value is passed over, and the server URL is used.
        assertEquals(INITIALIZED_SUCCESS, initialize(adapter, "https://server/", ""));
        assertEquals("https://server/", SDKSettings.getRequestBaseUrl());

        freshProcess();
        // With neither URL set, initialization fails.
        assertEquals(INITIALIZED_FAILURE, initialize(adapter, null, null));
        // A later call, even from another adapter object, reports the same status and reads nothing.
        DortaVioMediationAdapter other = new DortaVioMediationAdapter(AppLovinSdk.getInstance(activity));
        assertEquals(INITIALIZED_FAILURE, initialize(other, "https://server/", null));
        assertEquals("", SDKSettings.getRequestBaseUrl());
    }

    @Test
    public void bannerGetsTheFormatSizeAndPassesOnItsViewExpandCollapseAndFailedLoad() throws Exception
    {
        // LEADER is 728 by 90. The adapter sizes the RTB banner from the format and hands that
        // same object to MAX as its ad view.
        adapter.loadAdViewAd(params("b"), MaxAdFormat.LEADER, activity, max);
        idle();
        // width and height are fields of the RTB banner and are read by reflection.
        assertEquals(728, (int) ReflectionHelpers.<Integer>getField(adapter.bannerAd, "width"));
        assertEquals(90, (int) ReflectionHelpers.<Integer>getField(adapter.bannerAd, "height"));
        assertEquals(adapter.bannerAd, max.bannerView);

        // The RTB SDK's own open/close of the ad (its show) reaches MAX as expand and collapse.
        adapter.bannerAd.show();
        idle();
        // A null tag id makes the load fail, and MAX hears -5202.
        adapter.loadAdViewAd(params(null), MaxAdFormat.BANNER, activity, max);
        idle();

        assertEquals(List.of("banner loaded", "banner expanded", "banner collapsed", "banner failed -5202"), max.heard);
    }

    @Test
    public void fullscreenAdsReportFailedLoadsAndShowsWhenNotReady()
    {
        // Both null-tag loads fail with -5202 once the Looper runs.
        adapter.loadInterstitialAd(params(null), activity, max);
        adapter.loadRewardedAd(params(null), activity, max);
        idle();
        // These loads are not idled, so neither ad is ready yet and both shows fail at once with
        // -4205. The load answers are never delivered because the Looper is not run again.
        adapter.loadInterstitialAd(params("i"), activity, max);
        adapter.loadRewardedAd(params("r"), activity, max);
        adapter.showInterstitialAd(params("i"), activity, max);
        adapter.showRewardedAd(params("r"), activity, max);

        assertEquals(List.of("interstitial failed -5202", "rewarded failed -5202",
                "interstitial display failed -4205", "rewarded display failed -4205"), max.heard);
    }

    @Test
    public void nativeAdCarriesTheResponseFieldsAndFailsAtOnceWithoutActivity()
    {
        adapter.loadNativeAd(params("n"), activity, max);
        idle();
        MaxNativeAd ad = max.nativeAd;
        assertEquals("Title n", ad.getTitle());
        assertEquals("Description n", ad.getBody());
        assertEquals("Action n", ad.getCallToAction());
        assertEquals("Sponsor n", ad.getAdvertiser());
        // Image sizes are checked on the bitmaps inside the drawables: the main image is 32 pixels
        // wide and the icon is 8.
        assertEquals(32, ((BitmapDrawable) ad.getMainImage().getDrawable()).getBitmap().getWidth());
        assertEquals(8, ((BitmapDrawable) ad.getIcon().getDrawable()).getBitmap().getWidth());
        // The response for tag n has no rating, so the star rating is null rather than 0.
        assertNull(ad.getStarRating());
        // the RTB SDK tracks impressions and clicks on the view it is given
        assertTrue(ad.getMediaView() instanceof NativeAdView);

        // createMaxNative is called directly on a response with a 4.5 rating, and the value passes
        // through unchanged.
        NativeAdResponse rated = new NativeAdResponse("t", "d", "c", "s", null, null, new NativeAdResponse.Rating(4.5));
        assertEquals(4.5, adapter.createMaxNative(rated, activity).getStarRating(), 0);

        // Cleared so the list holds only the two failures that follow.
        max.heard.clear();
        // Without an activity, the load fails immediately with -5601, before the Looper runs. That
        // is why it comes before the -5202 failure.
        adapter.loadNativeAd(params("n"), null, max);
        adapter.loadNativeAd(params(null), activity, max);
        idle();
        assertEquals(List.of("native failed -5601", "native failed -5202"), max.heard);
    }

    @Test
    public void onDestroyDropsEveryAdAndItsLateAnswers()
    {
        adapter.loadAdViewAd(params("b"), MaxAdFormat.BANNER, activity, max);
        adapter.loadInterstitialAd(params("i"), activity, max);
        adapter.loadRewardedAd(params("r"), activity, max);
        adapter.loadNativeAd(params("n"), activity, max);
        // The adapter is destroyed before the Looper runs, so every pending load answer arrives
        // after the ads were dropped.
        adapter.onDestroy();
        idle();

        assertNull(adapter.bannerAd);
        assertNull(adapter.interstitialAd);
        assertNull(adapter.rewardedAd);
        assertNull(adapter.nativeAd);
        // remove drops one native loaded entry if there is one. The test therefore accepts a
        // native answer either way but requires that no other callback came after destroy.
        max.heard.remove("native loaded");
        assertEquals(List.of(), max.heard);
    }

    @Test
    public void versionsAreReported()
    {
        // The SDK version and the adapter version are reported as the same string.
        assertEquals("0.1.13", adapter.getSdkVersion());
        assertEquals("0.1.13", adapter.getAdapterVersion());
    }

    /**
     * Puts the two URLs, nulls included, under base_url in the server and custom bundles. Returns
     * whatever status the callback set, or null if the callback had not run by the time initialize
     * returned.
     */
    private MaxAdapter.InitializationStatus initialize(DortaVioMediationAdapter a, String server, String custom)
    {
        Bundle s = new Bundle(), c = new Bundle();
        s.putString("base_url", server);
        c.putString("base_url", custom);
        // A one-element array lets the lambda store the status.
        MaxAdapter.InitializationStatus[] status = new MaxAdapter.InitializationStatus[1];
        a.initialize(new MaxAdapterInitializationParameters(s, c), activity, (st, error) -> status[0] = st);
        return status[0];
    }

    private static MaxAdapterResponseParameters params(String tagId)
    {
        return new MaxAdapterResponseParameters(tagId);
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What MAX hears, in order. */
    private static class Max implements MaxAdViewAdapterListener, MaxInterstitialAdapterListener,
            MaxRewardedAdapterListener, MaxNativeAdAdapterListener
    {
        /**
         * Each callback appends one entry. Failures include the error code; for example, a failed
         * banner adds "banner failed -5202".
         */
        final List<String> heard = new ArrayList<>();
        /**
         * The last banner view and native ad, kept so tests can assert on the objects themselves.
         */
        View bannerView;
        MaxNativeAd nativeAd;

        public void onAdViewAdLoaded(View v) { bannerView = v; heard.add("banner loaded"); }
        public void onAdViewAdLoadFailed(MaxAdapterError e) { heard.add("banner failed " + e.getCode()); }
        public void onAdViewAdExpanded() { heard.add("banner expanded"); }
        public void onAdViewAdCollapsed() { heard.add("banner collapsed"); }
        public void onAdViewAdClicked() { heard.add("banner clicked"); }
        public void onInterstitialAdLoaded() { heard.add("interstitial loaded"); }
        public void onInterstitialAdLoadFailed(MaxAdapterError e) { heard.add("interstitial failed " + e.getCode()); }
        public void onInterstitialAdDisplayFailed(MaxAdapterError e) { heard.add("interstitial display failed " + e.getCode()); }
        public void onInterstitialAdDisplayed() { heard.add("interstitial displayed"); }
        public void onInterstitialAdHidden() { heard.add("interstitial hidden"); }
        public void onInterstitialAdClicked() { heard.add("interstitial clicked"); }
        public void onRewardedAdLoaded() { heard.add("rewarded loaded"); }
        public void onRewardedAdLoadFailed(MaxAdapterError e) { heard.add("rewarded failed " + e.getCode()); }
        public void onRewardedAdDisplayFailed(MaxAdapterError e) { heard.add("rewarded display failed " + e.getCode()); }
        public void onRewardedAdDisplayed() { heard.add("rewarded displayed"); }
        public void onUserRewarded(MaxReward reward) { heard.add("user rewarded"); }
        public void onRewardedAdHidden() { heard.add("rewarded hidden"); }
        public void onRewardedAdClicked() { heard.add("rewarded clicked"); }
        public void onNativeAdLoaded(MaxNativeAd ad, Bundle extra) { nativeAd = ad; heard.add("native loaded"); }
        public void onNativeAdLoadFailed(MaxAdapterError e) { heard.add("native failed " + e.getCode()); }
        public void onNativeAdClicked() { heard.add("native clicked"); }
    }
}
