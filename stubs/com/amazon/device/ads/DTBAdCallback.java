package com.amazon.device.ads;

/** Stand-in for Amazon APS's com.amazon.device.ads.DTBAdCallback (APS is not served). */
public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
