/*
 * Connects AppLovin MAX mediation to the DortaVio ad SDK for banner, interstitial, rewarded and
 * native ads. MAX first calls initialize, which configures the SDK's request base URL once per
 * process. It then calls a load method per ad. Each load builds a fresh SDK object, attaches a
 * listener that turns SDK callbacks into MAX listener calls, and stores the object in a field so
 * the show methods and onDestroy can reach it. The interstitial and rewarded show methods use
 * those fields directly, so the matching load must run first. SDK result codes become MAX errors
 * through getMaxAdapterError, and fireDebugTracker reports each phase tagged with this adapter's
 * instance id.
 */
package com.dortavio.applovin;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dortavio.sdk.AdListener;
import com.dortavio.sdk.AdView;
import com.dortavio.sdk.BannerAdView;
import com.dortavio.sdk.InterstitialAdView;
import com.dortavio.sdk.NativeAdEventListener;
import com.dortavio.sdk.NativeAdRequest;
import com.dortavio.sdk.NativeAdRequestListener;
import com.dortavio.sdk.NativeAdResponse;
import com.dortavio.sdk.NativeAdView;
import com.dortavio.sdk.RewardedAdView;
import com.dortavio.sdk.SDKSettings;
import com.dortavio.sdk.enums.ResultCode;
import com.dortavio.sdk.utils.DebugTracker;
import com.dortavio.sdk.utils.Settings;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class DortaVioMediationAdapter extends MediationAdapterBase implements MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter, MaxNativeAdAdapter {

    /**
     * Static, so it is shared by every adapter instance in the process. Only the first initialize
     * call, from any instance, runs the configuration block.
     */
    private static final AtomicBoolean initialized       = new AtomicBoolean();
    /**
     * Result of that first initialization, shared by all instances and reported again to every
     * later initialize call.
     */
    private static       MaxAdapter.InitializationStatus status;

    /**
     * Each of these four fields holds the ad most recently created by its load method. A new load
     * replaces the reference, and onDestroy clears them.
     */
    BannerAdView         bannerAd;
    InterstitialAdView   interstitialAd;
    RewardedAdView       rewardedAd;
    NativeAdRequest      nativeAd;
    /**
     * Copied into each ad object at load time, so changing it affects only loads that happen
     * afterwards.
     */
    boolean              isTest   = false;
    String instance;

    public DortaVioMediationAdapter(final AppLovinSdk sdk) {
        super(sdk);
        // The creation time in milliseconds, as text, identifies this adapter in debug tracker
        // events. Two adapters created in the same millisecond would share an id.
        instance = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, MaxAdapter.OnCompletionListener onCompletionListener) {
        fireDebugTracker("onInitializeEnter");
        // The atomic compare-and-set flips the flag once. Even with concurrent callers, only one
        // of them enters this block.
        if (initialized.compareAndSet(false, true)) {

            if(parameters != null)
            {
                if(parameters.getServerParameters() != null)
                {
                    fireDebugTracker("ServerParams:".concat(parameters.getServerParameters().toString()));
                    String baseUrl = parameters.getServerParameters().getString("base_url");
                    if (baseUrl != null && !baseUrl.isEmpty()) {
                        SDKSettings.setRequestBaseUrl(baseUrl);
                    }
                }
                // Custom parameters are read after server parameters, so a non-empty base_url here
                // wins. For example, server "a" and custom "b" leave the SDK using "b". An empty
                // or absent value leaves the earlier setting untouched.
                if(parameters.getCustomParameters() != null) {
                    fireDebugTracker("CustomParams:".concat(parameters.getCustomParameters().toString()));
                    String baseUrl = parameters.getCustomParameters().getString("base_url");
                    if (baseUrl != null && !baseUrl.isEmpty()) {
                        SDKSettings.setRequestBaseUrl(baseUrl);
                    }
                }
            }


            log("Initializing Rtb Stack SDK with base url: " + SDKSettings.getRequestBaseUrl());
                // Success depends only on whether a base URL is set by this point, either from the
                // parameters above or from a value SDKSettings already held. An empty URL marks
                // initialization as failed.
                if (SDKSettings.getRequestBaseUrl().isEmpty()) {
                    status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    fireDebugTracker("DortaVioMediationAdapter initialization failed. Empty request base url");
                } else {
                    status = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    fireDebugTracker("DortaVioMediationAdapter initialization successful");
                }
        }
        else
            fireDebugTracker("DortaVioMediationAdapter initialization complete");
        // Runs on every call, including repeat calls that skipped setup. Those repeat calls report
        // the stored status, and the error message is always null.
        onCompletionListener.onCompletion(status, null);
     }

     @Override
    public String getSdkVersion() {
         // Throws NullPointerException when Settings.getSettings() yields null, so a version is
         // returned only once settings exist. The string itself is fixed and matches the adapter
         // version.
         Objects.requireNonNull(Settings.getSettings());
         return "0.1.13";
     }

     @Override
    public String getAdapterVersion() {
         return "0.1.13";
     }

     @Override
    public void onDestroy() {
         // Listeners are cleared before destroy so that no callback reaches a MAX listener after
         // teardown.
         if ( bannerAd != null )
         {
             bannerAd.setAdListener(null);
             bannerAd.destroy();
             bannerAd = null;
         }
         // The native request has no listener or destroy step here; the reference is only dropped.
         if(nativeAd != null)
             nativeAd = null;

         if ( interstitialAd != null )
         {
             interstitialAd.setAdListener( null );
             interstitialAd.destroy();
             interstitialAd = null;
         }

         if ( rewardedAd != null )
         {
             rewardedAd.setAdListener( null );

             rewardedAd.destroy();
             rewardedAd = null;
         }
     }

     @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat adFormat, final Activity activity, final MaxAdViewAdapterListener listener) {
         final String tagId = parameters.getThirdPartyAdPlacementId();

         log("Loading rtb stack banner ad with tag id " + tagId);

         // The width and height come from the MAX ad format and are passed straight to the banner,
         // so the creative is requested at the size MAX will lay out.
         final AppLovinSdkUtils.Size size = adFormat.getSize();
         bannerAd = new BannerAdView(activity);
         bannerAd.setTagID(tagId);
         bannerAd.setAdSize(size.getWidth(), size.getHeight());
         bannerAd.setIsTest(isTest);
         bannerAd.setAdListener(new AdListener() {
             @Override
             public void onAdLoaded(AdView ad) {
                 log("Loading RTB-Stack SDK banner ad loaded with tag id " + tagId);
                 fireDebugTracker("DortaVioMediationAdapter loadViewAd onAdLoaded");
                 // MAX receives the banner view itself as the view to display.
                 listener.onAdViewAdLoaded(bannerAd);
             }

             @Override
             public void onAdRequestFailed(AdView ad, ResultCode error) {
                 log("Loading RTB-Stack SDK banner ad failed to load with error " + error.toString());
                 fireDebugTracker("DortaVioMediationAdapter loadViewAd onAdRequestFailed " + error);
                 listener.onAdViewAdLoadFailed(getMaxAdapterError(error));
             }

             // For banners, the SDK's expand and collapse events map directly onto MAX's expanded
             // and collapsed events.
             @Override
             public void onAdExpanded(AdView ad) {
                 listener.onAdViewAdExpanded();
             }

             @Override
             public void onAdCollapsed(AdView ad) {
                 listener.onAdViewAdCollapsed();
             }

             @Override
             public void onAdClicked(AdView ad) {
                 listener.onAdViewAdClicked();
             }

             // Both click overloads report the same single MAX click; the URL is ignored.
             @Override
             public void onAdClicked(AdView ad, String url) {
                 listener.onAdViewAdClicked();
             }
         });
         bannerAd.loadAd();

         fireDebugTracker("DortaVioMediationAdapter loadAdViewAd");
     }

     @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxInterstitialAdapterListener listener) {

         // The tag id is MAX's third-party placement id, and no log line is written for this load.
         interstitialAd = new InterstitialAdView(activity);
         interstitialAd.setTagID(parameters.getThirdPartyAdPlacementId());
         interstitialAd.setIsTest(isTest);
         interstitialAd.setAdListener(new AdListener() {
             @Override
             public void onAdLoaded(AdView ad) {
                 fireDebugTracker("interstitialLoaded");
                 listener.onInterstitialAdLoaded();
             }

             @Override
             public void onAdRequestFailed(AdView ad, ResultCode error) {
                 fireDebugTracker("intersitialAdRequestFailed");
                 listener.onInterstitialAdLoadFailed(getMaxAdapterError(error));
             }

             // For full-screen ads, the SDK's expanded event means the ad was displayed and
             // collapsed means it was hidden.
             @Override
             public void onAdExpanded(AdView ad) {
                 listener.onInterstitialAdDisplayed();
             }

             @Override
             public void onAdCollapsed(AdView ad) {
                 listener.onInterstitialAdHidden();
             }

             @Override
             public void onAdClicked(AdView ad) {
                 listener.onInterstitialAdClicked();
             }

             @Override
             public void onAdClicked(AdView ad, String url) {
                 listener.onInterstitialAdClicked();
             }
         });
         interstitialAd.loadAd();
         fireDebugTracker("interstitialLoad");
     }

     @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxInterstitialAdapterListener listener) {

         log("Showing rtb stack interstitial ad");

         // The ad is shown only when the SDK reports it ready. Otherwise MAX gets a display
         // failure with code -4205 and nothing is shown. The closing tracker event fires in both
         // branches.
         if (interstitialAd.isReady()) {
             fireDebugTracker("interstitialShowing");
             interstitialAd.show();
         } else {
             listener.onInterstitialAdDisplayFailed(new MaxAdapterError(-4205, "Ad Display Failed", 0, "Interstitial ad not ready"));
             log("Interstitial ad not ready");
             fireDebugTracker("interstitialNotReady");
         }
         fireDebugTracker("interstitialShow");
     }

     @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener listener) {


         final String tagId = parameters.getThirdPartyAdPlacementId();

         log("Loading rtb stack rewarded ad with tag id " + tagId);

         rewardedAd = new RewardedAdView(activity);
         rewardedAd.setTagID(tagId);
         rewardedAd.setIsTest(isTest);
         // Events map as for interstitials: expanded becomes displayed and clicks become MAX
         // clicks, while collapse is handled below.
         rewardedAd.setAdListener(new AdListener() {
             @Override
             public void onAdLoaded(AdView ad) {
                 fireDebugTracker("rewardedAdLoaded");
                 listener.onRewardedAdLoaded();
             }

             @Override
             public void onAdRequestFailed(AdView ad, ResultCode error) {
                 fireDebugTracker("rewardedAdRequestFailed");
                 listener.onRewardedAdLoadFailed(getMaxAdapterError(error));
             }

             @Override
             public void onAdExpanded(AdView ad) {
                 listener.onRewardedAdDisplayed();
             }

             // Collapse ends the watched ad: MAX hears the reward, then the rewarded ad being
             // hidden.
             @Override
             public void onAdCollapsed(AdView ad) {
                 // getReward is inherited from MediationAdapterBase. The reward is sent on every
                 // collapse, with no check of how much of the ad was watched.
                 listener.onUserRewarded(getReward());
                 listener.onRewardedAdHidden();
             }

             @Override
             public void onAdClicked(AdView ad) {
                 listener.onRewardedAdClicked();
             }

             @Override
             public void onAdClicked(AdView ad, String url) {
                 listener.onRewardedAdClicked();
             }
         });
         rewardedAd.loadAd();
         fireDebugTracker("rewardedLoad");
     }

     @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener listener) {

         log("Showing rtb stack rewarded ad");

         // Same readiness gate as interstitials: a not-ready ad yields display failure -4205. Here
         // the tracker event is sent after show() rather than before it.
         if (rewardedAd.isReady()) {
             rewardedAd.show();
             fireDebugTracker("rewardedShowing");
         } else {
             log("Can't show rtb stack rewarded ad. Ad is not ready");
             fireDebugTracker("rewardedAdNotReady");
             listener.onRewardedAdDisplayFailed(new MaxAdapterError(-4205, "Ad Display Failed", 0, "Rewarded ad not ready"));
         }
         fireDebugTracker("rewardedShow");

     }

     @Override
    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxNativeAdAdapterListener listener) {
         final String tagId = parameters.getThirdPartyAdPlacementId();

         log("Loading rtb stack native ad with tag id " + tagId);
         // Only the native path checks for a null activity. It fails at once with code -5601 and
         // returns before any request object is created.
         if(activity == null) {
             log("Rtb stack native ad load failed: Activity is null");
             fireDebugTracker("nativeLoadFailedActivityIsNull");
             listener.onNativeAdLoadFailed(new MaxAdapterError(-5601, "Missing Activity"));
             return;
         }

         nativeAd = new NativeAdRequest(activity);
         nativeAd.setTagID(tagId);
         nativeAd.setIsTest(isTest);
         nativeAd.setListener(new NativeAdRequestListener() {
             @Override
             public void onAdLoaded(NativeAdResponse ad) {

                 // The MAX ad is built and handed to MAX first. The SDK response is then
                 // registered against its media view so that clicks flow back.
                 MaxNativeAd maxNativeAd = createMaxNative(ad, activity);
                 listener.onNativeAdLoaded(maxNativeAd, null);
                 fireDebugTracker("nativeOnLoaded");

                 // The cast holds because createMaxNative always sets a NativeAdView as the media
                 // view.
                 ad.registerViews((NativeAdView) maxNativeAd.getMediaView(), new NativeAdEventListener() {
                     @Override
                     public void onAdWasClicked() {
                         listener.onNativeAdClicked();
                     }

                     // Both click overloads become one MAX click, and their string arguments are
                     // ignored.
                     @Override
                     public void onAdWasClicked(String s, String s1) {
                         listener.onNativeAdClicked();
                     }

                     @Override
                     public void onAdWillLeaveApplication() {

                     }
                 });

             }

             @Override
             public void onAdFailed(ResultCode error) {
                 fireDebugTracker("nativeOnLoadFailed");
                 listener.onNativeAdLoadFailed(getMaxAdapterError(error));
             }
         });
         nativeAd.loadAd();
         fireDebugTracker("nativeLoad");
     }

      /**
       * Copies the response's assets into a MAX native ad. The title, description, call to action
       * and sponsor become the MAX title, body, call to action and advertiser.
       */
      public MaxNativeAd createMaxNative(final NativeAdResponse nativeAdResponse, Activity activity){
         final MaxNativeAd.Builder builder = new MaxNativeAd.Builder();
         builder.setAdFormat(MaxAdFormat.NATIVE);
         // A fresh NativeAdView serves as the media view, and loadNativeAd later binds the SDK
         // response to this same view.
         builder.setMediaView(new NativeAdView(activity));

          // The bitmaps are wrapped in BitmapDrawables with the activity's resources so they are
          // scaled for the screen density.
          BitmapDrawable image = new BitmapDrawable(activity.getResources(), nativeAdResponse.getImage());
          BitmapDrawable icon = new BitmapDrawable(activity.getResources(), nativeAdResponse.getIcon());

          builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(image));
          builder.setIcon(new MaxNativeAd.MaxNativeAdImage(icon));

          builder.setTitle(nativeAdResponse.getTitle());

          builder.setBody(nativeAdResponse.getDescription());
          builder.setCallToAction(nativeAdResponse.getCallToAction());
          builder.setAdvertiser(nativeAdResponse.getSponsoredBy());

          // The star rating is optional, so it is set only when the response carries one;
          // otherwise MAX gets no rating.
          if(nativeAdResponse.getAdStarRating() != null)
              builder.setStarRating(nativeAdResponse.getAdStarRating().getValue());

         return new MaxNativeAd(builder);
     }

     /**
      * Maps SDK result codes onto MAX errors. For example, UNABLE_TO_FILL becomes NO_FILL, and any
      * code not listed falls to UNSPECIFIED. A null code throws NullPointerException, as any Java
      * switch on a null enum does.
      */
     private MaxAdapterError getMaxAdapterError(ResultCode error)
     {
         switch (error)
         {
             case INVALID_REQUEST:
                 return MaxAdapterError.BAD_REQUEST;
             case UNABLE_TO_FILL:
                 return MaxAdapterError.NO_FILL;
             case MEDIATED_SDK_UNAVAILABLE:
                 return MaxAdapterError.NOT_INITIALIZED;
             case NETWORK_ERROR:
                 return MaxAdapterError.NO_CONNECTION;
             case INTERNAL_ERROR:
                 return MaxAdapterError.INTERNAL_ERROR;
             case TIMEOUT:
                 return MaxAdapterError.TIMEOUT;
             default:
                 return MaxAdapterError.UNSPECIFIED;
         }
     }

    /**
     * Does nothing unless the SDK's debug tracker is enabled. When it is, each event builds and
     * executes a new DebugTracker carrying the phase text and this adapter's instance id.
     */
    void fireDebugTracker(String phase)
    {
        if(SDKSettings.isDebugTrackerEnabled()) {
            DebugTracker t = new DebugTracker(phase, instance);
            t.execute();
        }
    }
}
