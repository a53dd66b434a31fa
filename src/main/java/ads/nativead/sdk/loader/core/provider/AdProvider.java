package ads.nativead.sdk.loader.core.provider;

import ad.sdk.loader.AdEventListener;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

import android.app.Activity;

/**
 * A native format provider: loads with request data, reports to its listeners, shows full screen.
 * It is also an ad.sdk.loader.AdProvider (AdInstance creates it): those calls pass on to the native ones.
 */
public interface AdProvider extends ad.sdk.loader.AdProvider {

    String getAdType();

    void setListener(AdListener2 listener);

    AdInfo getNativeAdData();

    void fetchAd(String placementId);

    void setShowCallback(AdShowListener listener);

    void load(AdRequestData req);

    void show(Activity activity);

    default String getPlacement() { return getAdType(); }

    default void setPlacement(String placementId) { fetchAd(placementId); }

    default AdInfo getParams() { return getNativeAdData(); }

    default void setParams(ad.sdk.loader.AdRequestData params) {
        AdRequestData req = new AdRequestData();
        req.requestKey = params.slotId;
        req.extras.putAll(params.extras);
        load(req);
    }

    default void addResultListener(ad.sdk.loader.AdListener2 listener) {
        setListener(new AdListener2() {
            @Override public void onAdFailedToLoad(ReportParams error) { listener.onResult(error); }
            @Override public void onAdLoaded() { listener.onAdLoaded(); }
        });
    }

    // Show events as AdInstance reads them: start = shown, impression = click, expired = closed.
    default void addListener(AdEventListener listener) {
        setShowCallback(new AdShowListener() {
            @Override public void onShowFailed(ReportParams error) { listener.onAdError(error); }
            @Override public void onAdShown(ReportContext ad) { listener.onAdStart(ad); }
            @Override public void onAdDismissed(ReportContext ad) { listener.onAdExpired(ad); }
            @Override public void onAdClicked(ReportContext ad) { listener.onAdImpression(ad); }
        });
    }
}
