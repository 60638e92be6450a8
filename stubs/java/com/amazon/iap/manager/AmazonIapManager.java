// Stand-in for the Amazon in-app purchasing manager: unpaid unless a test grants a product.
package com.amazon.iap.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AmazonIapManager {
    public interface AmazonIapEventListener {
        void onBillingInitialized();

        void onProductPurchased(String productId);

        void onBillingError();
    }

    private static final Set<String> GRANTED = new HashSet<>();
    private static final Map<String, String> PRICES = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AmazonIapEventListener listener;

    public AmazonIapManager(Context context, AmazonIapEventListener listener, String sku) {
        this.listener = listener;
        main.post(listener::onBillingInitialized);
    }

    public void purchase(String productId) {
        if (GRANTED.contains(productId)) {
            main.post(() -> listener.onProductPurchased(productId));
        } else {
            main.post(listener::onBillingError);
        }
    }

    public String getPrice(String productId) {
        return PRICES.getOrDefault(productId, "");
    }

    /** Test hook: the next purchases of productId are paid. */
    public static void grant(String productId) {
        GRANTED.add(productId);
    }

    /** Test hook: the store's price text for productId. */
    public static void setPrice(String productId, String price) {
        PRICES.put(productId, price);
    }

    /** Test hook: back to an empty store. */
    public static void reset() {
        GRANTED.clear();
        PRICES.clear();
    }
}
