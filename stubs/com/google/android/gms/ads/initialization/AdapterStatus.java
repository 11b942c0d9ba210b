// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads API, not
// served). No mediation adapter exists here, so none is ever reported.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
