// Stand-in for the Google Play billing connector library: an owned purchase.
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.SkuProductType;

/**
 * Keeps only product, type and order id, with no purchase token.
 */
public class PurchaseInfo {
    private final String product;
    private final SkuProductType skuProductType;
    private final String orderId;

    public PurchaseInfo(String product, SkuProductType skuProductType, String orderId) {
        this.product = product;
        this.skuProductType = skuProductType;
        this.orderId = orderId;
    }

    public String getProduct() {
        return product;
    }

    public SkuProductType getSkuProductType() {
        return skuProductType;
    }

    public String getOrderId() {
        return orderId;
    }
}
