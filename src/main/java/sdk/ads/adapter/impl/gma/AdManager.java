/*
 * Google Mobile Ads adapter that loads interstitial and rewarded ads for a placement and registers
 * each one once it has loaded. Query info is kept in a keyed store that the query collector built
 * in the constructor shares with the loaders, which look it up by placement id. Each load method
 * builds its loader on the calling thread, then runs the load on the main thread through
 * AppContext. Only the load-success callback puts the loader into loadedAds, so a failed or
 * query-less load leaves no entry there.
 */
package sdk.ads.adapter.impl.gma;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;

import sdk.ads.adapter.impl.common.AdAdapter;
import sdk.ads.adapter.impl.common.AdErrorHandler;
import sdk.ads.adapter.impl.common.AdEventListener;
import sdk.ads.adapter.impl.common.BaseAdAdapter;
import sdk.ads.adapter.impl.common.InterstitialAdListener;
import app.lifecycle.tracker.AppContext;
import sdk.ads.adapter.impl.common.ad.AdConfig;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;
import sdk.ads.adapter.impl.common.store.KeyedStore;
import sdk.ads.adapter.impl.gma.loader.InterstitialAdLoader;
import sdk.ads.adapter.impl.gma.loader.RewardedAdLoader;
import sdk.ads.adapter.impl.gma.query.QueryInfoCollector;

/**
 * GMA实现
 */

public class AdManager extends BaseAdAdapter implements AdAdapter {


    /**
     * Keyed by placement id; the collector and both load methods share this one instance.
     */
    private KeyedStore<QueryInfo> queryInfos = new KeyedStore<>();

    public AdManager(AdErrorHandler errorHandler) {
        super(errorHandler);

        queryCollector = new QueryInfoCollector(queryInfos);
    }


    @Override
    public void loadInterstitial(Context context, final AdConfig adConfig, final InterstitialAdListener valueSupplier) {
        // Query info is read at this moment. If none is stored yet for the placement, the loader
        // gets null and its load reports a query-not-found error instead of sending a request.
        final InterstitialAdLoader loader = new InterstitialAdLoader(context,
                queryInfos.get(adConfig.getPlacementId()), adConfig,
                errorHandler, valueSupplier);


        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        loadedAds.put(adConfig.getPlacementId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(Context context, final AdConfig adConfig, final AdEventListener listener) {
        final RewardedAdLoader rewardedLoader = new RewardedAdLoader(context,
                queryInfos.get(adConfig.getPlacementId()), adConfig,
                errorHandler, listener);


        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                rewardedLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        loadedAds.put(adConfig.getPlacementId(), rewardedLoader);
                    }
                });
            }
        });
    }
}
