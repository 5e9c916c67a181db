package com.adjust.sdk;

/** Stand-in for Adjust's com.adjust.sdk.AdjustEvent (Adjust is not served). */
public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
