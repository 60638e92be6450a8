/*
 * Checks purchases from start to finish: it primes the BillingConnector and AmazonIapManager
 * fakes, sends the game's actions, and reads the result from the messages the game heard, the
 * SDK's no-ads state, shared preferences and whether the MAX banner is shown. The format strings
 * are the exact messages the game gets for a product or a consumable purchase. banner() walks the
 * decor view to find the MAX banner wherever it sits. The tests cover paid and unpaid remove-ads,
 * a subscription owned at startup and its stored flag, items already owned, consumables and
 * subscription upgrades, store prices and the currency symbol, and Amazon billing.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.iap.manager.AmazonIapManager;
import com.applovin.mediation.ads.MaxAdView;

import games.moisoni.google_iab.BillingConnector;

import org.junit.Test;

public class BillingTest extends GameTestBase
{
    /**
     * %s takes a product id; with "" it matches a purchase message whose productId is empty.
     */
    private static final String BOUGHT = "onProductPurchased {\"productId\":\"%s\"}";
    private static final String COINS = "onConsumablePurchased {\"productId\":\"coins_100\"}";

    private static boolean heard(String format, String id)
    {
        // List.contains compares whole messages, so heard(BOUGHT, "remove_ads") needs a message
        // exactly equal to onProductPurchased {"productId":"remove_ads"}.
        return game().contains(String.format(format, id));
    }

    /**
     * Depth-first search that returns the first MaxAdView found, or null if there is none.
     */
    private static View banner(View view)
    {
        if (view instanceof MaxAdView)
            return view;
        // The instanceof check in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void removeAdsUnpaidKeepsAdsAndAGrantedPurchaseSwitchesThemOffAndHidesTheBanner() throws Exception
    {
        launch();
        startup();
        action("showBottomBanner");
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(banner(activity.getWindow().getDecorView()).isShown());

        // Without a granted purchase, removeAds only logs the buy event: ads stay on and the game
        // hears nothing.
        action("removeAds");
        assertTrue(logged("FirebaseAnalytics", "event removeads_iap_buy"));
        assertFalse(sdk.isNoAdsVersion());
        assertFalse(heard(BOUGHT, "remove_ads"));

        BillingConnector.grant("remove_ads");
        // After the grant, the removeAdsMenu action completes the purchase.
        action("removeAdsMenu");
        assertTrue(heard(BOUGHT, "remove_ads"));
        assertTrue(sdk.isNoAdsVersion());
        assertTrue(sdk.isPurchased("remove_ads"));
        // The banner view is still in the tree but no longer shown.
        assertFalse(banner(activity.getWindow().getDecorView()).isShown());
    }

    @Test
    public void ownedPremiumAtStartupSwitchesAdsOffIsStoredAndRestored() throws Exception
    {
        // Owned before launch so the startup product query finds it.
        BillingConnector.putOwned("premium_monthly");
        launch();
        startup();

        assertTrue(sdk.isNoAdsVersion());
        assertTrue(prefs().getBoolean("isFullVersion", false));
        assertTrue(prefs().getBoolean("adsPurchased", false));
        // No purchase message with an empty id reaches the game at startup; restorePurchases then
        // sends one.
        assertFalse(heard(BOUGHT, ""));
        action("restorePurchases");
        assertTrue(heard(BOUGHT, ""));

        // The purchase is gone from the store; the stored isFullVersion keeps ads off.
        BillingConnector.resetStore();
        // Relaunch without startup, so no config is served and the ads-off state can only come
        // from the stored isFullVersion.
        controller.destroy();
        launch();
        idle();
        assertTrue(sdk.isNoAdsVersion());
    }

    @Test
    public void itemAlreadyOwnedCountsAsBought() throws Exception
    {
        launch();
        startup();
        // Owned only after startup, so removeAds meets an item the store already holds.
        BillingConnector.putOwned("remove_ads");

        action("removeAds");

        // An already-owned item reaches the game as a purchase with an empty product id.
        assertTrue(heard(BOUGHT, ""));
        assertTrue(sdk.isNoAdsVersion());
    }

    @Test
    public void consumablesAndSubscriptionsReachTheGame() throws Exception
    {
        // Set before launch so the SDK knows these ids as subscriptions.
        setMetaData("sku_subscriptions", "premium_monthly,premium_yearly");
        BillingConnector.grant("coins_100");
        BillingConnector.grant("premium_monthly");
        BillingConnector.grant("premium_yearly");
        launch();
        startup();

        sdk.purchaseConsumable("coins_100");
        idle();
        // Counted with equals, so exactly one coin purchase message.
        assertEquals(1, game().stream().filter(COINS::equals).count());
        assertTrue(sdk.isPurchased("coins_100"));
        // A consumable does not switch ads off.
        assertFalse(sdk.isNoAdsVersion());

        // Consuming first is what lets the same consumable be bought again, giving the second
        // message.
        sdk.consumePurchase("coins_100");
        idle();
        sdk.purchaseConsumable("coins_100");
        idle();
        assertEquals(2, game().stream().filter(COINS::equals).count());

        // coins_500 was never bought, so the consume only logs.
        sdk.consumePurchase("coins_500");
        assertTrue(logged("CL/AWESOME", "tried to consume unexistant puchase"));

        sdk.subscribeTo("premium_monthly");
        idle();
        assertTrue(heard(BOUGHT, "premium_monthly"));
        sdk.upgradeTo("premium_yearly");
        idle();
        assertTrue(heard(BOUGHT, "premium_yearly"));
        // Owning the subscriptions switches ads off.
        assertTrue(sdk.isNoAdsVersion());
    }

    @Test
    public void pricesComeFromTheStoreAndTheCurrencySymbolIsStored() throws Exception
    {
        BillingConnector.putProduct("coins_100", "$0.99", "USD");
        BillingConnector.putProduct("remove_ads", "$1.99", "USD");
        BillingConnector.putProduct("premium_monthly", "€4.99", "EUR");
        launch();
        startup();

        assertEquals("$1.99", sdk.getIapPrice());
        assertEquals("€4.99", sdk.getSubscrPrice());
        // coins_500 has no store product, so its price is an empty string.
        assertEquals("{\"coins_100\":\"$0.99\",\"coins_500\":\"\"}", sdk.getConsumableIapPrices().toString());
        assertEquals("{\"premium_monthly\":\"€4.99\"}", sdk.getSubscriptionPrices().toString());
        // The stored symbol is €, matching the subscription's currency rather than the USD
        // products.
        assertEquals("€", prefs().getString("currencySymbol", null));
    }

    @Test
    public void onAmazonBillingPricesAndStoreLinksGoThroughAmazon() throws Exception
    {
        // Must come before launch, since the manufacturer is read when the app starts.
        onAmazonDevice();
        AmazonIapManager.setPrice("remove_ads", "$2.99");
        launch();
        startup();

        // On Amazon the Google product query is never logged.
        assertFalse(logged("BillingConnector", "products"));
        assertEquals("$2.99", sdk.getIapPrice());
        assertEquals("", sdk.getConsumableIapPrices().getString("coins_100"));

        // The first removeAds finds no Amazon grant and buys nothing; after the grant the same
        // action completes.
        action("removeAds");
        assertFalse(heard(BOUGHT, "remove_ads"));
        AmazonIapManager.grant("remove_ads");
        action("removeAds");
        assertTrue(heard(BOUGHT, "remove_ads"));

        action("goToPremiumApp");
        // Store links use Amazon's scheme instead of the market scheme.
        assertEquals("amzn://apps/android?p=org.zalrovan.awesome.premium&referrer=awesome",
                shadowOf(activity).getNextStartedActivity().getDataString());
        action("showMoreApps");
        assertEquals("amzn://apps/android?p=org.zalrovan.CallSanta&referrer=awesome",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
