/*
 * Adapter name is null and extras are empty here, unlike Google Mobile Ads.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/** Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads is not served): the placeholder ad's response. */
public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public String getResponseId() {
        return responseId;
    }

    public Bundle getResponseExtras() {
        return new Bundle();
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return Collections.emptyList();
    }
}
