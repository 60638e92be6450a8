/*
 * Handles SHOW_NOTIFICATION start commands by posting a notification built from the intent's
 * title, body and notificationID extras, then stops itself. Tapping the notification reopens
 * FirstClassMediaActivity with all of the intent's extras. Any other action, or a null intent,
 * only stops the service.
 */
package org.zalrovan.awesome;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Target of the alarms set by AwesomeSDK.scheduleNotification. Shows the scheduled notification
 * on the "general" channel; tapping it opens the game with the alarm's extras.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null && "SHOW_NOTIFICATION".equals(intent.getAction()))
            showNotification(intent);

        // stopSelf(startId) stops the service only if no newer start request has arrived.
        // START_NOT_STICKY keeps the system from restarting it with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(Intent intent)
    {
        // This ID's hashCode is both the PendingIntent request code and the notification id, so a
        // repeated ID replaces the earlier notification and its tap intent instead of adding a
        // second one.
        String notificationId = intent.getStringExtra("notificationID");

        Intent openApp = new Intent(this, FirstClassMediaActivity.class);
        openApp.putExtras(intent);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP brings an
        // existing game activity to the front instead of stacking another on top of it.
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of a PendingIntent that has the same request
        // code. From Android 12 (S) a mutability flag is mandatory, so IMMUTABLE is added there.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId.hashCode(), openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));

        // From Android 8 the "general" channel must already exist for this to appear.
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "general")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(notificationId.hashCode(), builder.build());
        AwesomeSDK.CrashlyticsLog(android.util.Log.INFO, "AWESOME", "Showing notification with ID: " + notificationId);
    }
}
