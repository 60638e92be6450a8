// Stand-in for the AppLovin MAX SDK: the base of mediation adapters.
package com.applovin.mediation.adapters;

import android.util.Log;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    protected MediationAdapterBase(AppLovinSdk sdk) {
    }

    protected void log(String message) {
        Log.i(getClass().getSimpleName(), message);
    }

    /** The reward set up for the ad unit, which the adapter hands on when the viewer earns it. */
    protected MaxReward getReward() {
        return new MaxReward() {};
    }
}
