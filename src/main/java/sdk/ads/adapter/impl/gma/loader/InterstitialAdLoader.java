/*
 * Loads and shows one GMA interstitial for a config. The constructor creates the ad with the
 * config's ad unit id and wraps the caller's listener, doLoad attaches that wrapper and starts the
 * request, and show displays the ad once it has loaded.
 */
package sdk.ads.adapter.impl.gma.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

import sdk.ads.adapter.impl.common.AdErrorHandler;
import sdk.ads.adapter.impl.common.AdErrors;
import sdk.ads.adapter.impl.common.InterstitialAdListener;
import sdk.ads.adapter.impl.common.ad.AdConfig;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;

public class InterstitialAdLoader extends BaseAdLoader {

    private InterstitialAd interstitialAd;
    private AdListenerWrapper listenerWrapper;

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdConfig adConfig,
                                AdErrorHandler errorHandler, InterstitialAdListener listener) {

        super(context, adConfig, queryInfo, errorHandler);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.getAdUnitId());
        listenerWrapper = new AdListenerWrapper(interstitialAd, listener);
    }

    @Override
    protected void doLoad(AdLoadListener callback, AdRequest request) {
        // Listener and callback are attached before loadAd, so the load-complete event is routed
        // through the wrapper to the callback.
        this.interstitialAd.setAdListener(listenerWrapper.getAdListener());
        listenerWrapper.setCallback(callback);
        this.interstitialAd.loadAd(request);
    }

    @Override
    public void show(Activity activity) {
        // Showing before the ad has loaded reports a not-loaded error instead; the activity
        // argument is not used.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.notLoadedError(adConfig));
        }
    }
}
