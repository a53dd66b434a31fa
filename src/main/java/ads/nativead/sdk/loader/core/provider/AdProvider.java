package ads.nativead.sdk.loader.core.provider;

import app.ads.revenue.AdInfo;

import android.app.Activity;

/** A native format provider: loads with request data, reports to its listeners, shows full screen. */
public interface AdProvider {

    String getAdType();

    void setListener(AdListener2 listener);

    AdInfo getNativeAdData();

    void fetchAd(String placementId);

    void setShowCallback(AdShowListener listener);

    void load(AdRequestData req);

    void show(Activity activity);
}
