package com.applovin.mediation;

/** Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (AppLovin is not served). */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getCreativeId();

    MaxAdWaterfallInfo getWaterfall();

    double getRevenue();
}
