// Stand-in for the AppLovin MAX SDK: what MAX hands an adapter's ad loads and shows.
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterResponseParameters {
    private final String thirdPartyAdPlacementId;

    public MaxAdapterResponseParameters(String thirdPartyAdPlacementId) {
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
    }

    public String getThirdPartyAdPlacementId() {
        return thirdPartyAdPlacementId;
    }
}
