/*
 * Hosts the Cocos2d-x game and keeps one AwesomeSDK for the activity's lifetime. onCreate builds
 * the SDK and initializes it with the package's version and the billing SKUs read from metadata.
 * Each lifecycle callback and activity result is then forwarded to the SDK, and the public event
 * methods below relay its callbacks to the game as named messages. onResume, onPause, onDestroy
 * and onActivityResult use mAwesomeSDK without a null check, so they rely on onCreate having
 * already created it.
 */
package org.zalrovan.awesome;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import com.easyndk.classes.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's start. Creates the AwesomeSDK, which the game then drives through nativeMethod, and
 * passes the SDK's callbacks on to the game through AndroidNDKHelper.
 */
public class FirstClassMediaActivity extends Cocos2dxActivity
{
    public AwesomeSDK mAwesomeSDK;
    /**
     * True only for a debuggable build; AwesomeSDK then skips showing ads.
     */
    public boolean mIsDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // FLAG_DEBUGGABLE is one bit of ApplicationInfo.flags, so masking it and comparing with
        // zero gives true only for a debuggable build.
        mIsDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        mAwesomeSDK = new AwesomeSDK();
        // Kindle Fire devices buy through Amazon and link to the Amazon store.
        mAwesomeSDK.mIsForAmazon = Build.MANUFACTURER.equals("Amazon");

        PackageInfo packageInfo;
        // Looking up the app's own package is not expected to fail. If it does, startup stops with
        // an unchecked exception rather than carrying on with a null PackageInfo.
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The three SKU arguments to initBilling are read through the SDK's own getMetaData, after
        // init has been given the activity and package name.
        mAwesomeSDK.init(this, getPackageName(), packageInfo.versionName, packageInfo.versionCode);
        mAwesomeSDK.initBilling(this, mAwesomeSDK.getMetaData("sku_consumables"),
                mAwesomeSDK.getMetaData("sku_no_ads"), mAwesomeSDK.getMetaData("sku_subscriptions"));

        // Read by the rate alert rule in AwesomeSDK.willShowRateAlertAfterEvent.
        Cocos2dxHelper.setIntegerForKey("timesAppLaunched", Cocos2dxHelper.getIntegerForKey("timesAppLaunched", 0) + 1);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mAwesomeSDK.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mAwesomeSDK.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // The SDK is torn down before super.onDestroy, while the activity is still intact.
        mAwesomeSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The SDK gets the first claim on every result, and only results it reports as unhandled
        // (false) reach the Cocos2dxActivity handling.
        if (!mAwesomeSDK.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public int getDefaultBannersGravity()
    {
        // BOTTOM pins banners to the lower edge, and combining it with CENTER also centres them
        // horizontally.
        return Gravity.BOTTOM | Gravity.CENTER;
    }

    public void adNetworksReady()
    {
        sendToGame("adNetworksReady", null);
    }

    public void onRewardReceived()
    {
        sendToGame("onRewardReceived", null);
    }

    public void onProductPurchased(String productId)
    {
        sendToGame("onProductPurchased", productId);
    }

    public void onConsumablePurchased(String productId)
    {
        sendToGame("onConsumablePurchased", productId);
    }

    /**
     * Used by all four event relays. A null productId sends the message with null parameters;
     * otherwise the parameters are {"productId": id}. A JSONException from put is only printed and
     * leaves params null, so the message still goes out, just without the id.
     */
    private void sendToGame(String message, String productId)
    {
        JSONObject params = null;
        if (productId != null) {
            try {
                params = new JSONObject().put("productId", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AndroidNDKHelper.SendMessageWithParameters(message, params);
    }
}
