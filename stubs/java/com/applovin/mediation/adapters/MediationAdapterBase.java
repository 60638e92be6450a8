// Stand-in for the AppLovin MAX SDK: the base of mediation adapters.
package com.applovin.mediation.adapters;

import android.util.Log;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    protected MediationAdapterBase(AppLovinSdk sdk) {
    }

    protected void log(String message) {
        Log.i(getClass().getSimpleName(), message);
    }
}
