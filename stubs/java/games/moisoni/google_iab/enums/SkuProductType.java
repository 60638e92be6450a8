// Stand-in for the Google Play billing connector library: how a product was configured.
package games.moisoni.google_iab.enums;

public enum SkuProductType {
    CONSUMABLE, NON_CONSUMABLE, SUBSCRIPTION
}
