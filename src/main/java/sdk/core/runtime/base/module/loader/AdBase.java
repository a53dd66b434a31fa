package sdk.core.runtime.base.module.loader;

import misadex.common.base.ads.preload.RequestCallback;

import java.util.Map;

/**
 * The common parent of the format bases (banner, interstitial, rewarded, app open, native): one
 * network's adapter for one ad unit. The runtime gives it the unit through setPageName and the
 * request's callback through reportResult; the adapters read them under the names below.
 */
public abstract class AdBase extends Report {

    // The unit the runtime asks for, under the names the adapters read it by.
    public String adKey;
    public String adConfig;
    public String adUnitConfig;
    public String unitId;
    public String appId;
    public String adUnitId;
    public String adSlotId;
    public String zoneId;
    public String placementId;

    // The request's callback, under the names the adapters call it by.
    public RequestCallback requestCallback;
    public RequestCallback loadCallback;
    public RequestCallback callback;
    public RequestCallback loadListener;

    @Override
    public void setPageName(String pageName) {
        super.setPageName(pageName);
        adKey = adConfig = adUnitConfig = unitId = appId = adUnitId = adSlotId = zoneId = placementId = pageName;
    }

    @Override
    public void reportResult(Map<String, Object> result, RequestCallback callback) {
        requestCallback = loadCallback = this.callback = loadListener = callback;
        super.reportResult(result, callback);
    }

    /** A family's own load listener hands its result on to the request's callback through these. */
    protected final void onRequestLoaded(Object ad) {
        if (requestCallback != null) {
            requestCallback.onSuccess(ad instanceof Task2 ? (Task2) ad : null);
        }
    }

    protected final void onRequestFailed(String code, String message) {
        if (requestCallback != null) {
            requestCallback.onError(code, message);
        }
    }

    /** The format's name (banner, interstitial…): the format bases give it. */
    public abstract String getName();

    @Override
    public String getStatus() {
        return getName();
    }

    @Override
    public String getCategory() {
        return getKey();
    }

    public String getKey() {
        return "";
    }

    public String getAppId() {
        return getKey();
    }

    public String getSdkVersion() {
        return getAppVersion();
    }
}
