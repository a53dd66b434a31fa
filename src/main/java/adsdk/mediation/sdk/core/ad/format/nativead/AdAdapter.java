package adsdk.mediation.sdk.core.ad.format.nativead;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;

/** One network's native ad loader for one unit: the unit and the request's callback (success gives the native ad). */
public abstract class AdAdapter {
    public String adUnitId;
    public RequestCallback requestCallback;

    public abstract void load(Map<String, Object> config);

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
