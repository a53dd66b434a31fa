package sdk.ads.adapter.impl.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.scar.adapter.common.signals.SignalGenerator;
import sdk.ads.adapter.impl.common.ad.AdConfig;
import sdk.ads.adapter.impl.common.ad.ShowableAd;

/**
 * What the SCAR adapters share: the signal collector, the loaded ads by placement and showing
 * them.
 */
public abstract class BaseAdAdapter implements AdAdapter {

    protected final AdErrorHandler errorHandler;
    protected SignalGenerator queryCollector;
    protected final Map<String, ShowableAd> loadedAds = new ConcurrentHashMap<>();

    public BaseAdAdapter(AdErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void getSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalGenerator.SignalsListener listener) {
        queryCollector.generateSignals(context, interstitialIds, rewardedIds, listener);
    }

    @Override
    public void show(Activity activity, String placementId) {
        ShowableAd ad = loadedAds.get(placementId);
        if (ad == null) {
            errorHandler.handleError(AdErrors.notLoadedError(new AdConfig(placementId, "", "", "")));
            return;
        }
        ad.show(activity);
    }
}
