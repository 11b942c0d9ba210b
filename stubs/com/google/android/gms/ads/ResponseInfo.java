// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads API, not served). No ad
// is ever served here, so there is never a response to describe.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
