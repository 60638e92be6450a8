// Stand-in for the Google Play billing connector library: why a billing call failed.
package games.moisoni.google_iab.enums;

public enum ErrorType {
    USER_CANCELED, ITEM_ALREADY_OWNED, PRODUCT_NOT_EXIST
}
