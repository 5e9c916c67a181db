package com.google.android.gms.ads.initialization;

/** Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads is not served). */
public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;

    AdapterStatus(State state) {
        this.state = state;
    }

    public State getInitializationState() {
        return state;
    }
}
