// Stand-in for the Google Play billing connector library: a subscription offer with one pricing phase.
package games.moisoni.google_iab.models;

import java.util.Collections;
import java.util.List;

/**
 * Holds one pricing phase with only price and currency; Play's offers also carry billing periods
 * and offer tokens.
 */
public class SubscriptionOfferDetails {
    private final List<PricingPhases> pricingPhases;

    SubscriptionOfferDetails(String formattedPrice, String currencyCode) {
        pricingPhases = Collections.singletonList(new PricingPhases(formattedPrice, currencyCode));
    }

    public List<PricingPhases> getPricingPhases() {
        return pricingPhases;
    }

    public static class PricingPhases {
        private final String formattedPrice;
        private final String priceCurrencyCode;

        PricingPhases(String formattedPrice, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
