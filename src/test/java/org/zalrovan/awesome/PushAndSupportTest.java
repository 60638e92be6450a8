/*
 * Covers notification permission and subscription state, local notifications scheduled through
 * AlarmManager, Firebase logging and user properties, and Zendesk help-center launches. Integer
 * prefs are read with 9 as the default, so a missing key is never confused with a stored -1, 0 or
 * 1. pushStatusMessages counts the exact updatePushStatus messages the game heard. Permission
 * state is set through Robolectric shadows, either before startup or between a prompt and a
 * resume.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import zendesk.core.Zendesk;
import zendesk.support.guide.HelpCenterActivity;

public class PushAndSupportTest extends GameTestBase
{
    private static final String PUSH = Manifest.permission.POST_NOTIFICATIONS;

    private ShadowAlarmManager alarms()
    {
        // Robolectric's shadow records each alarm, so its trigger time and PendingIntent can be
        // inspected.
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    private static int pushStatusMessages()
    {
        // frequency uses equals, so only exact messages count.
        return Collections.frequency(game(), "updatePushStatus null");
    }

    @Test
    public void grantedPermissionAtStartupStoresTokenAndSubscribes() throws Exception
    {
        launch();
        // Granted after launch but before startup, so the startup permission check sees it.
        shadowOf(activity.getApplication()).grantPermissions(PUSH);
        startup();

        assertFalse(prefs().getString("pushToken", "").isEmpty());
        // 1 means enabled and subscribed; the default 9 would show that the key was never written.
        assertEquals(1, prefs().getInt("pushEnabled", 9));
        assertEquals(1, prefs().getInt("pushSubscribed", 9));
        // Exactly one status message from startup.
        assertEquals(1, pushStatusMessages());
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("general"));
    }

    @Test
    public void rationaleDueAtStartupReportsPushOff() throws Exception
    {
        launch();
        // When a rationale is due, startup stores pushEnabled as 0 and still tells the game once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PUSH, true);
        startup();

        assertEquals(0, prefs().getInt("pushEnabled", 9));
        assertEquals(1, pushStatusMessages());
    }

    @Test
    public void undecidedPermissionStaysUnknownUntilPromptAndResume() throws Exception
    {
        launch();
        startup();
        // Neither granted nor a rationale due: -1 is stored and the game hears nothing.
        assertEquals(-1, prefs().getInt("pushEnabled", 9));
        assertEquals(0, pushStatusMessages());

        action("promptPushPermission");
        // The prompt requests only POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{PUSH}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(PUSH);
        // Granting alone changes nothing; the resume after a pause is what re-checks and stores 1.
        controller.pause().resume();
        idle();
        assertEquals(1, prefs().getInt("pushEnabled", 9));
        assertEquals(1, prefs().getInt("pushSubscribed", 9));
    }

    @Test
    public void unsubscribeAndSubscribeSetTheFlagAndTellTheGame() throws Exception
    {
        launch();
        // Works without startup or a config.
        action("unsubscribeNotifications");
        assertEquals(0, prefs().getInt("pushSubscribed", 9));
        assertEquals(1, pushStatusMessages());

        action("subscribeNotifications");
        assertEquals(1, prefs().getInt("pushSubscribed", 9));
        // Each call sends one more status message, so the count goes from 1 to 2.
        assertEquals(2, pushStatusMessages());
    }

    @Test
    public void localNotificationShowsOnGeneralAndTapOpensTheAppWithExtras() throws Exception
    {
        launch();
        // Taken before the action; the 5000 ms tolerance below covers the time in between, and 30
        // minutes gives now + 1,800,000 ms.
        long now = System.currentTimeMillis();
        action("setnotification-", "text", "Come back", "id", "daily", "afterMinutes", 30);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(now + 30 * 60_000, alarm.getTriggerAtMs(), 5000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Starting the messaging service with the alarm's saved intent does what firing the alarm
        // would do, and posts the notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, fired).create().startCommand(0, 1);

        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("general", shown.getChannelId());
        assertEquals("Come back", shadowOf(shown).getContentText().toString());
        // The tap intent opens the activity and carries info and the notification id as extras.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FirstClassMediaActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("UpgradeScene", tapped.getStringExtra("info"));
        assertEquals("daily", tapped.getStringExtra("notificationID"));
    }

    @Test
    public void sameIdReplacesTheAlarmAndCancelRemovesOnlyThatId() throws Exception
    {
        launch();
        action("setnotification-", "text", "A", "id", "daily", "afterMinutes", 30);
        action("setnotification-", "text", "Other", "id", "weekly", "afterMinutes", 90);
        // Same id as the first alarm, so it replaces it: two alarms remain, and B at 60 minutes
        // comes before Other at 90.
        action("setnotification-", "text", "B", "id", "daily", "afterMinutes", 60);
        assertEquals(2, alarms().getScheduledAlarms().size());
        // The notification text travels in the body extra.
        assertEquals("B", shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("body"));

        // Cancelling daily leaves only the weekly alarm.
        action("cancelnotification-", "id", "daily");
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals("Other", shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("body"));
    }

    @Test
    public void logEventReachesAnalyticsAndLogLinesReachCrashlyticsOnceFirebaseIsUp() throws Exception
    {
        // A null Firebase app makes launch behave as if Firebase were not yet set up.
        ReflectionHelpers.setStaticField(AwesomeSDK.class, "mFirebaseApp", null); // as in a fresh process
        launch();
        assertTrue(logged("CL/AWESOME", "Init SDK version"));
        // Before startup, log lines reach logcat but not Crashlytics.
        assertFalse(logged("FirebaseCrashlytics", "Init SDK version"));

        startup();
        action("logEvent", "event", "level_up");
        assertTrue(logged("FirebaseAnalytics", "event level_up"));
        // Once startup has run, log lines also reach Crashlytics, prefixed with the tag.
        assertTrue(logged("FirebaseCrashlytics", "AWESOME: logEvent: level_up"));
    }

    @Test
    public void userOriginIsSetUnlessEmptyAndUserDataSetsIdentityAndCollection() throws Exception
    {
        launch();
        startup();
        // An empty origin is neither stored nor sent as a user property.
        sdk.setUserOrigin("");
        assertFalse(prefs().contains("origin"));
        assertFalse(logged("FirebaseAnalytics", "user property origin"));
        sdk.setUserOrigin("facebook");
        assertEquals("facebook", prefs().getString("origin", ""));
        assertTrue(logged("FirebaseAnalytics", "user property origin=facebook"));

        // Analytics collection is switched off first, and the event check below asserts that
        // events still reach analytics after setUserData.
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(false); // as left by an earlier session
        sdk.setUserData("Bob", "bob@mail.example");
        action("logEvent", "event", "after_user_data");
        assertTrue(logged("FirebaseAnalytics", "event after_user_data"));
        // Zendesk keeps the identity in a private field, so it is read by reflection.
        Object identity = ReflectionHelpers.getField(Zendesk.INSTANCE, "identity");
        assertEquals("Bob", ReflectionHelpers.<String>getField(identity, "name"));
        assertEquals("bob@mail.example", ReflectionHelpers.<String>getField(identity, "email"));
    }

    @Test
    public void sendFeedbackOpensTheWholeHelpCenter() throws Exception
    {
        launch();
        startup();
        action("sendFeedback");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
        // No extras means the whole help center with no category or section filter.
        assertNull(started.getExtras());
    }

    @Test
    public void helpCenterOpensAllOrACategoryOrASectionByType() throws Exception
    {
        launch();
        startup();
        // Id 0 opens everything even with type 1; type 1 filters by category, type 2 by section,
        // and type 3 starts no activity.
        sdk.zendeskHelpCenter(0, 1);
        assertNull(shadowOf(activity).getNextStartedActivity().getExtras());
        sdk.zendeskHelpCenter(7, 1);
        assertArrayEquals(new long[]{7}, shadowOf(activity).getNextStartedActivity().getLongArrayExtra("category_ids"));
        sdk.zendeskHelpCenter(8, 2);
        assertArrayEquals(new long[]{8}, shadowOf(activity).getNextStartedActivity().getLongArrayExtra("section_ids"));
        sdk.zendeskHelpCenter(9, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void zendeskIsSetUpAtStartupOnlyWithAnAppId() throws Exception
    {
        launch();
        // Set after launch but before startup, which is when the app id is checked.
        setMetaData("zendesk_app_id", "");
        startup();
        assertFalse(logged("CL/AWESOME", "for key zendesk_url"));

        setMetaData("zendesk_app_id", "awesome-app");
        // Sending initAwesomeSDK again with a non-empty app id makes Zendesk set up, which logs
        // the zendesk_url lookup.
        action("initAwesomeSDK");
        assertTrue(logged("CL/AWESOME", "for key zendesk_url"));
    }
}
