package com.amazon.device.ads;

/** Stand-in for Amazon APS's com.amazon.device.ads.AdError (APS is not served). */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
