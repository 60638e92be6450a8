/*
 * Checks what the first launch writes to the cocos2dx prefs before any config (Android version,
 * locale codes, metric flag, launch count 1), and what startup then does: an empty billing product
 * list, adNetworksReady, the already-used flag and the general notification channel.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;

import org.junit.Test;

public class StartTest extends GameTestBase
{
    @Test
    public void startupOnTheStandInConfigReachesAdNetworksReady() throws Exception
    {
        launch();
        SharedPreferences prefs = prefs();
        assertEquals(Build.VERSION.SDK_INT, prefs.getInt("androidVersion", 0));
        assertEquals("en", prefs.getString("languageCode", null));
        assertEquals("US", prefs.getString("countryCode", null));
        assertEquals(0, prefs.getInt("isMetric", -1));
        assertEquals(1, prefs.getInt("timesAppLaunched", 0));

        startup();

        assertTrue(logged("BillingConnector", "products: 0"));
        assertTrue(game().contains("adNetworksReady null"));
        assertTrue(prefs.getBoolean("awesomeAlreadyUsed", false));
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("general"));
    }
}
