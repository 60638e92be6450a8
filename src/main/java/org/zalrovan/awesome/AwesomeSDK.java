package org.zalrovan.awesome;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amazon.iap.manager.AmazonIapManager;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.enums.SkuProductType;
import games.moisoni.google_iab.listeners.BillingEventListener;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SubscriptionOfferDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;

/**
 * Implements both billing listener interfaces, so purchase callbacks from the Play connector and
 * from the Amazon manager arrive on this one object. A single instance holds all ad, billing and
 * config state. Apart from the static JSON and logging helpers, the methods reach through
 * appActivity, so init must run before anything else.
 */
public class AwesomeSDK implements BillingEventListener, AmazonIapManager.AmazonIapEventListener
{
    /**
     * Selects how an ad list is built and refilled. getAdNetworksOrder shuffles only for
     * AdModeIterateRandom. AdModeFallback rebuilds the list from its start on every first try,
     * while the other modes keep working through the entries that remain. Config values index
     * values() by ordinal, so the declared order must stay fixed.
     */
    enum AdMode
    {
        AdModeNone,
        AdModeIterate,
        AdModeIterateRandom,
        AdModeFallback
    }

    /**
     * Ordinals are the numbers the remote config lists under inter_ad_formats, banner_ad_formats,
     * open_ad_formats and rewarded_ad_formats, so entries must not be reordered or removed.
     * getAdNetworksOrder accepts only values strictly between AdTypeNone and AdTypeLast. Only a
     * few types have a case in the load switches; every other type falls to the default branch,
     * which moves on to the next entry.
     */
    enum AdType
    {
        AdTypeNone,
        AdTypeAppLovinInterstitial,
        AdTypeChartboostInterstitial,
        AdTypeAppNextInterstitial,
        AdTypeAppLiftInterstitial,
        AdTypeChartboostMoreApps,
        AdTypeAppFloodInterstitialFullscreen,
        AdTypeAppFloodInterstitial,
        AdTypeAppFloodMoreAppsPanel,
        AdTypeAppFloodMoreAppsWall,
        AdTypeNativeXInterstitial,
        AdTypeNativeXMoreApps,
        AdTypeTapForTapInterstitial,
        AdTypeTapForTapMoreApps,
        AdTypeAdColonyVideo,
        AdTypeVungleVideo,
        AdTypeUnityAdsVideo,
        AdTypeAppiaInterstitial,
        AdTypeAppiaMoreApps,
        AdTypeCustomAlert,
        AdTypeAppsFireInterstitial,
        AdTypeInMobiInterstitial,
        AdTypeStartAppMoreApps,
        AdTypeStartAppInterstitial,
        AdTypeFlurryInterstitial,
        AdTypeLeadBoltInterstitial,
        AdTypeLeadBoltMoreApps,
        AdTypeTapticaInterstitial,
        AdTypeTapticaVideo,
        AdTypeUpsightInterstitial,
        AdTypeUpsightMoreApps,
        AdTypeAmazonAdsInterstitial,
        AdTypeSuperSonicInterstitial,
        AdTypeAddBuddizInterstitial,
        AdTypeRevMobInterstitial,
        AdTypeFacebookInterstitial,
        AdTypeHeyzapInterstitial,
        AdTypeHeyzapVideo,
        AdTypeCrosspromoInterstitial,
        AdTypeAdMobInterstitial,
        AdTypeAppLovinBanner,
        AdTypeFacebookBanner,
        AdTypeAdMobBanner,
        AdTypeTapJoyInterstitial,
        AdTypeIronSourceInterstitial,
        AdTypeIronSourceBanner,
        AdTypeAmazonAdsBanner,
        AdTypeAdMobRewarded,
        AdTypeAppLovinInterstitialMax,
        AdTypeAppLovinBannerMax,
        AdTypeAppLovinRewardedMax,
        AdTypeAppLovinOpenMax,
        AdTypeAdmobOpen,
        AdTypeLast;

        public static final String Null = "";
    }

    // Update this when making changes to this class, so it can be sent to config.php
    private int mAwesomeVersion = 56;

    /**
     * The package and version name are sent with the config request as the b and av parameters.
     * mVersionCode is compared against the config's required_build, and a code of 0 never marks an
     * update as required.
     */
    private String mPackageName;
    private String mVersionName;
    private int mVersionCode;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set by setDeviceParams when the diagonal reaches MIN_TABLET_SIZE inches or, when asked, when
     * the screen is close to square. It is published to the game as is_tablet and picks the legacy
     * AppLovin banner height.
     */
    private boolean mIsTablet;

    /**
     * The host activity, set by init. Almost every method dereferences it for views, context,
     * debug state or callbacks.
     */
    private FirstClassMediaActivity appActivity;
    /**
     * The cfg object of the remote config, converted by toMap so nested objects become maps,
     * arrays become lists and numbers keep their JSON types. Many reads unbox values with (int)
     * casts, so those keys must be present and hold Integer values. The background config task
     * writes it and the UI thread reads it.
     */
    private Map<String, Object> mAppConfig;
    /**
     * Armed for 15 seconds by prepareAds so the game can start without waiting for interstitials;
     * checkIfCanProceed cancels it once every other condition holds.
     */
    private Timer mAutoStartTimer;
    private Timer mSkipConsent;
    /**
     * True when the config demands a newer build than the installed one. Every outcome of the
     * update check consults it to choose between the manual store dialog and moving on to consent.
     */
    private boolean mUpdateIsRequired = false;
    private AppUpdateManager mAppUpdateManager;
    private InstallStateUpdatedListener mInstallStateListener;
    /**
     * handleActivityResult claims only the activity results that carry this request code, both
     * from checkForNewAppUpdate and from onResume.
     */
    private static final int REQUEST_CODE_APP_UPDATE = 1243;

    /**
     * Assigned only on the non-age-restricted path of checkConsent. finishConsentFlow and
     * showConsent read it, so they rely on that path having run.
     */
    private ConsentInformation consentInformation;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Becomes true when adNetworksReady completes or the no-ads branch of prepareAds runs. It
     * stops prepareAds and checkIfCanProceed from starting again, and it lets showInterstitial and
     * the banner reset in onResume proceed.
     */
    private boolean awesomeAlreadyInitialized = false;
    /**
     * awesomeAlreadyUsed as stored before this launch; adNetworksReady stores it before any
     * interstitial can show.
     */
    private boolean awesomeUsedBeforeLaunch = false;
    /**
     * Set by prepareConsent before checkConsent runs. When true, AdMob requests are tagged as
     * child-directed, the consent form is skipped, launchOtherFrameworks does not switch on
     * analytics or Facebook collection, and setDeviceParams reports a banner height of 0.
     */
    private boolean ageRestricted = false;
    /**
     * Latest canRequestAds answer from the consent flow or from the privacy options form.
     */
    private boolean consentResult = false;
    /**
     * Prevents a second interstitial while one is on screen. It is set before a show and cleared
     * by interstitialClosed or by a show failure.
     */
    private boolean isShowingAd;
    /**
     * Ordering modes read from the config by ordinal in prepareAds. open_mode and rewarded_mode
     * fall back to ordinal 0 when the key is absent.
     */
    private AdMode mInterstitialMode;
    private AdMode mBannerMode;
    private AdMode mRewardedMode;
    private AdMode mOpenMode;

    /**
     * Toggled by the game's canShowAds and cannotShowAds actions. Interstitials and banners are
     * held back while it is false, and prepareAds sets it back to true.
     */
    private boolean canShowAds;
    /**
     * Set when the app goes to the background or a full-screen ad closes, and cleared when an ad
     * is displayed. onResume then asks for a launch interstitial, which still has to pass every
     * check in showInterstitial.
     */
    private boolean showAdOnFg;
    /**
     * Per-network interstitial ready flags. prepareAds resets all of them, and checkIfCanProceed
     * counts only ALhasAd and ADhasAd.
     */
    private boolean ALhasAd;
    private boolean ALuseAlt;
    private boolean FBhasAd;
    private boolean ADhasAd;
    private boolean UNhasAd;
    private boolean IRhasAd;
    private boolean TJhasAd;
    private boolean AMhasAd;
    /**
     * Epoch seconds of the last ad shown or reward granted, written by saveNewTime and compared in
     * enoughTimePassed. It is 0 until then, so the first interval check always passes.
     */
    private long lastShownTime;
    /**
     * Counts failed config downloads. When a download fails while the counter already equals 5,
     * the task gives up and calls adNetworksReady, so at most six attempts are made.
     */
    private int mConfigLoadTries = 0;
    private int MaxRetryAttempt = 0;
    /**
     * Exponent for the back-off in scheduleReloadRewarded. It is reset when a rewarded ad loads or
     * when a reward is granted.
     */
    private int rewardedRetryAttempt = 0;
    /**
     * Product id of the remove-ads purchase, read from the sku_no_ads meta-data. An empty value
     * makes initBilling return before any store is set up.
     */
    private String mSku;
    /**
     * Set from fetched purchases, acknowledged purchases, an ITEM_ALREADY_OWNED billing error, a
     * saved isFullVersion flag or the setOtherPremium action. The ad loading and showing paths
     * check it to skip ads.
     */
    private boolean isNoAdsVersion = false;
    /**
     * Set together with isNoAdsVersion by the setOtherPremium action, and checked first in
     * showInterstitial.
     */
    private boolean isOtherPremium = false;
    /**
     * When true, a loaded AppLovin interstitial counts as a rewarded ad in rewardedVideoReady and
     * showRewardedVideo.
     */
    public boolean interstitialCanBeRewarded = false;
    /**
     * When true, prepareAds skips the open ad until awesomeAlreadyUsed has been stored on an
     * earlier run.
     */
    public boolean dontShowOpenAdOnFirstLaunch = false;
    /**
     * When true, checkIfCanProceed also waits for rewardedAdReady while rewarded ads are enabled.
     */
    public boolean shouldWaitForRewardedAd = false;
    /**
     * Set once a rewarded ad loads or once there is nothing to wait for; checkIfCanProceed is its
     * only reader.
     */
    private boolean rewardedAdReady = false;
    /**
     * Set when an open ad has loaded or no open ad can be loaded, so that the next prepareAds call
     * moves past the open-ad branch.
     */
    private boolean openAdLoaded = false;
    /**
     * True while an open ad is on screen. checkIfCanProceed holds back adNetworksReady until the
     * ad's close callback clears it.
     */
    private boolean isViewingOpenAd = false;
    /**
     * Marks an interstitial shown in place of a rewarded ad, so interstitialClosed grants the
     * reward when it closes.
     */
    private boolean nowViewingInterstitialAsRewarded = false;
    /**
     * Network whose rewarded ad is being loaded or is loaded. rewardedVideoReady and
     * showRewardedVideo match on it to pick the ad to show.
     */
    private AdType currentRewarded = AdType.AdTypeNone;
    /**
     * Network of the open ad currently being tried, taken from the front of openAdOrder.
     */
    private AdType currentOpenAd = AdType.AdTypeNone;
    /**
     * Each flag allows one immediate restart of an exhausted list in a non-fallback mode before
     * loading falls back to a delayed reload. A successful load of that format clears it.
     */
    private boolean retryingRewardedList = false;
    private boolean retryingInterstitialList = false;
    /**
     * Exponent for the back-off in scheduleReloadInterstitial. It is reset when an AdMob or MAX
     * interstitial loads.
     */
    private int interstitialRetryAttempt = 0;

    // play products
    BillingConnector billingConnector;
    /**
     * Product details and owned purchases from the Play connector. Entries are added only when
     * their product id is not yet present, and lookups scan the lists linearly. initBilling
     * creates both lists on Play builds.
     */
    List<ProductInfo> mSkuProducts;
    List<PurchaseInfo> mPurchasedSkuProducts;
    /**
     * Starts true so nothing waits when billing is not set up. initBilling sets it false until
     * onProductsFetched arrives, and both checkIfCanProceed and adNetworksReady wait on it.
     */
    private boolean billingProductsReady = true;
    /**
     * Split from comma-separated manifest meta-data in init. An empty value yields a single empty
     * entry, which the price methods skip.
     */
    private ArrayList<String> mConsumablesSku;
    private ArrayList<String> mSubscriptionsSku;

    // amazon products
    public boolean mIsForAmazon;
    /**
     * Created by initBilling only on Amazon builds. getPriceForSku calls it directly on that path.
     */
    private AmazonIapManager mAmazonIapManager;

    //==================================================================================================
    private boolean mShouldPauseGLThread = true;
    //==================================================================================================

    public int mAndroidVersion = 0;

    /**
     * Diagonal in inches at or above which the device counts as a tablet.
     */
    private final int MIN_TABLET_SIZE = 8;
    /**
     * Cutout safe insets in pixels, recorded by setDeviceParams. topOffset is also the top banner
     * margin used below Android P.
     */
    private float topOffset = 0;
    private float bottomOffset = 0;
    private boolean hasNotch = false;
    private boolean mIronSourceInited = false;

    public AwesomeSDK()
    {
    }

    /**
     * Claims results that carry REQUEST_CODE_APP_UPDATE and returns true for them; any other code
     * returns false so the caller can route it elsewhere. A cancelled or failed update stops
     * listening for installs, then shows the manual store dialog for a required build or moves on
     * to consent. An accepted update is only logged.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_APP_UPDATE) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                CrashlyticsLog(Log.INFO, "AWESOME", "In-app update accepted");
            } else if (resultCode == android.app.Activity.RESULT_CANCELED) {
                CrashlyticsLog(Log.WARN, "AWESOME", "In-app update cancelled by user");
                unregisterFlexibleUpdateListener();
                if (mUpdateIsRequired) {
                    showManualUpdateDialog();
                } else {
                    checkConsent();
                }
            } else {
                CrashlyticsLog(Log.WARN, "AWESOME", "In-app update failed, result=" + resultCode);
                unregisterFlexibleUpdateListener();
                if (mUpdateIsRequired) {
                    showManualUpdateDialog();
                } else {
                    checkConsent();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Converts a JSONObject recursively into a HashMap: nested arrays go through toList, nested
     * objects through this method, and primitive values and JSONObject.NULL pass through
     * unchanged. Key order is not kept.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }

        return map;
    }

    /**
     * Array counterpart of toMap that keeps element order. It always produces an ArrayList, which
     * is the type getAdNetworksOrder and the loaders test the config arrays for.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();

        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    //==================================================================================================

    public void checkForNewAppUpdate() {
        // The cast needs required_build to be present as an Integer; without the key the unboxing
        // throws.
        int buildRequired = (int) mAppConfig.get("required_build");
        // For example, required_build 42 with installed build 40 marks the update as required,
        // while installed build 42 or 45 does not, and a version code of 0 never does.
        mUpdateIsRequired = (mVersionCode != 0 && buildRequired > mVersionCode);
        CrashlyticsLog(Log.INFO, "AWESOME", "App build " + buildRequired + " required, user has " + mVersionCode
                + ", required=" + mUpdateIsRequired);

        // No build requirement — skip update check
        if (buildRequired == 0) {
            checkConsent();
            return;
        }

        // Kept in a field so onResume, onDestroy and the snackbar action can reach the same
        // manager later.
        mAppUpdateManager = AppUpdateManagerFactory.create(appActivity);

        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // Play reports availability asynchronously. Each branch below hands off to one of three
        // things: the Play update flow, the manual dialog or checkConsent.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            int status = appUpdateInfo.updateAvailability();
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS counts as available, so an interrupted
            // immediate update is offered again.
            if (status == UpdateAvailability.UPDATE_AVAILABLE
                    || status == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                if (!mUpdateIsRequired) {
                    // Optional update — skip it, proceed with normal flow
                    checkConsent();
                    return;
                }

                // Required update — try in-app update flow
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // An install-state listener is registered before the immediate flow
                        // starts; if a download reaches DOWNLOADED, it raises the restart
                        // snackbar. handleActivityResult removes the listener on cancel or
                        // failure.
                        registerFlexibleUpdateListener();
                        mAppUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                appActivity,
                                REQUEST_CODE_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        CrashlyticsLog(Log.ERROR, "AWESOME", "startUpdateFlowForResult failed: " + e.getMessage());
                        showManualUpdateDialog();
                    }
                } else {
                    // Immediate update not allowed — show manual dialog
                    showManualUpdateDialog();
                }
            } else {
                // No update available — a required update is still enforced by pointing the user to the store manually
                if (mUpdateIsRequired) {
                    showManualUpdateDialog();
                } else {
                    checkConsent();
                }
            }
        }).addOnFailureListener(exception -> {
            CrashlyticsLog(Log.WARN, "AWESOME", "getAppUpdateInfo failed: " + exception.getMessage());
            if (mUpdateIsRequired) {
                showManualUpdateDialog();
            } else {
                checkConsent();
            }
        });
    }

    /**
     * Keeps the listener in a field so unregisterFlexibleUpdateListener can remove the same
     * instance later.
     */
    private void registerFlexibleUpdateListener() {
        mInstallStateListener = state -> {
            if (state.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                CrashlyticsLog(Log.INFO, "AWESOME", "Flexible update downloaded, prompting restart");
                showFlexibleUpdateReadySnackbar();
            }
        };
        mAppUpdateManager.registerListener(mInstallStateListener);
    }

    /**
     * Shows an indefinite snackbar over the decor view. Its Restart action calls completeUpdate to
     * install the downloaded update. Both the install listener and onResume call it.
     */
    private void showFlexibleUpdateReadySnackbar() {
        View rootView = appActivity.getWindow().getDecorView().getRootView();
        com.google.android.material.snackbar.Snackbar
                .make(appActivity, rootView, "An update has been downloaded.",
                        com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
                .setAction("Restart", view -> {
                    if (mAppUpdateManager != null) {
                        mAppUpdateManager.completeUpdate();
                    }
                })
                .show();
    }

    /**
     * A second call does nothing, because the field is cleared after unregistering.
     */
    private void unregisterFlexibleUpdateListener() {
        if (mAppUpdateManager != null && mInstallStateListener != null) {
            mAppUpdateManager.unregisterListener(mInstallStateListener);
            mInstallStateListener = null;
        }
    }

    /**
     * Shows a cancelable dialog whose Install button opens this app's store page. Any dismissal,
     * including the one that follows Install, resumes the launch at checkConsent, so the dialog
     * sends users to the store but does not stop the game.
     */
    private void showManualUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                Cocos2dxActivity.getContext());
        builder.setTitle("App update available!");
        builder.setMessage("For the best experience, always install the latest app version.");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(true);

        builder.setPositiveButton("Install now", (dialog, which) -> {
            CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - user clicked install");
            goToApp(appActivity.getPackageName());
        });

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> {
            CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - dismissed");
            checkConsent();
        });

        CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - showing (manual fallback)");
        dialog.show();
    }
    //==================================================================================================

    private boolean adInitializationReady = false;

    /**
     * Last step of the ad launch sequence. It records that ads are ready but defers while billing
     * product details are outstanding, in which case onProductsFetched calls it again. Otherwise
     * it marks the SDK initialized, stores awesomeAlreadyUsed and notifies the activity on the UI
     * thread.
     */
    public void adNetworksReady() {
        adInitializationReady = true;
        if (!billingProductsReady) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Ads ready; waiting for billing product details...");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "adNetworksReady");

        awesomeAlreadyInitialized = true;
        // Stored only after init has read awesomeUsedBeforeLaunch, so the current run still counts
        // as a first use for the ads_on_first_launch check in showInterstitial.
        Cocos2dxHelper.setBoolForKey("awesomeAlreadyUsed", true);

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appActivity.adNetworksReady();
            }
        });
    }

    //==================================================================================================

    // Init

    public void init(FirstClassMediaActivity activity, String packageName, String versionName, int versionCode)
    {
        mAndroidVersion = Build.VERSION.SDK_INT;
        Cocos2dxHelper.setIntegerForKey("androidVersion", mAndroidVersion);
        Cocos2dxHelper.setStringForKey("languageCode", Locale.getDefault().getLanguage());
        Cocos2dxHelper.setStringForKey("countryCode", Locale.getDefault().getCountry());
        // isMetric is 1 for every country code other than US, including an empty one.
        Cocos2dxHelper.setIntegerForKey("isMetric", (!Locale.getDefault().getCountry().equals("US")) ? 1 : 0);
        awesomeUsedBeforeLaunch = Cocos2dxHelper.getBoolForKey("awesomeAlreadyUsed", false);

        CrashlyticsLog(Log.INFO, "AWESOME", "Init SDK version " + mAwesomeVersion + " on Android " + mAndroidVersion);

        appActivity = activity;
        mDefaultGravity = appActivity.getDefaultBannersGravity();
        // getMetaData returns an empty string for a missing key, so the split calls below never
        // receive null.
        mSku = getMetaData("sku_no_ads");
        mConsumablesSku = new ArrayList<String>(Arrays.asList(getMetaData("sku_consumables").split(",")));
        mSubscriptionsSku = new ArrayList<String>(Arrays.asList(getMetaData("sku_subscriptions").split(",")));

        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignore exception if ASyncTask is not there :)
        }

        mPackageName = packageName;
        mVersionName = versionName;
        mVersionCode = versionCode;
    }

    //==================================================================================================

    // Push Notifications

    private static final int REQUEST_CODE_POST_NOTIFICATIONS = 1242;

    /**
     * Marks push state as unknown (-1). On Android 13 and later it acts only when the permission
     * is already granted or has been denied before, which is when a rationale should be shown; a
     * first-time user stays at -1 until promptPushPermission runs. Older versions need no runtime
     * permission. The channel is created on Android 8 and later regardless of permission.
     */
    public void configurePush()
    {
        Cocos2dxHelper.setIntegerForKey("pushEnabled", -1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            if (ContextCompat.checkSelfPermission(appActivity, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                handleNotificationPermissionGranted();
            else if (ActivityCompat.shouldShowRequestPermissionRationale(appActivity, android.Manifest.permission.POST_NOTIFICATIONS))
                handleNotificationPermissionDenied();
        }
        else
            handleNotificationPermissionGranted();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel with an id that already exists does not add a second one, so this
            // can run on every launch.
            final NotificationChannel defaultChannel = new NotificationChannel(
                    "general",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            defaultChannel.setDescription("This is the default notification channel");
            NotificationManager manager = (NotificationManager) appActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(defaultChannel);
            }
        }
    }

    /**
     * Fetches the FCM token asynchronously. On success it stores the token and pushEnabled=1 for
     * the game and subscribes to the general topic; on failure it only logs, leaving pushEnabled
     * as it was.
     */
    public void handleNotificationPermissionGranted() {
        Log.i("Permissions", "Notifications are allowed. Retrieving FCM token.");

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        Log.i("FCM Token", "FCM Token retrieved");
                        Cocos2dxHelper.setStringForKey("pushToken", token);
                        Cocos2dxHelper.setIntegerForKey("pushEnabled", 1);

                        subscribePush();
                    } else {
                        Log.e("FCM Token", "Failed to get FCM token", task.getException());
                    }
                });
    }

    /**
     * Stores pushEnabled=0 and sends updatePushStatus to the game.
     */
    public void handleNotificationPermissionDenied() {
        Log.i("Permissions", "Notifications are not allowed. Adjust app behavior accordingly.");
        Cocos2dxHelper.setIntegerForKey("pushEnabled", 0);
        AndroidNDKHelper.SendMessageWithParameters("updatePushStatus", null);
    }

    /**
     * The outcome is picked up by onResume, which rechecks the permission each time the activity
     * resumes.
     */
    public void promptPushPermission() {
        ActivityCompat.requestPermissions(appActivity,
                new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                REQUEST_CODE_POST_NOTIFICATIONS);
    }

    /**
     * Records pushSubscribed as 1 or 0 from the topic subscription result; only a success sends
     * updatePushStatus to the game.
     */
    public void subscribePush()
    {
        FirebaseMessaging.getInstance().subscribeToTopic("general")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Push Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Push Subscribe failed";
                            Cocos2dxHelper.setIntegerForKey("pushSubscribed", 0);
                        } else {
                            Cocos2dxHelper.setIntegerForKey("pushSubscribed", 1);
                            AndroidNDKHelper.SendMessageWithParameters("updatePushStatus", null);
                        }

                        Log.i("AWESOME", msg);
                    }
                });
    }

    /**
     * On failure pushSubscribed is left as it was; on success it becomes 0 and the game gets
     * updatePushStatus.
     */
    public void unsubscribePush()
    {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("general")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Push Unsubscribed";
                        if (!task.isSuccessful()) {
                            msg = "Push Unsubscribe failed";
                        } else {
                            Cocos2dxHelper.setIntegerForKey("pushSubscribed", 0);
                            AndroidNDKHelper.SendMessageWithParameters("updatePushStatus", null);
                        }

                        Log.i("AWESOME", msg);
                    }
                });
    }

    /**
     * delayInMillis is an absolute wall-clock time in epoch milliseconds, because it is passed
     * straight to RTC_WAKEUP; callers add the delay to the current time, as the setnotification-
     * action does. The notification id becomes the PendingIntent request code through hashCode,
     * and with FLAG_UPDATE_CURRENT a second schedule with the same id replaces the first one's
     * extras and alarm. extra must not be null.
     */
    public void scheduleNotification(String title, String body, Map<String, String> extra, String notificationId, long delayInMillis) {
        Intent intent = new Intent(appActivity, MyFirebaseMessagingService.class);
        intent.setAction("SHOW_NOTIFICATION");
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("notificationID", notificationId);

        // add extra
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        // FLAG_IMMUTABLE is required from Android 12 (S) onward; older versions get no extra flag.
        PendingIntent pendingIntent = PendingIntent.getService(appActivity, notificationId.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));

        AlarmManager alarmManager = (AlarmManager) appActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, delayInMillis, pendingIntent);
            Log.i("AWESOME", "Scheduled notification \"" + body + "\" with ID: " + notificationId + " at " + delayInMillis);
        }
    }

    public void cancelNotification(String notificationId) {
        // Must match the scheduled intent (including its action) to find the same PendingIntent
        Intent intent = new Intent(appActivity, MyFirebaseMessagingService.class);
        intent.setAction("SHOW_NOTIFICATION");
        // Extras take no part in PendingIntent matching, so this bare intent finds the scheduled
        // one by component, action and request code. With FLAG_UPDATE_CURRENT, getService returns
        // non-null even when nothing was scheduled, and that intent is cancelled straight away.
        PendingIntent pendingIntent = PendingIntent.getService(appActivity, notificationId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) appActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
                Log.i("AWESOME", "Cancelled notification with ID: " + notificationId);
            }
            pendingIntent.cancel();
        }
    }

    //==================================================================================================

    // Other frameworks

    private static FirebaseApp mFirebaseApp;

    /**
     * Runs after consent resolves, from checkConsent or finishConsentFlow. Firebase and Facebook
     * are always initialized, but their collection is switched on only when the user is not
     * age-restricted. Push setup comes last, after Firebase has been initialized.
     */
    public void launchOtherFrameworks()
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "launchOtherFrameworks");

        // Assigning the static field switches CrashlyticsLog from console-only logging to
        // forwarding to Crashlytics as well.
        mFirebaseApp = FirebaseApp.initializeApp(appActivity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
        FacebookSdk.sdkInitialize(appActivity.getApplicationContext(), null);
        if (!ageRestricted) {
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            FacebookSdk.setLimitEventAndDataUsage(appActivity, false);
        }

        // Zendesk
        zendeskInit();

        configurePush();
    }

    /**
     * Classifies the device and publishes screen facts to the game through the is_tablet,
     * has_notch, offset_top, offset_bottom, screen_height and banner_height keys.
     */
    public void setDeviceParams(boolean forceTabletCheck)
    {
        // Act as phone?
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = appActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Physical size is pixels divided by the reported dpi. For example, 1200x1920 pixels at
        // 240 dpi gives 5 by 8 inches and a diagonal of about 9.43, which counts as a tablet.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt((xInches * xInches) + (yInches * yInches));
        mIsTablet = (diagonalInches >= MIN_TABLET_SIZE);

        display = appActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // forceTabletCheck also treats a near-square screen as a tablet: 1536x2048 has a ratio of
        // about 1.33, at or under 1.45, while 1080x2340 has about 2.17 and stays a phone.
        if (!mIsTablet && forceTabletCheck) {
            float longest, shortest;
            if (size.x > size.y) {
                longest = size.x;
                shortest = size.y;
            } else {
                longest = size.y;
                shortest = size.x;
            }

            if (longest / shortest <= 1.45) {
                mIsTablet = true;
            }
        }

        Cocos2dxHelper.setBoolForKey("is_tablet", mIsTablet);

        // Notch detection (Android P+)
        topOffset = 0;
        bottomOffset = 0;
        hasNotch = false;
        // Only cutout safe insets count, so a status bar alone never sets hasNotch.
        // getRootWindowInsets is null until the decor view is attached, and in that case the
        // offsets stay 0.
        if (mAndroidVersion >= Build.VERSION_CODES.P) {
            WindowInsets insets = appActivity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    topOffset = cutout.getSafeInsetTop();
                    bottomOffset = cutout.getSafeInsetBottom();
                    if (topOffset > 0 || bottomOffset > 0) {
                        hasNotch = true;
                    }
                }
            }
        }
        Cocos2dxHelper.setBoolForKey("has_notch", hasNotch);
        Cocos2dxHelper.setFloatForKey("offset_top", topOffset);
        Cocos2dxHelper.setFloatForKey("offset_bottom", bottomOffset);
        Cocos2dxHelper.setFloatForKey("screen_height", size.y);

        int bannerHeightPx = 0;
        // The adaptive MAX banner height is converted from dp to pixels; age-restricted users get
        // a banner_height of 0.
        if (!ageRestricted) {
            int bannerHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(appActivity).getHeight();
            bannerHeightPx = AppLovinSdkUtils.dpToPx(appActivity, bannerHeightDp);
        }
        Cocos2dxHelper.setFloatForKey("banner_height", bannerHeightPx);

        CrashlyticsLog(Log.INFO, "AWESOME", (mIsTablet ? "Tablet" : "Phone")
                + " with notch: " + hasNotch
                + ", topOffset: " + topOffset
                + ", bottomOffset: " + bottomOffset
                + ", banner height: " + bannerHeightPx
                + ", screen size: " + size.x + "x" + size.y
                + ", screen diagonal: " + diagonalInches + "\"");
    }

    public void setUserOrigin(String origin) {
        // An empty origin is ignored. Analytics hears it only once launchOtherFrameworks has run.
        if (!origin.equals("")) {
            Cocos2dxHelper.setStringForKey("origin", origin);
            if (mFirebaseAnalytics != null)
                mFirebaseAnalytics.setUserProperty("origin", origin);
        }
    }

    public void setUserData(String userName, String userEmail) {
        // Replaces the anonymous Zendesk identity set in zendeskInit with one carrying the given
        // name and email.
        Identity identity = new AnonymousIdentity.Builder()
                .withNameIdentifier(userName)
                .withEmailIdentifier(userEmail)
                .build();

        Zendesk.INSTANCE.setIdentity(identity);
        // Switches analytics (once launched) and crash collection on regardless of ageRestricted.
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    //==================================================================================================

    // App Store

    public void goToApp(String bundleID)
    {
        // Tries the store app's own URI scheme first and falls back to the store's web page when
        // no activity handles it; Amazon builds use Amazon store links for both. Both links carry
        // the bundle id and, once a config is loaded, a referrer parameter holding the config's
        // app value.
        String url = (isKindleFire()) ? "amzn://apps/android?p=" : "market://details?id=";
        String url_from_web = (isKindleFire()) ? "http://www.amazon.com/gp/mas/dl/android?p=" : "https://play.google.com/store/apps/details?id=";
        // A loaded config must hold an "app" entry; without a config the link has no referrer.
        String referer = (mAppConfig == null) ? "" : "&referrer=" + mAppConfig.get("app").toString();

        url = url + bundleID + referer;
        url_from_web = url_from_web + bundleID + referer;
        try {
            appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException exception) {
            appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_from_web)));
        }
    }

    /**
     * Opens the Play listing inside the Play Store app as an overlay, using the overlay and
     * callerId extras and passing this package as the referrer. Amazon builds, and devices where
     * the Play Store cannot resolve the intent, fall back to goToApp.
     */
    private void showInlineInstall(String bundleID)
    {
        if (isKindleFire())
        {
            goToApp(bundleID);
            return;
        }

        String appPackage = appActivity.getPackageName();

        Uri uri = Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", bundleID)
                .appendQueryParameter("referrer", appPackage)
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", appPackage);

        if (intent.resolveActivity(appActivity.getPackageManager()) != null) {
            appActivity.startActivity(intent);
        } else {
            goToApp(bundleID);
        }
    }

    //==================================================================================================

    // Ads

    public boolean isKindleFire()
    {
        // Reports the Amazon build flag rather than the device model; every store-specific branch
        // keys off it.
        return mIsForAmazon;
    }

    private int mDefaultGravity = Gravity.BOTTOM | Gravity.CENTER;
    
    /**
     * Reads a string from the application's manifest meta-data and returns an empty string when
     * the key, the bundle or the package is missing. Five ad keys are store-specific: for example,
     * ad_more becomes ad_more_amazon on Amazon builds and ad_more_googleplay otherwise.
     */
    public String getMetaData(String name)
    {
        String value = "";
        try {
            Bundle appInfo = appActivity.getPackageManager().getApplicationInfo(appActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (name.equals("ad_fb_id") || name.equals("ad_admob_id") || name.equals("ad_am_id") || name.equals("ad_premium") || name.equals("ad_more"))
                name = (isKindleFire()) ? name + "_amazon" : name + "_googleplay";

            // getString returns null for a missing key or a non-string value, and that null
            // becomes an empty string below; a null bundle lands in the NullPointerException
            // handler instead.
            value = appInfo.getString(name);
            CrashlyticsLog(Log.INFO, "AWESOME", "Retrieved value " + value + " for key " + name);
        } catch (PackageManager.NameNotFoundException e) {
            CrashlyticsLog(Log.ERROR, "AWESOME", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            CrashlyticsLog(Log.ERROR, "AWESOME", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * Shows a sign-in notice that cannot be cancelled and pauses the activity while it is up; the
     * Ok button closes the dialog and then resumes the activity.
     */
    public void showAuthentificationAlert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxActivity.getContext());
        builder.setMessage("Authentication is required. You need to sign into your Google Account");

        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                appActivity.onResume();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        appActivity.onPause();
    }

    /**
     * Must run before checkConsent, which reads ageRestricted to choose the consent path.
     */
    public void prepareConsent(boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
    }

    /**
     * Resolves consent, and both paths then run prepareAds and launchOtherFrameworks.
     * Age-restricted users skip the consent form, get child-directed AdMob requests and have
     * needToShowConsent forced to 0. Everyone else goes through the consent SDK (UMP), which shows
     * its form only when required and reaches finishConsentFlow on success, on a form error and on
     * an info-update error alike.
     */
    public void checkConsent() {
        CrashlyticsLog(Log.INFO, "AWESOME", "checkConsent");

        if (ageRestricted) {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                    .build());

            MobileAds.initialize(appActivity, initializationStatus -> {
                CrashlyticsLog(Log.INFO, "AWESOME", "AdMob onSdkInitialized");
                Cocos2dxHelper.setIntegerForKey("needToShowConsent", 0);
                prepareAds();
                launchOtherFrameworks();
            });
            return;
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(Cocos2dxActivity.getContext());

        consentInformation.requestConsentInfoUpdate(
                appActivity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        appActivity,
                        loadAndShowError -> {
                            if (loadAndShowError != null) {
                                CrashlyticsLog(Log.WARN, "AWESOME", "UMP consent form error: " + loadAndShowError.getMessage());
                            }
                            finishConsentFlow();
                        }
                ),
                requestConsentError -> {
                    CrashlyticsLog(Log.WARN, "AWESOME", "UMP consent info update error: " + requestConsentError.getMessage());
                    finishConsentFlow();
                }
        );
    }

    /**
     * needToShowConsent tells the game whether a privacy options entry point is required, and
     * consentResult records whether ads may be requested.
     */
    private void finishConsentFlow() {
        Cocos2dxHelper.setIntegerForKey("needToShowConsent",
                consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED ? 1 : 0);
        consentResult = consentInformation.canRequestAds();
        prepareAds();
        launchOtherFrameworks();
    }

    /**
     * AppLovin initialization state: callbacks queued while the SDK is initializing run once it
     * finishes.
     */
    private boolean appLovinInitialized = false;
    private boolean appLovinInitializing = false;
    private final ArrayList<Runnable> appLovinReadyCallbacks = new ArrayList<>();

    /**
     * Runs the callback at once when AppLovin is ready. Otherwise it queues the callback and
     * starts initialization only for the first caller, so several ad formats asking at the same
     * time share one initialize call. The applovin_key config entry must exist. The queue is
     * copied and cleared before the callbacks run, and any callback that asks again runs at once
     * because the ready flag is already set.
     */
    private void ensureAppLovinInitialized(final Runnable callback) {
        if (appLovinInitialized) {
            callback.run();
            return;
        }
        appLovinReadyCallbacks.add(callback);
        if (appLovinInitializing) {
            return;
        }
        appLovinInitializing = true;
        CrashlyticsLog(Log.INFO, "AWESOME", "Initializing AppLovin SDK for mediation");
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder(mAppConfig.get("applovin_key").toString(), appActivity)
                .setMediationProvider("max")
                .build();
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(appActivity).getSettings();
        settings.setVerboseLogging(false);
        settings.setExtraParameter("disable_all_logs", "true");
        AppLovinSdk.getInstance(appActivity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinSdk onSdkInitialized");
                appLovinInitialized = true;
                appLovinInitializing = false;
                ArrayList<Runnable> callbacks = new ArrayList<>(appLovinReadyCallbacks);
                appLovinReadyCallbacks.clear();
                for (Runnable cb : callbacks) {
                    cb.run();
                }
            }
        });
    }

    /**
     * Opens the consent SDK's privacy options form and refreshes consentResult when it closes
     * without an error. It reads consentInformation, so the non-restricted consent path must have
     * run first.
     */
    public void showConsent() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                appActivity,
                formError -> {
                    if (formError != null) {
                        CrashlyticsLog(Log.WARN, "AWESOME", "UMP consent form error: " + formError.getMessage());
                        return;
                    }
                    CrashlyticsLog(Log.INFO, "AWESOME", "Consent has been updated: "
                            + consentInformation.canRequestAds());
                    consentResult = consentInformation.canRequestAds();
                }
        );
    }

    /**
     * Called by the consent flow and again after an open ad resolves. When an open ad is
     * configured it is loaded first and this method returns; the open-ad callbacks set
     * openAdLoaded and call back in. The second pass sets the interstitial, banner and rewarded
     * modes and lists, arms the 15-second timeout, resets the ad flags and starts interstitial and
     * rewarded loading, or finishes at once for no-ads users.
     */
    public void prepareAds()
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "prepareAds()");
        // Returns when initialization is already done or no config has arrived; when the config
        // download gives up, the config task calls adNetworksReady itself.
        if (awesomeAlreadyInitialized || mAppConfig == null || mAppConfig.isEmpty()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "prepareAds() aborted, already done?");
            return;
        }

        // For example, with ads_on_open 1 and dontShowOpenAdOnFirstLaunch set, the first run skips
        // the open ad and goes straight to interstitials, while later runs load it. ads_on_open
        // must be present in the config.
        boolean awesomeAlreadyUsed = Cocos2dxHelper.getBoolForKey("awesomeAlreadyUsed", false);
        if((int) mAppConfig.get("ads_on_open") == 1 && !openAdLoaded && !isNoAdsVersion && (!dontShowOpenAdOnFirstLaunch || awesomeAlreadyUsed))
        {
            CrashlyticsLog(Log.INFO, "AWESOME", "prepareAds: Trying to load App Open Ad");
            int defaultOpenMode = 0;
            // open_mode is an AdMode ordinal: for example, 2 selects AdModeIterateRandom, and a
            // missing key uses 0, AdModeNone.
            mOpenMode = AdMode.values()[mAppConfig.containsKey("open_mode") ? (int) mAppConfig.get("open_mode") : defaultOpenMode];
            loadOpenAd(true);
            return;
        }
        else if((int) mAppConfig.get("ads_on_open") == 1 && dontShowOpenAdOnFirstLaunch && !awesomeAlreadyUsed)
            CrashlyticsLog(Log.INFO, "AWESOME", "prepareAds: Not loading App Open Ad because first use of app");

        CrashlyticsLog(Log.INFO, "AWESOME", "prepareAds: continuing");

        // inter_mode and banner_mode must be present, unlike rewarded_mode, which falls back to
        // ordinal 0.
        mInterstitialMode = AdMode.values()[(int)mAppConfig.get("inter_mode")];
        mBannerMode = AdMode.values()[(int)mAppConfig.get("banner_mode")];
        mRewardedMode = AdMode.values()[mAppConfig.containsKey("rewarded_mode") ? (int) mAppConfig.get("rewarded_mode") : 0];
        adNetworksOrder = getAdNetworksOrder("inter_ad_formats", mInterstitialMode);
        bannersOrder = getAdNetworksOrder("banner_ad_formats", mBannerMode);

        CrashlyticsLog(Log.INFO, "AWESOME", "Interstitial Mode: " + mInterstitialMode);
        CrashlyticsLog(Log.INFO, "AWESOME", "Banner Mode: " + mBannerMode);

        // Proceed anyway if ads don't load in time
        mAutoStartTimer = new Timer();
        // If loading has not finished within 15 s, the timer marks it as timed out so
        // checkIfCanProceed stops waiting for an interstitial. The task runs on the timer's own
        // thread, not the UI thread.
        mAutoStartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CrashlyticsLog(Log.INFO, "AWESOME", "Ad loading timeout - proceeding anyway");
                mAutoStartTimer = null;
                adLoadingTimedOut = true;
                checkIfCanProceed();
            }
        }, 15000);

        // Resets the state this loading pass relies on: canShowAds returns to true, which undoes
        // an earlier cannotShowAds, and every interstitial ready flag starts false.
        isShowingAd = false;
        awesomeAlreadyInitialized = false;
        adLoadingTimedOut = false;
        canShowAds = true;
        showAdOnFg = false;
        ALhasAd = false;
        ALuseAlt = false;
        FBhasAd = false;
        ADhasAd = false;
        UNhasAd = false;
        IRhasAd = false;
        TJhasAd = false;
        AMhasAd = false;

        // No-ads users skip loading: the timer is cancelled and adNetworksReady runs at once,
        // which still defers while billing details are outstanding.
        if (isNoAdsVersion) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User purchased full version, no ads will be loaded");
            awesomeAlreadyInitialized = true;
            if (mAutoStartTimer != null)
                mAutoStartTimer.cancel();

            adNetworksReady();
            return;
        }

        // Interstitial and rewarded loading run side by side, and both report their results into
        // checkIfCanProceed.
        loadInterstitial(true);

        initRewardedVideo();
    }

    /**
     * Set by the prepareAds timer; it lets checkIfCanProceed stop waiting for an interstitial.
     */
    private boolean adLoadingTimedOut = false;

    /**
     * Creates banners only once. It returns when banners are off in the config, when the banner
     * list is empty or when a banner view already exists, and otherwise defers to resetBanners.
     * prepareAds must have built bannersOrder first.
     */
    public void initBanners()
    {
        if (mAppConfig == null || (int)mAppConfig.get("ads_on_banner") == 0)
            return;

        if (bannersOrder.isEmpty())
            return;

        if (bannerView != null) {
            CrashlyticsLog(Log.INFO, "AWESOME", "initBanners: NOT initing, already inited");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "initBanners");

        resetBanners();
    }

    /**
     * Rebuilds the banner list and loads from its start when no banner view exists. onResume calls
     * it after initialization, so a destroyed banner is tried again when the app returns to the
     * foreground.
     */
    public void resetBanners() {

        if (mAppConfig == null)
        {
            CrashlyticsLog(Log.WARN, "AWESOME", "mAppConfig is null in resetBanners()");
            return;
        }
        if ((int)mAppConfig.get("ads_on_banner") == 0)
            return;

        if (bannerView != null) {
            CrashlyticsLog(Log.INFO, "AWESOME", "resetBanners: NOT resetting");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "resetBanners: resetting");

        currentBanner = AdType.AdTypeNone;

        // Fallback mode always restarts from the first configured network; the other modes keep
        // the entries not yet tried and rebuild only an empty list.
        if (mBannerMode == AdMode.AdModeFallback) {
            bannersOrder.clear();
        }

        if (bannersOrder.isEmpty())
            bannersOrder = getAdNetworksOrder("banner_ad_formats", mBannerMode);

        loadBanners();
    }

    /**
     * Epoch seconds of the last time the banner list ran dry; loadBanners refuses new attempts for
     * 60 seconds afterwards.
     */
    private long lastBannersFailedLoadTime = 0;

    /**
     * Takes the next network from bannersOrder on the UI thread and hands it to showBanner at the
     * last requested position. The throttle is checked on the calling thread: if the list emptied
     * at 1000 s, a call at 1030 s logs 30 seconds and returns, while a call at 1060 s goes ahead.
     */
    public void loadBanners() {

        long currentTime = System.currentTimeMillis() / 1000L;
        long secondsSinceLastBannersFail = currentTime - lastBannersFailedLoadTime;

        if (secondsSinceLastBannersFail < 60) {
            CrashlyticsLog(Log.INFO, "AWESOME", secondsSinceLastBannersFail + " sec since last banners load try - 60 sec min.");
            return;
        }

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                if (isNoAdsVersion) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "User purchased full version, no banners should be shown");
                    return;
                }

                if ((int) mAppConfig.get("ads_on_banner") == 0) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Banners are disabled in manifest");
                    return;
                }

                // An empty list means every banner network has been tried, so the banner is torn
                // down and the 60-second throttle starts.
                if (bannersOrder.isEmpty()) {
                    CrashlyticsLog(Log.WARN, "AWESOME", "No Banner Ads available");
                    logEvent("sdk_banners_no_fill");
                    lastBannersFailedLoadTime = System.currentTimeMillis() / 1000L;
                    destroyBanner();
                    return;
                }

                currentBanner = bannersOrder.remove(0);
                CrashlyticsLog(Log.INFO, "AWESOME", "Load " + currentBanner + " banner");

                // Uses the last requested position, so moving to another network keeps the banner
                // where the game asked for it.
                showBanner(pendingBaner);
            }
        });
    }

    /**
     * Removes the holder from the GL view's parent and forgets both views, so the next showBanner
     * builds a fresh holder and resetBanners can load again. It does nothing when there is no
     * holder.
     */
    public void destroyBanner() {

        if (bannerViewHolder == null)
            return;

        CrashlyticsLog(Log.INFO, "AWESOME", "Destroying current banner");

        View mPlayView = ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView();
        ViewGroup vParent = (ViewGroup) mPlayView.getParent();
        vParent.removeView(bannerViewHolder);

        currentBanner = AdType.AdTypeNone;
        bannerView = null;
        bannerViewHolder = null;
    }

    /**
     * Hides the holder and stops MAX auto-refresh; setting pendingBaner to -1 keeps later load
     * callbacks from showing the banner again.
     */
    public void hideBanner() {

        CrashlyticsLog(Log.INFO, "AWESOME", "hide banner");

        if (bannerViewHolder != null)
            bannerViewHolder.setVisibility(View.GONE);

        if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "MAX Banner stopAutoRefresh");
            ((MaxAdView) bannerView).stopAutoRefresh();
        }

        pendingBaner = -1;
    }

    /**
     * Returns the top inset in pixels. On Android P and later it reads live window insets and
     * takes the larger of the status bar and the cutout; before P, or while insets are
     * unavailable, it falls back to the topOffset saved by setDeviceParams.
     */
    private int getCurrentTopInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = appActivity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                int statusBar = insets.getSystemWindowInsetTop();
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    return Math.max(statusBar, cutout.getSafeInsetTop());
                }
                return statusBar;
            }
        }
        return Math.round(topOffset);
    }

    /**
     * Banners span the full width at their natural height. A TOP gravity also gets a top margin so
     * the banner sits below the status bar or cutout: for example, Gravity.TOP with a 96 px inset
     * gives topMargin 96, while Gravity.BOTTOM gets none.
     */
    private FrameLayout.LayoutParams getBannerLayoutParams(int position) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                position);
        if ((position & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            p.topMargin = getCurrentTopInset();
        }
        return p;
    }

    /**
     * position is a Gravity value from the game. The first call builds a hidden holder on the GL
     * view's parent, and later calls move and reveal it. An existing MAX banner just resumes
     * refreshing; otherwise the current network's banner is created, and an unsupported network
     * moves on through loadBanners.
     */
    public void showBanner(int position)
    {
        if (mAppConfig == null || (int) mAppConfig.get("ads_on_banner") == 0)
        {
            CrashlyticsLog(Log.INFO, "AWESOME", "Banner disabled in config");
            return;
        }

        // Stored before the no-ads and canShowAds checks, so a later load callback can still show
        // the banner at this position.
        pendingBaner = position;

        if (isNoAdsVersion())
            return;

        if (!canShowAds)
            return;

        if (bannerViewHolder != null)
        {
            // Gravity.TOP and Gravity.BOTTOM are both positive, so every real position passes,
            // while the -1 left by hideBanner does not.
            if (pendingBaner > 0) {
                CrashlyticsLog(Log.INFO, "AWESOME", "Banner exists move position to: " + position);
                bannerViewHolder.setVisibility(View.VISIBLE);
                bannerViewHolder.setLayoutParams(getBannerLayoutParams(position));
            }
        }
        else {
            RelativeLayout baseView = new RelativeLayout(appActivity);
            // The new holder starts hidden. It becomes visible on a later showBanner call, such as
            // the one made by the ad's load callback.
            baseView.setVisibility(View.GONE);
            bannerViewHolder = baseView;

            baseView.setLayoutParams(getBannerLayoutParams(position));

            View mPlayView = ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView();
            ViewGroup vParent = (ViewGroup) mPlayView.getParent();
            vParent.addView(bannerViewHolder);
        }

        // Resume auto refresh of an already created MAX banner
        if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "MAX Banner startAutoRefresh");
            ((MaxAdView) bannerView).startAutoRefresh();
            return;
        }

        switch (currentBanner)
        {
            case AdTypeAppLovinBannerMax:
                // Creation waits for AppLovin initialization; when the SDK is already initialized,
                // the banner is created at once.
                ensureAppLovinInitialized(this::createAppLovinBannerMax);
                break;
            default:
                CrashlyticsLog(Log.WARN, "AWESOME", "showBanner: no support for " + currentBanner + ", trying next network");
                loadBanners();
                break;
        }
    }

    /**
     * Builds a legacy AppLovin banner and adds it directly to the GL view's parent, with
     * leaderboard height on tablets and banner height otherwise. A load failure moves on to the
     * next network, and a click calls resetBanners.
     */
    public void createAppLovinBanner()
    {
        AppLovinAdView appLovinAd = new AppLovinAdView(AppLovinAdSize.BANNER, appActivity);
        View mPlayView = ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView();
        ViewGroup vParent = (ViewGroup) mPlayView.getParent();
        int bannerSize = (mIsTablet) ? AppLovinAdSize.LEADER.getHeight() : AppLovinAdSize.BANNER.getHeight();
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(appActivity, bannerSize));

        appLovinAd.setLayoutParams(adParams);
        vParent.addView(appLovinAd);

        appLovinAd.setVisibility(View.GONE);

        appLovinAd.setAdLoadListener(new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.d("AWESOME", "appLovin banner loaded");

                if (pendingBaner > 0)
                {
                    showBanner(pendingBaner);
                }
            }

            @Override
            public void failedToReceiveAd(int code) {
                Log.e("AWESOME", "appLovin banner not loaded, error: " + code);
                loadBanners();
            }
        });

        appLovinAd.setAdClickListener(new AppLovinAdClickListener()
        {
            @Override
            public void adClicked(AppLovinAd ad) {
                Log.d("AWESOME", "appLovin banner clicked");
                resetBanners();
            }
        });

        appLovinAd.setAdDisplayListener(new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                Log.d("AWESOME", "appLovin banner displayed");
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                Log.d("AWESOME", "appLovin banner hidden");
            }
        });

        appLovinAd.loadNextAd();

        bannerView = appLovinAd;
    }

    /**
     * Creates the MAX banner inside the holder that showBanner builds, so showBanner must have run
     * first. It returns when a MAX banner already exists, and moves on to the next network when
     * applovin_max_banner_id is empty.
     */
    public void createAppLovinBannerMax() {
        if (AppLovinSdk.getInstance(appActivity) == null) {
            CrashlyticsLog(Log.WARN, "AWESOME", "createAppLovinBannerMax aborted - applovin SDK not yet ready");
            return;
        }

        if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax aborted - banner already exists");
            return;
        }

        if (mAppConfig.get("applovin_max_banner_id").toString().equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax aborted - no ad unit ID in config");
            loadBanners();
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax setting up");

        // The GL surface view is paused while the ad view is built and resumed before the load
        // starts, when mShouldPauseGLThread is set; each MAX loader uses the same bracket.
        if (mShouldPauseGLThread)
            appActivity.getGLSurfaceView().onPause();
        MaxAdView appLovinAd = new MaxAdView(mAppConfig.get("applovin_max_banner_id").toString(), appActivity);

        // The height is MAX's adaptive banner size converted from dp to pixels, the same
        // calculation setDeviceParams publishes as banner_height.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(appActivity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(appActivity, heightDp);

        appLovinAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        appLovinAd.setExtraParameter("adaptive_banner", "true");
        appLovinAd.setGravity(Gravity.CENTER);
        bannerViewHolder.addView(appLovinAd);

        appLovinAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner loaded");

                if (pendingBaner > 0) {
                    showBanner(pendingBaner);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                CrashlyticsLog(Log.ERROR, "AWESOME", "appLovinMAX banner not loaded, error: " + error.getCode());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                CrashlyticsLog(Log.ERROR, "AWESOME", "appLovinMAX banner onAdDisplayFailed");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdDisplayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdClicked");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdCollapsed");
            }
        });

        if (mShouldPauseGLThread)
            appActivity.getGLSurfaceView().onResume();

        appLovinAd.loadAd();
        bannerView = appLovinAd;
    }

    /**
     * bannerView is the ad view itself, and bannerViewHolder is the layout added to the GL view's
     * parent that contains it. pendingBaner holds the last requested Gravity, or -1 while the
     * banner is hidden.
     */
    private ViewGroup bannerView = null;
    private ViewGroup bannerViewHolder = null;
    private int pendingBaner = -1;

    /**
     * Networks still to try for each format, consumed from the front by the load methods.
     */
    private ArrayList<AdType> adNetworksOrder;
    private ArrayList<AdType> bannersOrder;
    private ArrayList<AdType> openAdOrder;
    private ArrayList<AdType> rewardedOrder;

    private AdType currentBanner = AdType.AdTypeNone;

    /**
     * Turns a config array into AdType values. It accepts numbers or numeric strings with
     * surrounding spaces and drops anything unparsable or outside the real types; a missing or
     * non-list entry gives an empty list. For example, [" 39", 48, 0, "x", 53] gives
     * AdTypeAdMobInterstitial and AdTypeAppLovinInterstitialMax.
     */
    private ArrayList<AdType> getAdNetworksOrder(String format, AdMode mode)
    {
        ArrayList<AdType> ordering = new ArrayList<AdType>();

        Object o = mAppConfig.get(format);
        if (!(o instanceof ArrayList)) {
            return ordering;
        }

        for (Object rawValue : (ArrayList<?>) o)
        {
            try {
                int parsedValue = Integer.valueOf(String.valueOf(rawValue).trim());
                if ((parsedValue <= AdType.AdTypeNone.ordinal()) || (parsedValue >= AdType.AdTypeLast.ordinal())) {
                    CrashlyticsLog(Log.WARN, "AWESOME", "Ignoring invalid " + format + " value: " + rawValue);
                    continue;
                }

                ordering.add(AdType.values()[parsedValue]);
            } catch (NumberFormatException e) {
                CrashlyticsLog(Log.WARN, "AWESOME", "Ignoring invalid " + format + " value: " + rawValue);
            }
        }

        // Only the random mode shuffles; the fallback and iterate modes keep the config order.
        if (mode == AdMode.AdModeIterateRandom)
            Collections.shuffle(ordering);

        return ordering;
    }

    /**
     * Tries interstitial networks one at a time on the UI thread: each failure calls back with
     * firstTry false to take the next entry, and each success reports to checkIfCanProceed.
     * firstTry true starts a new pass and refills the list in fallback mode or when it is empty.
     */
    public void loadInterstitial(final boolean firstTry)
    {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable()
        {
            public void run() {

                CrashlyticsLog(Log.INFO, "AWESOME", "loadInterstitial firstTry: " + firstTry);

                Object interFormatsObject = mAppConfig.get("inter_ad_formats");
                // With no interstitials configured, the launch still goes on through
                // checkIfCanProceed, which then waits only for the timeout when launch or menu ads
                // are on.
                if (!(interFormatsObject instanceof ArrayList) || ((ArrayList<?>) interFormatsObject).isEmpty()) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "No interstitial ads configured, skipping");
                    checkIfCanProceed();
                    return;
                }

                if (firstTry == true && (mInterstitialMode == AdMode.AdModeFallback || adNetworksOrder == null || adNetworksOrder.isEmpty()))
                {
                    // On a first try, reload the list in fallback mode or when it has run out
                    adNetworksOrder = getAdNetworksOrder("inter_ad_formats", mInterstitialMode);
                }

                // In a non-fallback mode an exhausted list is rebuilt once right away; after that,
                // or in fallback mode, loading backs off through scheduleReloadInterstitial. For
                // example, with [AdMob, AppLovinMax] in iterate mode, two failures empty the list,
                // the restart tries both again, and two more failures schedule a reload in 2 s.
                if (adNetworksOrder == null || adNetworksOrder.isEmpty()) {
                    if (mInterstitialMode != AdMode.AdModeFallback && retryingInterstitialList == false) {
                        CrashlyticsLog(Log.INFO, "AWESOME", "No interstitial ads available, retrying again from start");
                        retryingInterstitialList = true;
                        loadInterstitial(true);
                    } else {
                        retryingInterstitialList = false;
                        CrashlyticsLog(Log.INFO, "AWESOME", "No interstitial ads available...");
                        scheduleReloadInterstitial();
                        checkIfCanProceed();
                    }
                    return;
                }

                AdType networkToLoad = adNetworksOrder.remove(0);
                CrashlyticsLog(Log.INFO, "AWESOME", "networkToLoad: " + networkToLoad);

                switch (networkToLoad) {
                    case AdTypeAdMobInterstitial:
                        loadAdMobInterstitial();
                        break;
                    case AdTypeAppLovinInterstitialMax:
                        // AppLovin is initialized on demand, and the MAX load runs once the SDK is
                        // ready.
                        ensureAppLovinInitialized(() -> loadAppLovinInterstitial(true));
                        break;
                    case AdTypeAppLovinInterstitial:
                        CrashlyticsLog(Log.WARN, "AWESOME", "Legacy AppLovin interstitial is no longer implemented, trying next network");
                        loadInterstitial(false);
                        break;
                    default:
                        // Try the next ad format in the list
                        loadInterstitial(false);
                        break;
                }
            }
        });
    }

    /**
     * Backs off exponentially in seconds, capped at 2^6: attempts 1, 2 and 3 wait 2, 4 and 8 s,
     * and attempt 6 onward waits 64 s. A successful interstitial load resets the counter. The
     * Handler binds to the calling thread's Looper, which is the UI thread here because
     * loadInterstitial runs its body there.
     */
    private void scheduleReloadInterstitial() {
        interstitialRetryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetryAttempt)));
        CrashlyticsLog(Log.INFO, "AWESOME", "Attempt to load interstitial ad in " + delayMillis + "ms");
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitial(true);
            }
        }, delayMillis);
    }

    /**
     * Walks open_ad_formats like the other loaders but without a back-off: when the list runs out,
     * or nothing is configured, openAdLoaded is set and prepareAds continues with the other
     * formats. Unlike loadInterstitial, it runs on the calling thread.
     */
    public void loadOpenAd(final boolean firstTry)
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadOpenAd firstTry: " + firstTry);

        Object openAdFormatsObject = mAppConfig.get("open_ad_formats");
        if (!(openAdFormatsObject instanceof ArrayList) || ((ArrayList<?>) openAdFormatsObject).isEmpty()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "No open ads configured, skipping");
            openAdLoaded = true; // Consider it loaded since there are no ads to load
            prepareAds();
            return;
        }

        if (firstTry == true) {
            if (mOpenMode == AdMode.AdModeFallback) // If in fallback mode, always load from the start
                openAdOrder = getAdNetworksOrder("open_ad_formats", mOpenMode);
            else if (openAdOrder == null || openAdOrder.isEmpty()) // If loading list for the first try on a new mode
                openAdOrder = getAdNetworksOrder("open_ad_formats", mOpenMode);
            // If not in fallback mode and has a list, then an ad format is being tried so should proceed with the list
        }

        if (openAdOrder == null || openAdOrder.isEmpty()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "No open ads available...");
            openAdLoaded = true; // Consider it loaded since there are no ads to load
            prepareAds();
            return;
        }

        currentOpenAd = openAdOrder.remove(0);
        CrashlyticsLog(Log.INFO, "AWESOME", "Loading open ad: " + currentOpenAd);

        switch (currentOpenAd) {
            case AdTypeAdmobOpen:
                loadAdmobOpenAd();
                break;
            case AdTypeAppLovinOpenMax:
                ensureAppLovinInitialized(() -> loadAppLovinOpenMax());
                break;
            default:
                // Try the next ad format in the list
                loadOpenAd(false);
                break;
        }
    }

    /**
     * Uses the same list-walking pattern as loadInterstitial for rewarded ads, with one immediate
     * list restart and then exponential back-off. When it gives up it sets rewardedAdReady and
     * clears currentRewarded, so the launch is not held back and rewardedVideoReady reports no ad.
     */
    public void loadRewarded(final boolean firstTry)
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadRewarded firstTry: " + firstTry);

        // Disabled rewarded ads return without touching rewardedAdReady; initRewardedVideo sets it
        // for that case.
        if (!rewardedVideoEnabled()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Rewarded ads disabled, skipping");
            return;
        }

        Object rewardedFormatsObject = mAppConfig.get("rewarded_ad_formats");
        if (!(rewardedFormatsObject instanceof ArrayList) || ((ArrayList<?>) rewardedFormatsObject).isEmpty()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "No rewarded ads configured, skipping");
            rewardedAdReady = true; // Consider it ready since there's nothing to load so it won't cause a wait during load
            checkIfCanProceed();
            return;
        }

        if (firstTry == true) {
            if (mRewardedMode == AdMode.AdModeFallback) // If in fallback mode, always load from the start
                rewardedOrder = getAdNetworksOrder("rewarded_ad_formats", mRewardedMode);
            else if (rewardedOrder == null || rewardedOrder.isEmpty()) // If loading list for the first try on a new mode
                rewardedOrder = getAdNetworksOrder("rewarded_ad_formats", mRewardedMode);
            // If not in fallback mode and has a list, then an ad format is being tried so should proceed with the list
        }

        if (rewardedOrder == null || rewardedOrder.isEmpty()) {
            if (mRewardedMode != AdMode.AdModeFallback && retryingRewardedList == false) {
                CrashlyticsLog(Log.INFO, "AWESOME", "No rewarded ads available, retrying again from start");
                retryingRewardedList = true;
                loadRewarded(true);
            } else {
                retryingRewardedList = false;
                CrashlyticsLog(Log.INFO, "AWESOME", "No rewarded ads available...");
                scheduleReloadRewarded();
                currentRewarded = AdType.AdTypeNone; // Don't wait on other ad type
                rewardedAdReady = true; // Allow game to continue
                checkIfCanProceed();
            }
            return;
        }

        currentRewarded = rewardedOrder.remove(0);
        CrashlyticsLog(Log.INFO, "AWESOME", "Loading rewarded: " + currentRewarded);

        switch (currentRewarded) {
            case AdTypeAdMobRewarded:
                loadAdmobRewardedAd();
                break;
            case AdTypeAppLovinRewardedMax:
                ensureAppLovinInitialized(() -> loadAppLovinRewardedMax());
                break;
            default:
                // Try the next ad format in the list
                loadRewarded(false);
                break;
        }
    }

    /**
     * Uses the same back-off as interstitials on its own counter, waiting 2, 4, 8, 16 and 32 s and
     * then 64 s; a loaded rewarded ad or a granted reward resets it. new Handler() needs a Looper
     * on the calling thread.
     */
    private void scheduleReloadRewarded() {
        rewardedRetryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedRetryAttempt)));
        CrashlyticsLog(Log.INFO, "AWESOME", "Attempt to load rewarded ad in " + delayMillis + "ms");
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewarded(true);
            }
        }, delayMillis);
    }

    //==================================================================================================

    // AdMob

    private InterstitialAd ADInterstitialAd;
    private AppOpenAd ADOpenAd;
    public boolean mIsUserFromEU = false;

    /**
     * Loads one AdMob interstitial for the config's admob_id. An empty id or a failed load moves
     * on to the next network; a success sets ADhasAd, resets the back-off and lets
     * checkIfCanProceed decide.
     */
    public void loadAdMobInterstitial()
    {
        ADInterstitialAd = null;
        Log.d("AWESOME", "loadAdMobInterstitial");

        String adUnitId = mAppConfig.get("admob_id").toString();

        if (adUnitId.equals("")) {
            Log.d("AWESOME", "loadAdMobInterstitial: no ad unit ID in config");
            loadInterstitial(false);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(appActivity,adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d("AWESOME", "Admob interstitial was loaded.");
                ADInterstitialAd = interstitialAd;
                ADhasAd = true;
                interstitialRetryAttempt = 0;
                retryingInterstitialList = false;
                checkIfCanProceed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("AWESOME", "Admob interstitial error: " + loadAdError.getMessage());
                ADhasAd = false;
                ADInterstitialAd = null;
                loadInterstitial(false);
            }
        });
    }

    /**
     * Loads an AdMob app open ad and shows it as soon as it arrives. On load it runs prepareAds
     * first, so interstitials and rewarded ads start loading behind the open ad.
     */
    public void loadAdmobOpenAd()
    {
        ADOpenAd = null;
        Log.d("AWESOME", "loadAdMobOpenAd");

        // Once initialization is complete, no open ad is loaded; the flag is only set so
        // prepareAds will not try again.
        if (awesomeAlreadyInitialized)
        {
            openAdLoaded = true;
            return;
        }

        String adUnitId = mAppConfig.get("admob_open_id").toString();
        if (adUnitId.equals("")) {
            loadOpenAd(false);
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(appActivity, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                Log.d("AWESOME", "Admob open ad was loaded.");
                ADOpenAd = ad;
                openAdLoaded = true;
                prepareAds();
                showAdmobOpenAd();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.d("AWESOME", "Admob open ad error: " + adError.getMessage());
                ADOpenAd = null;
                loadOpenAd(false);
            }
        });
    }

    /**
     * In debug builds it skips the ad and continues as if the ad had closed. Otherwise the ad's
     * callbacks drive the launch: showing sets isViewingOpenAd so checkIfCanProceed waits, closing
     * clears it and resumes the launch, and a show failure moves on to the next open-ad network.
     */
    public void showAdmobOpenAd()
    {
        if (appActivity.mIsDebug)
        {
            CrashlyticsLog(Log.WARN, "AWESOME", "DEBUG mode - Admob Open Ad is normally displayed at this point");

            isViewingOpenAd = false;
            saveNewTime();

            checkIfCanProceed();

            return;
        }

        Log.d("AWESOME", "Showing Admob open ad.");
        ADOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("AWESOME", "Admob open ad was closed.");
                showAdOnFg = true;
                isViewingOpenAd = false;
                saveNewTime();

                // Checks initialization to choose between calling adNetworksReady and re-running
                // checkIfCanProceed, which returned early while isViewingOpenAd was true.
                if (awesomeAlreadyInitialized)
                    adNetworksReady();
                else
                    checkIfCanProceed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d("AWESOME", adError.getMessage());
                ADOpenAd = null;
                openAdLoaded = false;
                isViewingOpenAd = false;
                // A show failure resets openAdLoaded and advances the open-ad list; if that list
                // is now empty, loadOpenAd sets openAdLoaded again and calls prepareAds.
                loadOpenAd(false);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("AWESOME", "Admob open ad was shown.");
                isViewingOpenAd = true;
                showAdOnFg = false;
            }
        });
        ADOpenAd.show(appActivity);
    }

    private RewardedAd adMobRewardedAd;

    /**
     * An empty admob_rewarded_id moves on to the next rewarded network. A success sets
     * rewardedAdReady and clears the back-off, and a failure moves on with firstTry false.
     */
    public void loadAdmobRewardedAd() {
        adMobRewardedAd = null;
        Log.d("AWESOME", "loadAdmobRewardedAd");

        String adUnitId;
        if (appActivity.mIsDebug)
            adUnitId = "ca-app-pub-3940256099942544/5224354917"; // AdMob test ad unit
        else
            adUnitId = mAppConfig.get("admob_rewarded_id").toString();

        if (adUnitId.equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "loadAdmobRewardedAd: no ad unit ID in config");
            loadRewarded(false);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(appActivity, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.d("AWESOME", "Admob rewarded ad was loaded.");
                        adMobRewardedAd = ad;
                        rewardedAdReady = true;
                        rewardedRetryAttempt = 0;
                        retryingRewardedList = false;
                        checkIfCanProceed();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.d("AWESOME", "Admob rewarded ad error: " + adError.getMessage());
                        adMobRewardedAd = null;
                        loadRewarded(false);
                    }
                });
    }

    /**
     * Needs adMobRewardedAd to be loaded, which showRewardedVideo checks first. The reward
     * callback grants the reward through userGotReward, and a close or a show failure drops the
     * used ad and starts a fresh rewarded pass with firstTry true.
     */
    public void showAdmobRewardedAd() {

        adMobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("AWESOME", "Admob rewarded ad was closed.");
                saveNewTime();
                adMobRewardedAd = null;
                loadRewarded(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d("AWESOME", adError.getMessage());
                adMobRewardedAd = null;
                loadRewarded(true);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("AWESOME", "Admob rewarded ad was shown.");
                showAdOnFg = false;
            }
        });

        adMobRewardedAd.show(appActivity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d("AWESOME", "Admob: UserRewarded");
                userGotReward();
            }
        });
    }

    //==================================================================================================

    // AppLovin

    private AppLovinAd currentALAd;
    private boolean mPurchaseFromConsent = false;
    private MaxInterstitialAd currentALMaxAd;
    private AppLovinInterstitialAdDialog ALadDialog;
    /**
     * Set when the MAX interstitial loads; together with isReady it sends showInterstitial down
     * the MAX path instead of the legacy dialog.
     */
    private boolean ALhasAdMAX;

    /**
     * Returns when no AppLovin SDK instance exists, and otherwise dispatches to the MAX loader or
     * the legacy one; the interstitial list passes true.
     */
    public void loadAppLovinInterstitial(boolean isMAX)
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinInterstitial (MAX: " + isMAX + ")");
        
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(appActivity);

        if (appLovinSdk == null) {
            CrashlyticsLog(Log.ERROR, "AWESOME", "appLovinSdk is null - this shouldn't happen because it's initialized on start");
            return;
        }

        if (!isMAX)
            loadAppLovinInterstitialNormal();
        else
            loadAppLovinInterstitialMax();
    }
    
    public void loadAppLovinInterstitialNormal()
    {
    }

    /**
     * Creates the MAX interstitial and its listener once and reuses them, so later calls only
     * request a new load. A load failure advances the list, a close goes through
     * interstitialClosed, and a display failure clears isShowingAd and starts a new pass.
     */
    public void loadAppLovinInterstitialMax() {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinInterstitialMax");

        if (mAppConfig.get("applovin_max_inter_id").toString().equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinInterstitialMax: no ad unit ID in config");
            loadInterstitial(false);
            return;
        }

        // The instance is kept between loads, so the listener is attached only once and the
        // configured unit id is read only on creation.
        if (currentALMaxAd == null) {
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onPause();
            currentALMaxAd = new MaxInterstitialAd(mAppConfig.get("applovin_max_inter_id").toString());
            currentALMaxAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdLoaded MaxInterstitialAd");
                    ALhasAd = true;
                    ALhasAdMAX = true;
                    MaxRetryAttempt = 0;
                    interstitialRetryAttempt = 0;
                    retryingInterstitialList = false;
                    checkIfCanProceed();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: failedToReceiveAd MaxInterstitialAd, error #" + error.getCode());
                    ALhasAd = false;
                    loadInterstitial(false);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdDisplayed");
                    showAdOnFg = false;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdHidden");
                    interstitialClosed();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: onAdDisplayFailed #" + error.getCode());
                    ALhasAd = false;
                    isShowingAd = false;
                    loadInterstitial(true); // Reload interstitials after a display failure
                }
            });
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onResume();
        }
        currentALMaxAd.loadAd();
    }

    /**
     * Creates the MAX app open ad once. A load that arrives before initialization is complete
     * shows the ad, except in debug builds, then marks openAdLoaded and continues prepareAds; a
     * load after initialization is ignored.
     */
    public void loadAppLovinOpenMax() {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinOpenMax");

        if (mAppConfig.get("applovin_max_open_id").toString().equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinOpenMax: no ad unit ID in config");
            loadOpenAd(false);
            return;
        }

        if (appOpenALMaxAd == null) {
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onPause();
            appOpenALMaxAd = new MaxAppOpenAd(mAppConfig.get("applovin_max_open_id").toString());
            appOpenALMaxAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdLoaded OpenAd");

                    if (!awesomeAlreadyInitialized) {
                        if (appActivity.mIsDebug) {
                            CrashlyticsLog(Log.WARN, "AWESOME", "DEBUG mode - Applovin Open Ad is normally displayed at this point");
                        } else {
                            appOpenALMaxAd.showAd();
                        }

                        openAdLoaded = true;
                        prepareAds();
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: failedToReceiveAd OpenAd, error #" + error.getCode());
                    loadOpenAd(false);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: OpenAd Displayed");
                    isViewingOpenAd = true;
                    showAdOnFg = false;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: OpenAd Hidden");
                    isViewingOpenAd = false;
                    showAdOnFg = true;
                    saveNewTime();

                    if (awesomeAlreadyInitialized)
                        adNetworksReady();
                    else
                        checkIfCanProceed();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: OpenAd Clicked");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: OpenAd DisplayFailed #" + error.getCode());
                    openAdLoaded = false;
                    isViewingOpenAd = false;
                    loadOpenAd(false); // Try next ad immediately
                }
            });
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onResume();
        }
        appOpenALMaxAd.loadAd();
    }

    private MaxAppOpenAd appOpenALMaxAd;

    /**
     * Uses the shared MaxRewardedAd instance for the configured unit and attaches the listener
     * only the first time. Hiding or a display failure starts a fresh rewarded pass, and
     * onUserRewarded grants the reward.
     */
    public void loadAppLovinRewardedMax() {

        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinRewardedMax");

        if (mAppConfig.get("applovin_max_rewarded_id").toString().equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinRewardedMax: no ad unit ID in config");
            loadRewarded(false);
            return;
        }

        if (rewardedALMaxAd == null) {
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onPause();
            rewardedALMaxAd = MaxRewardedAd.getInstance(mAppConfig.get("applovin_max_rewarded_id").toString());
            rewardedALMaxAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdLoaded MaxRewardedAd");
                    rewardedAdReady = true;
                    rewardedRetryAttempt = 0;
                    retryingRewardedList = false;
                    checkIfCanProceed();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: failedToReceiveAd MaxRewardedAd, error #" + error.getCode());
                    loadRewarded(false);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: RewardedAdDisplayed");
                    showAdOnFg = false;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: RewardedAdHidden");
                    saveNewTime();
                    loadRewarded(true);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: onRewardedAdDisplayFailed #" + error.getCode());
                    loadRewarded(true); // Try next ad immediately
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: UserRewarded");
                    userGotReward();
                }
            });
            if (mShouldPauseGLThread)
                appActivity.getGLSurfaceView().onResume();
        }
        rewardedALMaxAd.loadAd();
    }

    private MaxRewardedAd rewardedALMaxAd;

   //==================================================================================================

    public void checkIfCanProceed()
    {
        // Called by every load result, it returns early until each condition holds, in this order:
        // a config is loaded, billing details have arrived, an interstitial is loaded or the
        // timeout has passed when launch or menu ads are on, initialization has not run yet, a
        // rewarded ad is ready when the game waits for one, and no open ad is on screen. Only then
        // does it call adNetworksReady.
        CrashlyticsLog(Log.INFO, "AWESOME", "checkIfCanProceed ");

        if (mAppConfig == null || mAppConfig.isEmpty())
        {
            CrashlyticsLog(Log.INFO, "AWESOME", "Waiting for app config...");
            return;
        }

        if (!billingProductsReady) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Waiting for billing product details...");
            return;
        }

        // For example, with ads_on_launch 1, no interstitial loaded and the timer not yet fired,
        // this returns; with both ads_on_launch and ads_on_menu at 0, it never waits for an
        // interstitial.
        if (!adLoadingTimedOut && ((int) mAppConfig.get("ads_on_launch") != 0 || (int) mAppConfig.get("ads_on_menu") != 0)
                && !ALhasAd && !ADhasAd)
            return;

        if (awesomeAlreadyInitialized) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Already was done with ads init");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "Finished loading interstitials");

        if (rewardedVideoEnabled() && shouldWaitForRewardedAd && !rewardedAdReady) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Waiting for rewarded ad to load...");
            return;
        }

        // The timeout is cancelled before the open-ad check, so while an open ad is up, only that
        // ad's close callback can finish initialization.
        if (mAutoStartTimer != null)
            mAutoStartTimer.cancel();

        if (isViewingOpenAd) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Ready but waiting for open ad to close");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "Ready - calling adNetworksReady");
        adNetworksReady();
    }

    /**
     * Compares whole seconds since lastShownTime with inter_interval, where 0 means 31 s. For
     * example, with an interval of 0, an ad shown 30 s ago blocks and one shown 31 s ago passes.
     * inter_interval must be present in the config.
     */
    public boolean enoughTimePassed()
    {
        long currentTime = System.currentTimeMillis() / 1000L;
        long secondsSinceLastShownAd = currentTime - lastShownTime;
        int minIntervalSeconds = (int) mAppConfig.get("inter_interval");
        if (minIntervalSeconds == 0)
            minIntervalSeconds = 31;

        CrashlyticsLog(Log.INFO, "AWESOME", secondsSinceLastShownAd + " seconds passed since previous ad - min. interval: " + minIntervalSeconds);

        return (secondsSinceLastShownAd >= minIntervalSeconds);
    }

    /**
     * Called when an ad is shown or closes and when a reward is granted, so rewarded ads also push
     * back the next interstitial.
     */
    public void saveNewTime()
    {
        lastShownTime = System.currentTimeMillis() / 1000L;
    }

    /**
     * Shared close handler: it restarts the interval clock, re-arms the foreground ad, grants a
     * reward if this interstitial stood in for a rewarded ad, and starts loading the next
     * interstitial.
     */
    public void interstitialClosed()
    {
        saveNewTime();
        isShowingAd = false;
        showAdOnFg = true;

        if (nowViewingInterstitialAsRewarded) {
            nowViewingInterstitialAsRewarded = false;
            userGotReward();
        }

        loadInterstitial(true);
    }

    /**
     * isForStart selects the launch rules, ads_on_launch and, on a first run, ads_on_first_launch,
     * instead of the menu rule, ads_on_menu. Each check returns quietly, and debug builds stop
     * just before showing. Networks are then tried in a fixed order, Facebook, AppLovin and AdMob,
     * and the first ready one is used; with none ready, a no-fill event is logged and the
     * remaining list is cleared.
     */
    public void showInterstitial(boolean isForStart)
    {
        CrashlyticsLog(Log.INFO, "AWESOME", "appActivity.mIsDebug value is: " + appActivity.mIsDebug);

        if (!awesomeAlreadyInitialized || mAppConfig == null)
        {
            CrashlyticsLog(Log.WARN, "AWESOME", "showInterstitial: Awesome SDK not yet initialized");
            return;
        }

        if (isOtherPremium) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User has Other Premium set, no interstitial shown");
            return;
        }

        if (isNoAdsVersion) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User purchased Remove Ads, no interstitial shown");
            return;
        }

        if (isShowingAd) {
            CrashlyticsLog(Log.WARN, "AWESOME", "Already showing ad");
            return;
        }
        
        if (!canShowAds) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Won't show ad now (temporarily disabled by code)");
            return;
        }
        
        if (!enoughTimePassed()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Not enough time passed since previous ad");
            return;
        }
        
        if ((int)mAppConfig.get("ads_on_launch") == 0 && isForStart) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Showing ads on launch is disabled in config");
            return;
        }
        
        if ((int)mAppConfig.get("ads_on_menu") == 0 && !isForStart) {
            CrashlyticsLog(Log.WARN, "AWESOME", "Showing ads on menu is disabled in config");
            return;
        }

        // awesomeUsedBeforeLaunch decides first use rather than the stored key, because
        // adNetworksReady has already stored awesomeAlreadyUsed as true during this run.
        if (isForStart && !awesomeUsedBeforeLaunch && (int)mAppConfig.get("ads_on_first_launch") == 0) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Showing ads on first use launch is disabled in config");
            return;
        }

        if (appActivity.mIsDebug) {
            CrashlyticsLog(Log.WARN, "AWESOME", "DEBUG mode - interstitial is normally displayed at this point");
            return;
        }

        // Facebook Ad
        if (FBhasAd) {
            Log.i("AWESOME", "Showing ad: Facebook");
            isShowingAd = true;
            FBhasAd = false;
            saveNewTime();
            return;
        }

        // AppLovin Ad
        if (ALhasAd) {
            // The ready flag is cleared before showing so the same ad cannot be used twice, and
            // the MAX path is taken only when its ad reports isReady.
            isShowingAd = true;
            ALhasAd = false;

            if (ALhasAdMAX && currentALMaxAd != null && currentALMaxAd.isReady()) {
                CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovinMAX Interstitial");
                try {
                    saveNewTime();
                    currentALMaxAd.showAd(appActivity);
                } catch (Throwable exception) {
                    isShowingAd = false;
                    loadInterstitial(true); // Try next ad immediately
                }
            } else if (currentALAd != null && ALuseAlt == false) {
                CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovin");
                try {
                    saveNewTime();
                    ALadDialog.showAndRender(currentALAd);
                } catch (Throwable error) {
                    isShowingAd = false;
                }
            } else {
                CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovin ALT");
                saveNewTime();
                // Nothing is on screen, so nothing waits for a close: release and reload.
                isShowingAd = false;
                loadInterstitial(true);
            }
            return;
        }

        // AdMob Ad
        if (ADhasAd) {
            Log.i("AWESOME", "Showing interstitial ad: AdMob");
            isShowingAd = true;
            ADhasAd = false;
            saveNewTime();

            // The callback is attached just before show, so a close runs interstitialClosed and a
            // show failure clears the ad and reloads.
            ADInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("AWESOME", "Admob interstitial ad was closed.");
                    interstitialClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d("AWESOME", "Admob interstitial failed to show: " + adError.getMessage());
                    ADInterstitialAd = null;
                    isShowingAd = false;
                    loadInterstitial(true);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AWESOME", "Admob interstitial ad was shown.");
                    showAdOnFg = false;
                }
            });
            ADInterstitialAd.show(appActivity);
            return;
        }

        if (UNhasAd) {
            return;
        }

        if (IRhasAd) {
            return;
        }

        if (TJhasAd) {
            return;
        }

        if (AMhasAd) {
            return;
        }

        CrashlyticsLog(Log.WARN, "AWESOME", "Can't show, no interstitial ads loaded yet.");

        logEvent("sdk_interstitials_no_fill");

        // Clearing the list makes the next first-try load rebuild it from the config.
        adNetworksOrder.clear();
    }

    /**
     * Always logs through CrashlyticsLog, but sends the event to Firebase Analytics only after
     * launchOtherFrameworks has created the instance; events sent before then reach only the log.
     */
    public void logEvent(String event) {
        CrashlyticsLog(Log.INFO, "AWESOME", "logEvent: " + event);
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics.logEvent(event, null);
    }

    /**
     * Dispatches JSON messages from the game by their action string, and unknown actions do
     * nothing. A missing action or a missing required field such as event, id or text raises a
     * JSONException, which is caught here and printed.
     */
    public void nativeMethod(JSONObject params)
    {
        if (params == null)
            return;

        try {
            String action = params.getString("action");
            if (action.equals("showInterstitialForLaunch"))
            {
                showInterstitial(true);
            }
            else if (action.equals("showInterstitialForMenu"))
            {
                showInterstitial(false);
            }
            else if (action.equals("rateOrInterstitialForMenu"))
            {
                showInterstitial(false);
            }
            else if (action.equals("fixButtons")) {
                JSONObject buttons = new JSONObject();

                try {
                    // fixButtons answers through fixButtonsNow: hasRemovedAds mirrors
                    // isNoAdsVersion, isMoreAppsEnabled is 1 when ad_more meta-data is set, and
                    // isOffline and canRate are always 0.
                    int isMoreAppsEnabled = !getMetaData("ad_more").equals("") ? 1 : 0;

                    buttons.put("hasRemovedAds", isNoAdsVersion);
                    buttons.put("isMoreAppsEnabled", isMoreAppsEnabled);
                    buttons.put("isOffline", 0);
                    buttons.put("canRate", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AndroidNDKHelper.SendMessageWithParameters("fixButtonsNow", buttons);
            }
            else if (action.equals("idleTimerOn"))
            {
                appActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else if (action.equals("idleTimerOff"))
            {
                appActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else if (action.equals("initAwesomeSDK"))
            {
                initAwesome();
            }
            else if (action.equals("goToPremiumApp"))
            {
                goToApp(getMetaData("ad_premium"));
            }
            else if (action.equals("showMoreApps"))
            {
                showInlineInstall(getMetaData("ad_more"));
            }
            else if (action.equals("logEvent"))
            {
                String event = params.getString("event");
                CrashlyticsLog(Log.INFO, "Event received", event);

                logEvent(event);
            }
            else if (action.equals("canShowAds"))
            {
                canShowAds = true;
            }
            else if (action.equals("cannotShowAds"))
            {
                canShowAds = false;
            }
            else if (action.equals("showStatusBar") || action.equals("hideStatusBar"))
            {
            }
            else if (action.equals("removeAds"))
            {
                removeAds();
            }
            else if (action.equals("removeAdsMenu"))
            {
                removeAds();
            }
            else if (action.equals("restorePurchases"))
            {
                // restorePurchases does not query the store; it only repeats the ads-removed
                // signal when billing has already reported a no-ads purchase.
                if (isNoAdsVersion())
                    adsRemoved("");
            }
            else if (action.equals("rateAppNow"))
            {
                showInlineInstall(appActivity.getPackageName());
            }
            else if (action.equals("rateApp"))
            {
                launchInAppReview();
            }
            else if (action.equals("couldShowRateAlert"))
            {
                willShowRateAlertAfterEvent();
            }
            else if (action.equals("shareApp"))
            {
                // get store url for this app
                String sAppId = appActivity.getPackageName();

                // public app store web url
                String sAppStoreURL = "https://play.google.com/store/apps/details?id=" + sAppId;

                // Custom URL setup - for custom vanity links
                if (sAppId.equals("org.zalrovan.CallSanta")) {
                    sAppStoreURL = "https://app-one.example";
                } else if (sAppId.equals("nl.belmetsint.sinterklaasbellen")) {
                    sAppStoreURL = "https://app-two.example";
                }

                // The share text is the game's message plus a newline, with the app name as
                // subject and the store link added by shareText. alreadyShared is stored as soon
                // as the chooser opens, not when sharing completes.
                String msg = params.getString("shareMessage");

                msg = msg + "\n";

                shareText(msg, getApplicationName(appActivity), null,
                        sAppStoreURL);

                Cocos2dxHelper.setBoolForKey("alreadyShared", true);
            }
            else if (action.equals("shareStory"))
            {
                goToApp(appActivity.getPackageName());
            }
            else if (action.equals("showBottomBanner"))
            {
                showBanner(Gravity.BOTTOM);
            }
            else if (action.equals("showTopBanner"))
            {
                showBanner(Gravity.TOP);
            }
            else if (action.equals("hideBanner"))
            {
                hideBanner();
            }
            else if (action.equals("showNotificationsPopup") || action.equals("promptPushPermission"))
            {
                promptPushPermission();
            }
            else if (action.equals("subscribeNotifications"))
            {
                subscribePush();
            }
            else if ("cancelnotification-".equals(action))
            {
                // The notification actions compare the whole action string, trailing hyphen
                // included.
                cancelNotification(params.getString("id"));
            }
            else if ("setnotification-".equals(action))
            {
                String text = params.getString("text");
                String notificationID = params.getString("id");

                // Interval in minutes from now
                int interval = params.getInt("afterMinutes");

                Map<String, String> extraData = new HashMap<String, String>();
                extraData.put("action", "other_scene");
                extraData.put("info", "UpgradeScene");

                // afterMinutes becomes an absolute time: for example, 30 minutes gives the current
                // time plus 1,800,000 ms.
                scheduleNotification("", text, extraData, notificationID, System.currentTimeMillis() + (interval * 60 * 1000));
            }
            else if (action.equals("unsubscribeNotifications"))
            {
                unsubscribePush();
            }
            else if (action.equals("setOtherPremium"))
            {
                // setOtherPremium sets both flags, so ads stop everywhere isNoAdsVersion is
                // checked; setNoOtherPremium clears both.
                isOtherPremium = true;
                isNoAdsVersion = true;
            }
            else if (action.equals("setNoOtherPremium"))
            {
                isOtherPremium = false;
                isNoAdsVersion = false;
            }
            else if (action.equals("showConsent"))
            {
                showConsent();
            }
            else if (action.equals("showInAppStore"))
            {
                String app_id = params.getString("id");
                showInlineInstall(app_id);
            }
            else if (action.equals("logme"))
            {
                String msg = params.getString("event");

                if (appActivity.mIsDebug)
                    Log.i("AWESOME", msg);
                else
                    CrashlyticsLog(Log.INFO, "AWESOME", msg);
            }
            else if (action.equals("goToSettings"))
            {
                launchSettingsApp();
            }
            else if (action.equals("sendFeedback"))
            {
                zendeskTicket();
            }
            else if (action.equals("updateConsent"))
            {
                setConsentStatus();
            }
            else if (action.equals("checkRewardedVideo"))
            {
                // The game gets noAdAvailable only when no rewarded ad is available; nothing is
                // sent when one is ready.
                if (!rewardedVideoReady()) {
                    // Tell the game that no rewarded ad is available
                    AndroidNDKHelper.SendMessageWithParameters("noAdAvailable", null);
                }
            }
            else if (action.equals("showRewardedVideo"))
            {
                showRewardedVideo();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for a review flow and launches it when that request succeeds; a failed request is
     * dropped, and Play decides whether the dialog actually appears.
     */
    private void launchInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(appActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(appActivity, reviewInfo);
        });
    }

    /**
     * Counts this call as a rate event, and once both events_til_rate and launches_til_rate are
     * reached it resets both counters and launches the in-app review, unless can_rate is 0 or a
     * stored love, nolove or wentToRate flag is set; the counters are reset even when those flags
     * then block the review. For example, with thresholds 3 and 5, the third event after five
     * launches shows it. Without a config the event is counted but nothing is shown.
     */
    public boolean willShowRateAlertAfterEvent()
    {
        boolean shouldShow = false;

        int launches = Cocos2dxHelper.getIntegerForKey("timesAppLaunched", 0);

        int events = Cocos2dxHelper.getIntegerForKey("amountRateEvents", 0);
        events++;

        Cocos2dxHelper.setIntegerForKey("amountRateEvents", events);
        CrashlyticsLog(Log.INFO, "AWESOME", "App launched: " + launches + " times, amount of events: " + events);

        if (mAppConfig != null)
        {
            int timesToShowRate = (int) mAppConfig.get("events_til_rate");
            int launchesToShowRate = (int) mAppConfig.get("launches_til_rate");

            if ((events >= timesToShowRate) && (launches >= launchesToShowRate))
            {
                Cocos2dxHelper.setIntegerForKey("amountRateEvents", 0);
                Cocos2dxHelper.setIntegerForKey("timesAppLaunched", 0);

                shouldShow = true;
            }
            else
            {
                CrashlyticsLog(Log.INFO, "AWESOME", "Not showing rate dialog");
                shouldShow = false;
            }

            // Rating disabled or user already responded
            if ((int) mAppConfig.get("can_rate") == 0 ||
                    Cocos2dxHelper.getIntegerForKey("wentToRate", 0) == 1 ||
                    Cocos2dxHelper.getIntegerForKey("nolove", 0) == 1 ||
                    Cocos2dxHelper.getIntegerForKey("love", 0) == 1)
            {
                shouldShow = false;
            }
        }

        if (shouldShow)
        {
            CrashlyticsLog(Log.INFO, "AWESOME", "Showing in-app review");
            launchInAppReview();
        }

        return shouldShow;
    }

    /**
     * Ready means the current rewarded network holds a loaded ad or, when
     * interstitialCanBeRewarded is set, an AppLovin interstitial is loaded. The answer is false
     * whenever rewarded ads are disabled.
     */
    public boolean rewardedVideoReady() {
        if (rewardedVideoEnabled()) {
            if (currentRewarded == AdType.AdTypeAppLovinRewardedMax && rewardedALMaxAd != null && rewardedALMaxAd.isReady()) {
                return true;
            }
            if (currentRewarded == AdType.AdTypeAdMobRewarded && adMobRewardedAd != null) {
                return true;
            }
            if (interstitialCanBeRewarded && ALhasAd) // An applovin interstitial can be rewarded by showing it for the user as a rewarded ad
                return true;
        }

        return false;
    }

    public void showRewardedVideo() {
        if (currentRewarded == AdType.AdTypeAppLovinRewardedMax && rewardedALMaxAd != null && rewardedALMaxAd.isReady())
            rewardedALMaxAd.showAd(appActivity);
        else if (currentRewarded == AdType.AdTypeAdMobRewarded && adMobRewardedAd != null)
            showAdmobRewardedAd();
        else if (interstitialCanBeRewarded && ALhasAd) {
            nowViewingInterstitialAsRewarded = true;
            showInterstitial(false);
        }
    }

    /**
     * Notifies the activity, then restarts the ad interval clock and the rewarded back-off
     * counter.
     */
    public void userGotReward() {
        appActivity.onRewardReceived();

        saveNewTime();
        rewardedRetryAttempt = 0;
    }

    /**
     * When rewarded ads are disabled, marks them as ready so checkIfCanProceed does not wait, and
     * checks again at once.
     */
    public void initRewardedVideo() {
        if (rewardedVideoEnabled())
            loadRewarded(true);
        else {
            rewardedAdReady = true; // Won't load but shouldn't cause a wait
            checkIfCanProceed();
        }
    }

    /**
     * Off without a config; a loaded one must hold "ads_on_rewarded". With no-ads bought, rewarded
     * ads are off as well.
     */
    public boolean rewardedVideoEnabled() {
        return (mAppConfig != null && (int)mAppConfig.get("ads_on_rewarded") > 0 && !isNoAdsVersion);
    }

    //==================================================================================================

    // Tracking

    public static void CrashlyticsLog(int type, String tag, String msg) {
        // Empty messages are dropped. The type argument does not change anything: every message
        // goes to Logcat at info level under a CL/-prefixed tag, and also to Crashlytics once
        // launchOtherFrameworks has initialized Firebase.
        if (msg.equals("")) {
            return;
        }

        // If Crashlytics is enabled do
        if (mFirebaseApp != null) {
            FirebaseCrashlytics.getInstance().log(tag + ": " + msg);
        }

        // Broadcast the same debugging message to the console
        Log.i("CL/" + tag, msg);
    }

    //==================================================================================================

    // Support

    public void zendeskTicket()
    {
        // Opens the Zendesk help center with no category or section filter.
        HelpCenterActivity.builder()
                .show(appActivity);
    }

    /**
     * Type 1 filters by category id and type 2 by section id. An identifier of 0 opens the
     * unfiltered help center, and any other type with a nonzero identifier opens nothing.
     */
    public void zendeskHelpCenter(long identifier, int type)
    {
        if (identifier != 0)
        {
            if (type == 1)
            {
                HelpCenterActivity.builder()
                        .withArticlesForCategoryIds(identifier)
                        .show(appActivity);
            }
            else if (type == 2)
            {
                HelpCenterActivity.builder()
                        .withArticlesForSectionIds(identifier)
                        .show(appActivity);
            }
        }
        else
        {
            HelpCenterActivity.builder()
                    .show(appActivity);
        }
    }

    /**
     * Initializes Zendesk only when the zendesk_app_id meta-data is set, starting with an
     * anonymous identity that setUserData can replace later. Support is initialized after Zendesk
     * because it takes the Zendesk instance.
     */
    private void zendeskInit()
    {
        String zendeskAppID = getMetaData("zendesk_app_id");
        if (zendeskAppID.equals("") == false)
        {
            Zendesk.INSTANCE.init(appActivity, getMetaData("zendesk_url"), zendeskAppID, getMetaData("zendesk_client_id"));

            // Zendesk
            AnonymousIdentity identity = new AnonymousIdentity();
            Zendesk.INSTANCE.setIdentity(identity);
            Support.INSTANCE.init(Zendesk.INSTANCE);
        }
    }

    /**
     * Reads the whole stream one character at a time; the BufferedReader the caller passes in
     * absorbs the per-character reads.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * Downloads the response text, logs it and returns its cfg object converted by toMap. A body
     * without a cfg key is rejected with a JSONException, so the caller's JSON branch handles it.
     */
    public static Map<String, Object> readJsonFromUrl(String url) throws IOException, JSONException {
        URLConnection connection = new URL(url).openConnection();
        String jsonText;
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            jsonText = readAll(rd);
        }
        CrashlyticsLog(Log.INFO, "AWESOME", "Finished loading config:\n" + jsonText);
        JSONObject json = new JSONObject(jsonText);

        if (!json.has("cfg")) {
            throw new JSONException("missing param");
        }

        return toMap(json.getJSONObject("cfg"));
    }

    /**
     * Fetches the config off the UI thread and then returns to the UI thread for the update check.
     * An I/O failure retries through initAwesome until mConfigLoadTries reaches 5, while malformed
     * JSON gives up at once. Giving up calls adNetworksReady without a config, so the game still
     * goes on.
     */
    class RetrieveLoadConfigTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... urls) {
            try {
                String url = getMetaData("config_url") + "?store=play&av=" + mVersionName + "&b=" + mPackageName +  "&sv=" + mAwesomeVersion;
                CrashlyticsLog(Log.INFO, "AWESOME", "Start loading config from URL " + url);
                mAppConfig = readJsonFromUrl(url);
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkForNewAppUpdate();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                CrashlyticsLog(Log.INFO, "AWESOME", "Error loading config - probably no network or server down");

                if (mConfigLoadTries == 5) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Config load keeps failing, giving up");
                    adNetworksReady();
                    return null;
                }

                mConfigLoadTries++;
                CrashlyticsLog(Log.INFO, "AWESOME", "Retrying config load, attempt #" + mConfigLoadTries);
                MaxRetryAttempt++; // Also counts config load retries
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAwesome();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                adNetworksReady();
            }
            return null;
        }
    }

    /**
     * Starts a config download after a short delay: 1 ms on the first try and 1 s for each retry.
     * The retry path posts this call to the UI thread, so the Handler gets the main Looper.
     */
    private void initAwesome()
    {
        long retryDelay = 1;
        if (mConfigLoadTries >= 1) {
            retryDelay = TimeUnit.SECONDS.toMillis(1);
        }

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new RetrieveLoadConfigTask().execute("");
            }
        }, retryDelay);
    }

    //==================================================================================================

    // IAP

    private void adsRemoved(String sku) {
        // Hides the banner before telling the activity; restorePurchases passes an empty sku.
        hideBanner();

        appActivity.onProductPurchased(sku);
    }

    private void consumablePurchased(String sku) {
        appActivity.onConsumablePurchased(sku);
    }

    /**
     * Opens the system app-details screen for this package, where permissions such as
     * notifications can be changed.
     */
    public void launchSettingsApp()
    {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", appActivity.getPackageName(), null);
        intent.setData(uri);
        appActivity.startActivity(intent);
    }

    /**
     * Prefers the localized label resource and falls back to the literal label when labelRes is 0.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Sends plain text through a chooser: the text, plus two newlines and the link when a link is
     * given, with the subject added when it is not null.
     */
    private void shareText(String text, String subject, Uri imageUri, String sTitleLink) {

        String sTitleLinkFinal = text;

        if (sTitleLink != null) sTitleLinkFinal += "\n\n" + sTitleLink;

        Intent share = new Intent(Intent.ACTION_SEND);
        if (imageUri != null) {
            share.putExtra(Intent.EXTRA_STREAM, imageUri);

            //share image with text.
            if (subject != null) {
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            share.putExtra(Intent.EXTRA_TEXT, sTitleLinkFinal);
        } else {
            if (subject != null) {
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            share.putExtra(Intent.EXTRA_TEXT, sTitleLinkFinal);
        }

        share.putExtra(Intent.EXTRA_STREAM, imageUri);

        share.setType("text/plain");
        appActivity.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Reads the display name from the device owner's profile contact. It returns an empty string
     * when there is no profile row, no name column or no name, and when the query throws, for
     * example without permission.
     */
    public String getName() {
        String name = "";
        try {
            Cursor nameCursor = appActivity.getContentResolver().query(
                    ContactsContract.Profile.CONTENT_URI, null, null, null, null);

            int count = nameCursor.getCount();
            if (count > 0) {
                nameCursor.moveToFirst();
                int nameIndex = nameCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                String name_from_contact = "";
                if (nameIndex >= 0)
                    name_from_contact = nameCursor.getString(nameIndex);

                if (name_from_contact != null)
                    name = name_from_contact;
            }
            nameCursor.close();
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * On each resume it re-offers an immediate update that Play reports as in progress, or shows
     * the restart snackbar for a downloaded one. It rechecks the notification permission the same
     * way configurePush does, shows a launch interstitial when the app had gone to the background
     * or an ad had closed, and after initialization rebuilds the banner if none exists.
     */
    public void onResume()
    {
        // In-app update: resume paused update
        if (mAppUpdateManager != null) {
            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> {
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                        && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        mAppUpdateManager.startUpdateFlowForResult(
                                updateInfo,
                                AppUpdateType.IMMEDIATE,
                                appActivity,
                                REQUEST_CODE_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        CrashlyticsLog(Log.WARN, "AWESOME", "Failed to resume immediate update: " + e.getMessage());
                    }
                } else if (updateInfo.installStatus() ==
                        com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                    showFlexibleUpdateReadySnackbar();
                }
            });
        }

        // handleNotificationPermissionGranted runs on every resume while the permission is
        // granted, so the FCM token and topic subscription are refreshed each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(appActivity, android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                // Permission is already granted
                handleNotificationPermissionGranted();
            }
            else {
                // Permission is not granted, check if we should show the rationale
                if (ActivityCompat.shouldShowRequestPermissionRationale(appActivity, android.Manifest.permission.POST_NOTIFICATIONS)) {
                    handleNotificationPermissionDenied();
                }
            }
        }

        if (showAdOnFg) {
            CrashlyticsLog(Log.INFO, "AWESOME", "App went to foreground");
            showInterstitial(true);
        }

        if (awesomeAlreadyInitialized) {
            resetBanners();
        }
    }

    /**
     * Arms the foreground interstitial for the next onResume; showInterstitial's own checks still
     * apply then.
     */
    public void onPause()
    {
        showAdOnFg = true;
        CrashlyticsLog(Log.INFO, "AWESOME", "App went to background");
    }

    /**
     * Removes the install listener so the update manager no longer calls back into this object.
     */
    public void onDestroy()
    {
        unregisterFlexibleUpdateListener();
    }

    public void setConsentStatus()
    {
    }

    //==================================================================================================

    // BILLING
    public void initBilling(FirstClassMediaActivity activity, final String consumableProductsList, final String nonconsumableProductsList, final String subscriptionProductsList)
    {
        // Billing is skipped on both stores when no remove-ads sku is configured;
        // billingProductsReady then stays true, so nothing waits on billing.
        if (mSku.equals(""))
            return;

        if (!mIsForAmazon) {
            mSkuProducts = new ArrayList<>();
            mPurchasedSkuProducts = new ArrayList<>();

            // The Play connector acknowledges purchases automatically. Each product list is a
            // comma-separated string with spaces around the commas trimmed, and an empty list
            // leaves that product type unset.
            billingConnector = new BillingConnector(activity, getMetaData("com.google.app.key"), null)
                    .autoAcknowledge()
                    .enableLogging();

            if (!consumableProductsList.isEmpty()) {
                billingConnector.setConsumableIds(Arrays.asList(consumableProductsList.split("\\s*,\\s*")));
            }
            if (!nonconsumableProductsList.isEmpty()) {
                billingConnector.setNonConsumableIds(Arrays.asList(nonconsumableProductsList.split("\\s*,\\s*")));
            }
            if (!subscriptionProductsList.isEmpty()) {
                billingConnector.setSubscriptionIds(Arrays.asList(subscriptionProductsList.split("\\s*,\\s*")));
            }
            // Set false just before connecting, so checkIfCanProceed and adNetworksReady hold
            // until onProductsFetched arrives.
            billingProductsReady = false;
            billingConnector.setBillingEventListener(this);
            billingConnector.connect();

        } else {
            // amazon
            mAmazonIapManager = new AmazonIapManager(activity.getBaseContext(), this, mSku);
        }
    }

    /**
     * Linear search by product id that returns null until the details have been fetched; the list
     * exists only after initBilling has run on a Play build.
     */
    public ProductInfo getProductInfo(String productId) {
        for (int i = 0; i < mSkuProducts.size(); ++i) {
            if (mSkuProducts.get(i).getProduct().equals(productId))
                return mSkuProducts.get(i);
        }
        return null;
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        for (int i = 0; i < mPurchasedSkuProducts.size(); ++i) {
            if (mPurchasedSkuProducts.get(i).getProduct().equals(productId))
                return mPurchasedSkuProducts.get(i);
        }
        return null;
    }

    public boolean isPurchased(String productId) {
        return (getPurchaseInfo(productId) != null);
    }

    /**
     * An unknown product id is logged and ignored.
     */
    public void consumePurchase(String productId) {
        PurchaseInfo purchaseInfo = getPurchaseInfo(productId);
        if (purchaseInfo == null) {
            CrashlyticsLog(Log.INFO, "AWESOME", "tried to consume unexistant puchase");
            return;
        }

        billingConnector.consumePurchase(purchaseInfo);
    }

    public void purchaseSubscription(String productId) {
        billingConnector.subscribe(appActivity, productId);
    }

    public void upgradeToSubscription(String productId) {
        billingConnector.upgradeSubscription(appActivity, productId);
    }

    /**
     * Reports false whenever no Play connector exists, as on Amazon builds or after initBilling
     * returned early, whatever the field holds.
     */
    public boolean isNoAdsVersion()
    {
        if (billingConnector == null)
            return false;

        return isNoAdsVersion;
    }

    public void removeAds()
    {
        logEvent("removeads_iap_buy");
        purchase(mSku);
    }

    /**
     * Routes the purchase to the store this build targets, and does nothing when that store's
     * billing was not set up.
     */
    public void purchase(String productId)
    {
        if (!mIsForAmazon) {
            if (billingConnector != null)
                billingConnector.purchase(appActivity, productId);
        }
        else {
            if (mAmazonIapManager != null)
                mAmazonIapManager.purchase(productId);
        }
    }

    public void purchaseConsumable(String productId)
    {
        logEvent("purchaseConsumable_" + productId);
        purchase(productId);
    }

    public void subscribeTo(String productId)
    {
        logEvent("subscribeTo_" + productId);
        purchaseSubscription(productId);
    }

    public void upgradeTo(String productId)
    {
        logEvent("upgradeTo_" + productId);
        upgradeToSubscription(productId);
    }

    /**
     * Listener callback forwarded straight to the activity, without changing isNoAdsVersion.
     */
    @Override
    public void onProductPurchased(String productId) {
        appActivity.onProductPurchased(productId);
    }

    /**
     * Price string of the remove-ads product, or an empty string when none is configured or its
     * details have not arrived.
     */
    public String getIapPrice()
    {
        if (!mSku.isEmpty())
            return getPriceForSku(mSku);
        else
            return "";
    }

    /**
     * Price string of the sku_premium product, with the same empty-string cases as getIapPrice.
     */
    public String getSubscrPrice()
    {
        String sku = getMetaData("sku_premium");
        if (!sku.isEmpty())
            return getPriceForSku(sku);
        else
            return "";
    }

    /**
     * Builds a map from sku to price string for the game. Skus whose details have not arrived map
     * to an empty string, and blank entries left by the meta-data split are skipped.
     */
    public JSONObject getConsumableIapPrices()
    {
        JSONObject iapPrices = new JSONObject();

        if (mConsumablesSku == null || mConsumablesSku.isEmpty())
            return iapPrices;

        for (String sku : mConsumablesSku)
        {
            if (sku.isEmpty())
                continue;

            try {
                String strValue = getPriceForSku(sku);
                CrashlyticsLog(Log.INFO, "AWESOME", "retrieved consumable price "+ strValue +" for SKU "+ sku);
                iapPrices.put(sku, strValue);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return iapPrices;
    }

    /**
     * Same as getConsumableIapPrices for the subscription skus.
     */
    public JSONObject getSubscriptionPrices()
    {
        JSONObject iapPrices = new JSONObject();

        if (mSubscriptionsSku == null || mSubscriptionsSku.isEmpty())
            return iapPrices;

        for (String sku : mSubscriptionsSku)
        {
            if (sku.isEmpty())
                continue;

            try {
                String strValue = getPriceForSku(sku);
                CrashlyticsLog(Log.INFO, "AWESOME", "retrieved subscription price "+ strValue +" for SKU "+ sku);
                iapPrices.put(sku, strValue);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return iapPrices;
    }

    /**
     * One-time products use their single offer price. Subscriptions use the first pricing phase of
     * the first offer, which may be an introductory or trial phase rather than the recurring
     * price. Other types give an empty string.
     */
    private String getFormattedPrice(ProductInfo skuDetails)
    {
        if (skuDetails == null)
            return "";

        String formattedPrice = "";
        if (skuDetails.getSkuProductType() == SkuProductType.CONSUMABLE ||
            skuDetails.getSkuProductType() == SkuProductType.NON_CONSUMABLE) {
            formattedPrice = skuDetails.getOneTimePurchaseOfferFormattedPrice();
        }
        else if (skuDetails.getSkuProductType() == SkuProductType.SUBSCRIPTION) {
            List<SubscriptionOfferDetails> listDetails = skuDetails.getSubscriptionOfferDetails();
            if (listDetails != null && !listDetails.isEmpty())  {
                List<SubscriptionOfferDetails.PricingPhases> pricingPhases = listDetails.get(0).getPricingPhases();
                if (pricingPhases != null && !pricingPhases.isEmpty()) {
                    formattedPrice = pricingPhases.get(0).getFormattedPrice();
                }
            }
        }

        return formattedPrice;
    }

    /**
     * Uses the same offer and phase selection as getFormattedPrice, returning the currency code
     * instead of the price.
     */
    private String getCurrencyCode(ProductInfo skuDetails)
    {
        if (skuDetails == null)
            return "";

        String currencyCode = "";
        if (skuDetails.getSkuProductType() == SkuProductType.CONSUMABLE ||
            skuDetails.getSkuProductType() == SkuProductType.NON_CONSUMABLE) {
            currencyCode = skuDetails.getOneTimePurchaseOfferPriceCurrencyCode();
        }
        else if (skuDetails.getSkuProductType() == SkuProductType.SUBSCRIPTION) {
            List<SubscriptionOfferDetails> listDetails = skuDetails.getSubscriptionOfferDetails();
            if (listDetails != null && !listDetails.isEmpty())  {
                List<SubscriptionOfferDetails.PricingPhases> pricingPhases = listDetails.get(0).getPricingPhases();
                if (pricingPhases != null && !pricingPhases.isEmpty()) {
                    currencyCode = pricingPhases.get(0).getPriceCurrencyCode();
                }
            }
        }

        return currencyCode;
    }

    /**
     * On Play builds it returns an empty string when the product's details have not been fetched;
     * on Amazon builds it asks the Amazon manager directly.
     */
    String getPriceForSku(String productId) {
        if (!mIsForAmazon) {
            ProductInfo skuDetails = getProductInfo(productId);
            if (skuDetails == null) {
                CrashlyticsLog(Log.ERROR, "AWESOME", "getProductInfo returned null for SKU " + productId);
                return "";
            }

            return getFormattedPrice(skuDetails);
        }
        else {
            return mAmazonIapManager.getPrice(productId);
        }
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Stores new product details, publishes a currency symbol for the game, then marks billing
     * ready and resumes the launch: it calls adNetworksReady if ads had already finished, and
     * checkIfCanProceed otherwise. With several products, the last one with a valid currency code
     * sets currencySymbol.
     */
    @Override
    public void onProductsFetched(@NonNull List<ProductInfo> productDetails) {
        for (int i = 0; i < productDetails.size(); ++i)
        {
            ProductInfo skuDetails = productDetails.get(i);
            String currencyCode = getCurrencyCode(skuDetails);
            if (getProductInfo(skuDetails.getProduct()) == null) {
                mSkuProducts.add(skuDetails);
            }

            if (currencyCode != null && !currencyCode.isEmpty()) {
                try {
                    Currency currency = Currency.getInstance(currencyCode);
                    // For example, USD under an en_US locale gives $, while an unknown code throws
                    // and is only logged.
                    String currencySymbol = currency.getSymbol(Locale.getDefault());
                    Cocos2dxHelper.setStringForKey("currencySymbol", currencySymbol);
                } catch (Exception e) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "Failed to get currency symbol for: " + currencyCode);
                }
            }
        }

        billingProductsReady = true;
        CrashlyticsLog(Log.INFO, "AWESOME", "Finished loading billing product details");
        if (adInitializationReady) {
            adNetworksReady();
        } else {
            checkIfCanProceed();
        }
    }

    /**
     * Adds owned purchases whose product ids are new, then derives isNoAdsVersion from the
     * remove-ads sku, the sku_premium product or a saved isFullVersion flag. Once it is true,
     * isFullVersion and adsPurchased are stored, so later fetches keep the state.
     */
    @Override
    public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
        for (int i = 0; i < purchases.size(); ++i)
        {
            PurchaseInfo purchaseInfo = purchases.get(i);
            if (getPurchaseInfo(purchaseInfo.getProduct()) == null)
                mPurchasedSkuProducts.add(purchaseInfo);
        }

        isNoAdsVersion = (isPurchased(mSku) || isPurchased(getMetaData("sku_premium")) || Cocos2dxHelper.getBoolForKey("isFullVersion", false));
        if (isNoAdsVersion)
        {
            Cocos2dxHelper.setBoolForKey("isFullVersion", true);

            Cocos2dxHelper.setBoolForKey("adsPurchased", true);
        }
    }

    /**
     * Every acknowledged product, whatever its type, switches ads off and goes through adsRemoved.
     */
    @Override
    public void onPurchaseAcknowledged(PurchaseInfo purchaseInfo) {
        String productId = purchaseInfo.getProduct();
        CrashlyticsLog(Log.INFO, "AWESOME", productId + " IS PURCHASED!");

        logEvent("new_purchased_" + productId);

        isNoAdsVersion = true;

        CrashlyticsLog(Log.INFO, "AWESOME", "ADS REMOVED");
        adsRemoved(productId);
    }

    /**
     * Consumables go to the activity's consumable handler, and every other product goes through
     * adsRemoved. A purchase is recorded when its product is new, or for a consumable whose order
     * id matches the stored one.
     */
    @Override
    public void onProductsPurchased(List<PurchaseInfo> purchases) {
        for (int i = 0; i < purchases.size(); ++i)
        {
            PurchaseInfo purchaseInfo = purchases.get(i);
            PurchaseInfo existingPurchaseInfo = getPurchaseInfo(purchaseInfo.getProduct());
            boolean bIsConsumable = (purchaseInfo.getSkuProductType()) == SkuProductType.CONSUMABLE;
            if (existingPurchaseInfo == null || (bIsConsumable && purchaseInfo.getOrderId().equals(existingPurchaseInfo.getOrderId()))) {
                mPurchasedSkuProducts.add(purchaseInfo);
            }

            logEvent("new_purchased_" + purchaseInfo.getProduct());

            if (bIsConsumable) {
                CrashlyticsLog(Log.INFO, "AWESOME", "CONSUMABLE PURCHASED");

                consumablePurchased(purchaseInfo.getProduct());
            } else {
                CrashlyticsLog(Log.INFO, "AWESOME", "PRODUCT PURCHASED");

                adsRemoved(purchaseInfo.getProduct());
            }
        }
    }

    @Override
    public void onPurchaseConsumed(PurchaseInfo purchaseInfo) {

    }

    @Override
    public void onBillingError() {

    }

    /**
     * Only ITEM_ALREADY_OWNED has an effect: it switches ads off and reports a purchase with an
     * empty product id to the activity. Other errors are only logged.
     */
    @Override
    public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
        CrashlyticsLog(Log.INFO, "AWESOME", "BILLING ERROR: " + response.getErrorType());

        switch (response.getErrorType()) {
            default:
                break;

            case ITEM_ALREADY_OWNED:
                isNoAdsVersion = true;

                appActivity.onProductPurchased("");
                break;
        }
    }

    //==================================================================================================

    // AdMob banner

    public void createAdMobBanner() {
    }

    //==================================================================================================

    // Facebook

    public void loadFacebookInterstitial() {}

    public void createFacebookBanner() {

    }

    //==================================================================================================

    // SuperSonic

    public void loadIronSourceInterstitial()
    {

    }

    //==================================================================================================

    // Unity Ads

    public void loadUnityAdsInterstitial() {
    }

    //==================================================================================================

    // Amazon Ads

    public void createAmazonBanner() {
    }

    public void loadAmazonInterstitial() {
    }

    void initAmazonAds() {
    }
}
