package adsdk.mediation.sdk.core.ads.network.nativead;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;

/** One network's native ad loader for one unit: the unit and the load callback (loaded gives the native ad). */
public abstract class AdAdapter {
    public String adUnitId;
    public LoadListener callback;

    public abstract void load(Map<String, Object> params);

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getDefaultValue();

    public abstract String getTitle();
}
