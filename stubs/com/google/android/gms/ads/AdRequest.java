// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads API; play-services-ads-api is
// not served). Ads never fill here: every load ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
