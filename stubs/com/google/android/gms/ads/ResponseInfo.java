// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded = new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");

    public String getMediationAdapterClassName() { return loaded.getAdapterClassName(); }
    public String getResponseId() { return "stand-in"; }
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
    public List<AdapterResponseInfo> getAdapterResponses() { return Collections.singletonList(loaded); }
    public Bundle getResponseExtras() { return new Bundle(); }
}
