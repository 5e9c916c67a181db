package com.adjust.sdk;

/** Stand-in for Adjust's com.adjust.sdk.AdjustAttribution (Adjust is not served); the stand-in makes no attribution. */
public class AdjustAttribution {
}
