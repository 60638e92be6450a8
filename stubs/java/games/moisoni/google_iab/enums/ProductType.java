// Stand-in for the Google Play billing connector library: the Play product kinds.
package games.moisoni.google_iab.enums;

public enum ProductType {
    INAPP, SUBS
}
