// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public MediationAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters == null ? new Bundle() : serverParameters;
    }

    public Context getContext() { return context; }
    public Bundle getServerParameters() { return serverParameters; }
    public Bundle getMediationExtras() { return new Bundle(); }
    public String getBidResponse() { return ""; }
}
