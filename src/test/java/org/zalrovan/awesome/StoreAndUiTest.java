/*
 * Robolectric tests that fire the game's named actions through GameTestBase and check what reaches
 * Android: intents for store, share and settings links, in-app reviews counted from ReviewManager
 * log lines, Cocos2dx preference keys, window flags, a dialog and messages to the game. Most tests
 * call launch and then startup before any action. The device-parameter and profile-name tests use
 * the SDK object straight after launch. Store tests start with no resolvers, where market and amzn
 * links are opened, then register resolvers through answers so that web and Play overlay intents
 * are the ones started.
 */
package org.zalrovan.awesome;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import games.moisoni.google_iab.BillingConnector;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class StoreAndUiTest extends GameTestBase
{
    /**
     * Play Store web prefix; tests append a package id and, for store links, a referrer, while the
     * share text ends with it and the bare package.
     */
    static final String PLAY = "https://play.google.com/store/apps/details?id=";

    String opened()
    {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // successive calls read started intents in order; with none started it gives null and
        // getDataString throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Makes intent resolvable, and unresolvable ones throw as on a device. */
    void answers(Intent intent)
    {
        // With checking on, an intent starts only if it has resolve info; the first test leaves it
        // off, so its market links start with no registration.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    float num(String key, float dflt)
    {
        // Callers pass a default that differs from the expected value, as offset_top read with -1
        // and expected 0, so a missing key fails the check.
        return prefs().getFloat(key, dflt);
    }

    long reviews()
    {
        // ShadowLog keeps every line logged during a test, so this count is cumulative and tests
        // compare it with totals, not deltas.
        return ShadowLog.getLogsForTag("ReviewManager").size();
    }

    @Test
    public void storeActionsOpenTheMarketPageWithTheConfigReferrer() throws Exception
    {
        launch();
        startup();

        // Each opened call consumes one started intent, so actions and checks must alternate;
        // rateAppNow and shareStory both point at the app's own id.
        action("goToPremiumApp");
        assertEquals("market://details?id=org.zalrovan.awesome.premium&referrer=awesome", opened());
        action("showMoreApps");
        assertEquals("market://details?id=org.zalrovan.CallSanta&referrer=awesome", opened());
        action("showInAppStore", "id", "com.other");
        assertEquals("market://details?id=com.other&referrer=awesome", opened());
        action("rateAppNow");
        assertEquals("market://details?id=org.zalrovan.awesome&referrer=awesome", opened());
        action("shareStory");
        assertEquals("market://details?id=org.zalrovan.awesome&referrer=awesome", opened());
    }

    @Test
    public void storeLinksTakeTheWebPageWithoutStoreAppAndThePlayOverlayWhenPlayAnswers() throws Exception
    {
        launch();
        startup();
        String web = PLAY + "org.zalrovan.awesome.premium&referrer=awesome";
        answers(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        action("goToPremiumApp");
        assertEquals(web, opened());

        Intent overlay = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY + "com.other&referrer=org.zalrovan.awesome"))
                .setPackage("com.android.vending");
        answers(overlay);
        action("showInAppStore", "id", "com.other");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, package, component and categories but not
        // extras, so the overlay and callerId extras are checked on their own.
        assertTrue(overlay.filterEquals(started));
        assertTrue(started.getBooleanExtra("overlay", false));
        assertEquals("org.zalrovan.awesome", started.getStringExtra("callerId"));
    }

    @Test
    public void amazonDeviceLinksToTheAmazonStore() throws Exception
    {
        onAmazonDevice();
        launch();
        startup();
        action("showMoreApps");
        assertEquals("amzn://apps/android?p=org.zalrovan.CallSanta&referrer=awesome", opened());
        String web = "http://www.amazon.com/gp/mas/dl/android?p=org.zalrovan.awesome.premium&referrer=awesome";
        answers(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        action("goToPremiumApp");
        assertEquals(web, opened());
    }

    @Test
    public void rateAppRunsTheInAppReview() throws Exception
    {
        launch();
        startup();
        action("rateApp");
        assertEquals(1, reviews());
    }

    @Test
    public void rateAlertReviewsWhenEventsAndLaunchesReachTheConfigThenResets() throws Exception
    {
        launch();
        action("couldShowRateAlert"); // no config yet: only counted
        launch();
        startup();
        // One event before startup and two after make three events over two launches; the review
        // comes with the third, and both counters are then back at 0.
        action("couldShowRateAlert");
        assertEquals(0, reviews());
        action("couldShowRateAlert");
        assertEquals(1, reviews());
        assertEquals(0, Cocos2dxHelper.getIntegerForKey("amountRateEvents", -1));
        assertEquals(0, Cocos2dxHelper.getIntegerForKey("timesAppLaunched", -1));

        // Three more events with no launch since the reset bring no second review, while the event
        // count climbs to 3.
        for (int i = 0; i < 3; i++)
            action("couldShowRateAlert");
        assertEquals(1, reviews());
        assertEquals(3, Cocos2dxHelper.getIntegerForKey("amountRateEvents", -1));
    }

    @Test
    public void rateAlertStaysQuietWhenRatingIsOffOrAnswered() throws Exception
    {
        // These thresholds bring a review on the first event once can_rate is 1; with 0 the launch
        // count stays 0.
        cfg.put("can_rate", 0).put("events_til_rate", 1).put("launches_til_rate", 0);
        launch();
        startup();
        action("couldShowRateAlert");
        assertEquals(0, Cocos2dxHelper.getIntegerForKey("timesAppLaunched", -1));

        cfg.put("can_rate", 1);
        launch();
        startup();
        // Each flag is set alone and cleared before the next, so each by itself must keep the
        // review away; after all are cleared one event brings it.
        for (String flag : new String[] {"wentToRate", "nolove", "love"}) {
            Cocos2dxHelper.setIntegerForKey(flag, 1);
            action("couldShowRateAlert");
            Cocos2dxHelper.setIntegerForKey(flag, 0);
        }
        assertEquals(0, reviews());
        action("couldShowRateAlert");
        assertEquals(1, reviews());
    }

    @Test
    public void shareAppOpensAChooserWithMessageAndStoreUrl() throws Exception
    {
        launch();
        startup();
        action("shareApp", "shareMessage", "Try it");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the ends of the text are fixed: message and newline first, a blank line and the
        // Play page without referrer last; the text doubles as the failure message.
        assertTrue(text, text.startsWith("Try it\n") && text.endsWith("\n\n" + PLAY + "org.zalrovan.awesome"));
        assertEquals("Awesome", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(Cocos2dxHelper.getBoolForKey("alreadyShared", false));
    }

    @Test
    public void fixButtonsTellsTheGameItsButtonsAndARemoveAdsPurchase() throws Exception
    {
        launch();
        startup();
        action("fixButtons");
        // contains matches a whole message, so key order and every value in the JSON must match
        // exactly.
        assertTrue(game().contains("fixButtonsNow {\"hasRemovedAds\":false,\"isMoreAppsEnabled\":1,\"isOffline\":0,\"canRate\":0}"));

        BillingConnector.grant("remove_ads");
        action("removeAds");
        action("fixButtons");
        // The earlier fixButtonsNow message is still in the list, so only the last one is checked
        // for the purchase.
        assertTrue(game().get(game().size() - 1).startsWith("fixButtonsNow {\"hasRemovedAds\":true"));
    }

    @Test
    public void deviceParamsStoreAPhonesScreenAndBannerHeight() throws Exception
    {
        launch();
        sdk.setDeviceParams(true);
        assertFalse(Cocos2dxHelper.getBoolForKey("is_tablet", true));
        assertFalse(Cocos2dxHelper.getBoolForKey("has_notch", true));
        assertEquals(0, num("offset_top", -1), 0);
        // 470 is the height of Robolectric's default 320 by 470 dp mdpi screen.
        assertEquals(470, num("screen_height", 0), 0);
        assertEquals(50, num("banner_height", 0), 0);

        sdk.prepareConsent(true);
        sdk.setDeviceParams(true);
        assertEquals(0, num("banner_height", -1), 0);
    }

    @Test
    @Config(qualifiers = "w400dp-h500dp")
    public void aSquarishScreenIsATabletOnlyWhenAsked() throws Exception
    {
        launch();
        // At 400 by 500 dp the argument decides the result: false gives a phone, true a tablet.
        sdk.setDeviceParams(false);
        assertFalse(Cocos2dxHelper.getBoolForKey("is_tablet", true));
        sdk.setDeviceParams(true);
        assertTrue(Cocos2dxHelper.getBoolForKey("is_tablet", false));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xhdpi")
    public void aLargeScreenIsATablet() throws Exception
    {
        launch();
        sdk.setDeviceParams(false);
        assertTrue(Cocos2dxHelper.getBoolForKey("is_tablet", false));
        // The flag is on even with false here, and 180 matches 90 dp at xhdpi's density of 2, as
        // the phone's 50 matches 50 dp at mdpi.
        assertEquals(180, num("banner_height", 0), 0);
    }

    @Test
    public void uiActionsKeepTheScreenOnOpenSettingsAndLog() throws Exception
    {
        launch();
        startup();
        action("idleTimerOff");
        assertNotEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        action("idleTimerOn");
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);

        action("goToSettings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:org.zalrovan.awesome", settings.getDataString());

        action("logme", "event", "hello game");
        assertTrue(logged("CL/AWESOME", "hello game"));
        assertEquals("Awesome", AwesomeSDK.getApplicationName(activity));
    }

    @Test
    public void getNameGivesTheProfileNameOrNothing() throws Exception
    {
        launch();
        assertEquals("", sdk.getName());
        // BaseCursor throws on any method not overridden, so each call the SDK may make gets a
        // fixed answer: one row, column 0 for any name, Ann for any index, and a close that does
        // nothing.
        shadowOf(activity.getContentResolver()).setCursor(ContactsContract.Profile.CONTENT_URI, new BaseCursor() {
            public int getCount() { return 1; }
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int index) { return "Ann"; }
            public void close() { }
        });
        assertEquals("Ann", sdk.getName());
    }

    @Test
    public void otherPremiumSwitchesInterstitialsOffAndOn() throws Exception
    {
        launch();
        startup();
        // The first check proves no Showing ad line before the switch back, so the later true one
        // must come from the second showInterstitialForMenu.
        action("setOtherPremium");
        action("showInterstitialForMenu");
        assertFalse(logged("CL/AWESOME", "Showing ad"));
        action("setNoOtherPremium");
        action("showInterstitialForMenu");
        assertTrue(logged("CL/AWESOME", "Showing ad"));
    }

    @Test
    public void authentificationAlertShowsAndResumesOnOk() throws Exception
    {
        launch();
        startup();
        sdk.showAuthentificationAlert();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(logged("CL/AWESOME", "App went to foreground"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The foreground line, absent while the dialog showed, is expected only once OK was
        // clicked and idle has run.
        assertTrue(logged("CL/AWESOME", "App went to foreground"));
    }
}
