// Stand-in for the Google Play billing connector library: a product the store offers.
package games.moisoni.google_iab.models;

import java.util.Collections;
import java.util.List;

import games.moisoni.google_iab.enums.SkuProductType;

/**
 * Unlike real Play products, a subscription gets exactly one offer of one phase, reusing the
 * one-time price and currency.
 */
public class ProductInfo {
    private final String product;
    private final SkuProductType skuProductType;
    private final String formattedPrice;
    private final String currencyCode;

    public ProductInfo(String product, SkuProductType skuProductType, String formattedPrice, String currencyCode) {
        this.product = product;
        this.skuProductType = skuProductType;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }

    public String getProduct() {
        return product;
    }

    public SkuProductType getSkuProductType() {
        return skuProductType;
    }

    public String getOneTimePurchaseOfferFormattedPrice() {
        return formattedPrice;
    }

    public String getOneTimePurchaseOfferPriceCurrencyCode() {
        return currencyCode;
    }

    /** One offer holding the price for a subscription; null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (skuProductType != SkuProductType.SUBSCRIPTION) {
            return null;
        }
        return Collections.singletonList(new SubscriptionOfferDetails(formattedPrice, currencyCode));
    }
}
