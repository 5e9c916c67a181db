package com.amazon.device.ads;

/** Stand-in for Amazon APS's com.amazon.device.ads.DTBAdResponse (APS is not served); the stand-in never bids, so none is made. */
public class DTBAdResponse {
    private DTBAdResponse() {
    }
}
