package com.applovin.mediation;

import java.util.List;

/** Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdWaterfallInfo (AppLovin is not served). */
public interface MaxAdWaterfallInfo {
    String getName();

    List<?> getNetworkResponses();
}
