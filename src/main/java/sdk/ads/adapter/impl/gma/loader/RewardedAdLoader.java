package sdk.ads.adapter.impl.gma.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import sdk.ads.adapter.impl.common.AdErrorHandler;
import sdk.ads.adapter.impl.common.AdErrors;
import sdk.ads.adapter.impl.common.AdEventListener;
import sdk.ads.adapter.impl.common.ad.AdConfig;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;

/**
 * Loads and shows one rewarded ad of the older GMA API.
 */
public class RewardedAdLoader extends BaseAdLoader {

    private final RewardedAd rewardedAd;
    private final RewardedAdListenerWrapper listenerWrapper;

    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdConfig adConfig,
                            AdErrorHandler errorHandler, AdEventListener listener) {
        super(context, adConfig, queryInfo, errorHandler);
        rewardedAd = new RewardedAd(context, adConfig.getAdUnitId());
        listenerWrapper = new RewardedAdListenerWrapper(rewardedAd, listener);
    }

    @Override
    protected void doLoad(AdLoadListener callback, AdRequest request) {
        listenerWrapper.setCallback(callback);
        rewardedAd.loadAd(request, listenerWrapper.getLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, listenerWrapper.getRewardedCallback());
        } else {
            errorHandler.handleError(AdErrors.notLoadedError(adConfig));
        }
    }
}
