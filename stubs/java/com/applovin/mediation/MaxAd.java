// Stand-in for the AppLovin MAX SDK: a served ad.
package com.applovin.mediation;

public interface MaxAd {
}
