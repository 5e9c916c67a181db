package com.applovin.mediation;

/** Stand-in for AppLovin MAX's com.applovin.mediation.MaxError (AppLovin is not served). */
public interface MaxError {
    int getCode();

    String getMessage();
}
