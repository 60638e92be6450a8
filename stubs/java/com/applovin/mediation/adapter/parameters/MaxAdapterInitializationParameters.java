// Stand-in for the AppLovin MAX SDK: what MAX hands an adapter's initialize.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public class MaxAdapterInitializationParameters {
    private final Bundle serverParameters;
    private final Bundle customParameters;

    public MaxAdapterInitializationParameters(Bundle serverParameters, Bundle customParameters) {
        this.serverParameters = serverParameters;
        this.customParameters = customParameters;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Bundle getCustomParameters() {
        return customParameters;
    }
}
