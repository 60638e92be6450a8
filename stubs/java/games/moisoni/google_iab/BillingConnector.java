// Stand-in for the Google Play billing connector library: an unpaid store that tests can stock.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.enums.SkuProductType;
import games.moisoni.google_iab.listeners.BillingEventListener;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/**
 * Unlike the real connector, nothing talks to Google Play: the context, key and activity arguments
 * are ignored, and products, ownership and granted purchases live in static maps shared by every
 * instance until resetStore. Products not stocked with putProduct are left out of
 * onProductsFetched. A purchase of a product that was not granted fails as USER_CANCELED, and a
 * paid one gets a made-up order id. upgradeSubscription is handled as a plain purchase, and
 * acknowledgement is only reported back, never sent anywhere.
 */
public class BillingConnector {
    private static final Map<String, String[]> PRODUCTS = new HashMap<>(); // id -> {price, currency}
    private static final Map<String, String> OWNED = new HashMap<>();      // id -> order id
    private static final Set<String> GRANTED = new HashSet<>();

    private final Map<String, SkuProductType> types = new LinkedHashMap<>();
    private final Handler handler;
    private BillingEventListener listener;
    private boolean autoAcknowledge;
    private boolean logging;

    /** Answers go to callbackHandler, or to the main thread when it is null. */
    public BillingConnector(Context context, String base64Key, Handler callbackHandler) {
        handler = callbackHandler != null ? callbackHandler : new Handler(Looper.getMainLooper());
    }

    public BillingConnector autoAcknowledge() {
        autoAcknowledge = true;
        return this;
    }

    public BillingConnector enableLogging() {
        logging = true;
        return this;
    }

    public void setConsumableIds(List<String> ids) {
        configure(ids, SkuProductType.CONSUMABLE);
    }

    public void setNonConsumableIds(List<String> ids) {
        configure(ids, SkuProductType.NON_CONSUMABLE);
    }

    public void setSubscriptionIds(List<String> ids) {
        configure(ids, SkuProductType.SUBSCRIPTION);
    }

    private void configure(List<String> ids, SkuProductType type) {
        for (String id : ids) {
            types.put(id, type);
        }
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    /** Owned purchases are reported before products, once per product type that has ids. */
    public void connect() {
        handler.post(() -> {
            for (ProductType productType : ProductType.values()) {
                boolean configured = false;
                List<PurchaseInfo> owned = new ArrayList<>();
                for (Map.Entry<String, SkuProductType> e : types.entrySet()) {
                    if ((e.getValue() == SkuProductType.SUBSCRIPTION) == (productType == ProductType.SUBS)) {
                        configured = true;
                        if (OWNED.containsKey(e.getKey())) {
                            owned.add(new PurchaseInfo(e.getKey(), e.getValue(), OWNED.get(e.getKey())));
                        }
                    }
                }
                if (configured) {
                    log(productType + " owned: " + owned.size());
                    listener.onPurchasedProductsFetched(productType, owned);
                }
            }
        });
        handler.post(() -> {
            List<ProductInfo> products = new ArrayList<>();
            for (Map.Entry<String, SkuProductType> e : types.entrySet()) {
                String[] price = PRODUCTS.get(e.getKey());
                if (price != null) {
                    products.add(new ProductInfo(e.getKey(), e.getValue(), price[0], price[1]));
                }
            }
            log("products: " + products.size());
            listener.onProductsFetched(products);
        });
    }

    public void purchase(Activity activity, String productId) {
        buy(productId);
    }

    public void subscribe(Activity activity, String productId) {
        buy(productId);
    }

    public void upgradeSubscription(Activity activity, String productId) {
        buy(productId);
    }

    private void buy(String productId) {
        handler.post(() -> {
            SkuProductType type = types.get(productId);
            ErrorType error = type == null ? ErrorType.PRODUCT_NOT_EXIST
                    : OWNED.containsKey(productId) ? ErrorType.ITEM_ALREADY_OWNED
                    : !GRANTED.contains(productId) ? ErrorType.USER_CANCELED : null;
            log("purchase " + productId + ": " + (error == null ? "paid" : error));
            if (error != null) {
                listener.onBillingError(this, new BillingResponse(error));
                return;
            }
            PurchaseInfo purchase = new PurchaseInfo(productId, type, "GPA." + UUID.randomUUID());
            OWNED.put(productId, purchase.getOrderId());
            listener.onProductsPurchased(Collections.singletonList(purchase));
            if (autoAcknowledge && type != SkuProductType.CONSUMABLE) {
                listener.onPurchaseAcknowledged(purchase);
            }
        });
    }

    public void consumePurchase(PurchaseInfo purchase) {
        handler.post(() -> {
            OWNED.remove(purchase.getProduct());
            log("consumed " + purchase.getProduct());
            listener.onPurchaseConsumed(purchase);
        });
    }

    private void log(String message) {
        if (logging) {
            Log.d("BillingConnector", message);
        }
    }

    /** Test hook: the store offers productId at this price (e.g. "$0.99", "USD"). */
    public static void putProduct(String productId, String formattedPrice, String currencyCode) {
        PRODUCTS.put(productId, new String[] {formattedPrice, currencyCode});
    }

    /** Test hook: the user already owns productId. */
    public static void putOwned(String productId) {
        OWNED.put(productId, "GPA." + UUID.randomUUID());
    }

    /** Test hook: purchases of productId are paid instead of cancelled. */
    public static void grant(String productId) {
        GRANTED.add(productId);
    }

    /** Test hook: back to an empty store. */
    public static void resetStore() {
        PRODUCTS.clear();
        OWNED.clear();
        GRANTED.clear();
    }
}
