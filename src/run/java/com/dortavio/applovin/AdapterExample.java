/*
 * Drives DortaVioMediationAdapter through the calls MAX makes, with anonymous listeners that print
 * each callback through hear. The adapter's answers are posted to the main Looper, so each load or
 * show is followed by idle(); without it, the next step would run before the previous callback
 * arrived. The banner view is attached to the activity the way MAX would display it. The
 * interstitial is shown twice so that the not-ready path is printed too, and the adapter is
 * destroyed last.
 */
package com.dortavio.applovin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays AppLovin MAX's part for the DortaVio mediation adapter under Robolectric: initializes it
 * with a base_url, loads and shows a banner, an interstitial and a rewarded ad, loads a native ad,
 * prints what MAX hears (lines starting "MAX hears") and destroys the adapter.
 * Run it with: mvn -B -q test -Dtest=AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample
{
    @Test
    public void run()
    {
        // Routes android.util.Log output to stdout, so the adapter's own log lines appear in order
        // among the MAX hears lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The adapter is built with the AppLovinSdk instance for this activity, the same kind of
        // object MAX passes in.
        DortaVioMediationAdapter adapter = new DortaVioMediationAdapter(AppLovinSdk.getInstance(activity));
        hear("adapter " + adapter.getAdapterVersion() + ", SDK " + adapter.getSdkVersion());

        Bundle server = new Bundle();
        // initialize reads base_url from the server parameters. Without a URL, initialization
        // reports failure, as DortaVioMediationAdapterTest checks.
        server.putString("base_url", "https://rtb.example.com/");
        // The second Bundle holds the custom parameters. It is left empty, so the server base_url
        // applies. The callback prints the status, and the error only when there is one.
        adapter.initialize(new MaxAdapterInitializationParameters(server, new Bundle()), activity,
                (status, error) -> hear("initialize " + status + (error == null ? "" : " " + error)));

        MaxAdapterResponseParameters banner = new MaxAdapterResponseParameters("banner-tag");
        adapter.loadAdViewAd(banner, MaxAdFormat.BANNER, activity, new MaxAdViewAdapterListener() {
            public void onAdViewAdLoaded(View adView) {
                hear("banner loaded: " + adView.getClass().getSimpleName());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                activity.addContentView(adView, new ViewGroup.LayoutParams(-1, -2)); // MAX shows it
            }
            public void onAdViewAdLoadFailed(MaxAdapterError e) { hear("banner load failed " + e.getCode()); }
            public void onAdViewAdExpanded() { hear("banner expanded"); }
            public void onAdViewAdCollapsed() { hear("banner collapsed"); }
            public void onAdViewAdClicked() { hear("banner clicked"); }
        });
        // Running the Looper until idle delivers the banner's loaded or failed answer before the
        // interstitial load starts.
        idle();

        MaxAdapterResponseParameters interstitial = new MaxAdapterResponseParameters("interstitial-tag");
        MaxInterstitialAdapterListener interstitialListener = new MaxInterstitialAdapterListener() {
            public void onInterstitialAdLoaded() { hear("interstitial loaded"); }
            public void onInterstitialAdLoadFailed(MaxAdapterError e) { hear("interstitial load failed " + e.getCode()); }
            public void onInterstitialAdDisplayFailed(MaxAdapterError e) { hear("interstitial display failed " + e.getCode()); }
            public void onInterstitialAdDisplayed() { hear("interstitial displayed"); }
            public void onInterstitialAdHidden() { hear("interstitial hidden"); }
            public void onInterstitialAdClicked() { hear("interstitial clicked"); }
        };
        adapter.loadInterstitialAd(interstitial, activity, interstitialListener);
        idle();
        // The show depends on the load callback having already run, which the idle above ensures.
        // The displayed and hidden callbacks then arrive on the Looper.
        adapter.showInterstitialAd(interstitial, activity, interstitialListener);
        idle();
        // The ad was used up by the first show, so this call prints display failed. That answer
        // arrives without any idle, as the adapter test also shows for an ad that was never
        // loaded.
        adapter.showInterstitialAd(interstitial, activity, interstitialListener); // shown already: not ready

        MaxAdapterResponseParameters rewarded = new MaxAdapterResponseParameters("rewarded-tag");
        MaxRewardedAdapterListener rewardedListener = new MaxRewardedAdapterListener() {
            public void onRewardedAdLoaded() { hear("rewarded loaded"); }
            public void onRewardedAdLoadFailed(MaxAdapterError e) { hear("rewarded load failed " + e.getCode()); }
            public void onRewardedAdDisplayFailed(MaxAdapterError e) { hear("rewarded display failed " + e.getCode()); }
            public void onRewardedAdDisplayed() { hear("rewarded displayed"); }
            public void onUserRewarded(MaxReward reward) { hear("user rewarded"); }
            public void onRewardedAdHidden() { hear("rewarded hidden"); }
            public void onRewardedAdClicked() { hear("rewarded clicked"); }
        };
        adapter.loadRewardedAd(rewarded, activity, rewardedListener);
        idle();
        adapter.showRewardedAd(rewarded, activity, rewardedListener);
        idle();

        // The adapter builds the native ad from the response's title, description, action text,
        // sponsor, main image and icon. The media view is the view the RTB SDK tracks.
        adapter.loadNativeAd(new MaxAdapterResponseParameters("native-tag"), activity, new MaxNativeAdAdapterListener() {
            public void onNativeAdLoaded(MaxNativeAd ad, Bundle extraInfo) {
                hear("native loaded: title \"" + ad.getTitle() + "\", body \"" + ad.getBody()
                        + "\", call to action \"" + ad.getCallToAction() + "\", advertiser \"" + ad.getAdvertiser()
                        + "\", image " + size(ad.getMainImage()) + ", icon " + size(ad.getIcon())
                        + ", star rating " + ad.getStarRating() + ", media view " + ad.getMediaView().getClass().getSimpleName());
            }
            public void onNativeAdLoadFailed(MaxAdapterError e) { hear("native load failed " + e.getCode()); }
            public void onNativeAdClicked() { hear("native clicked"); }
        });
        idle();

        // onDestroy drops every ad the adapter holds, so answers that arrive later are not passed
        // to these listeners.
        adapter.onDestroy();
        hear("destroyed");
    }

    private static void hear(String what)
    {
        System.out.println("MAX hears: " + what);
    }

    private static String size(MaxNativeAd.MaxNativeAdImage image)
    {
        // Prints the drawable's intrinsic size as width x height; for example, width 32 and height
        // 16 print 32x16.
        return image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight();
    }

    private static void idle()
    {
        // idle runs every task already due on the paused main Looper, without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
