package adsdk.mediation.sdk.reward;

import adsdk.mediation.sdk.core.SdkContext;
import adsdk.mediation.sdk.core.api.AdError;
import adsdk.mediation.sdk.core.api.AdErrors;
import adsdk.mediation.sdk.core.api.adapter.display.AdNetworkAd;
import misadex.common.base.ads.preload.CachedLoader;
import app.adapter.registry.StringDecoder;
import adsdk.mediation.sdk.util.data.task.LoadTask;

import android.app.Activity;

/**
 * 激励广告缓存器
 */
public final class AdLoader2 extends CachedLoader<AdRequest2> {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    public AdLoader2(String key) {
        super(key);
    }
    
    public final void load(AdRequest2 request, AdCallback callback) {
        request.callback = callback;
        dispatcher = new LoadTask(placementId, request);
        super.enqueue(request);
    }
    
    @Override
    public final void onLoadError(AdRequest2 request, AdError error) {
        if (request.callback != null) {
            request.callback.onAdReward(error);
        }
    }
    
    @Override
    public final void onAdSuccess(AdRequest2 request) {
        if (request.callback != null) {
            request.callback.onAdLoaded();
        }
    }

    public final synchronized void showAd(final Activity activity, final AdCallback callback) {
        if (!isReady()) {
            AdError error = AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdError(error);
            }
            return;
        }
        if (entry != null && entry.getAd() instanceof AdNetworkAd) {
            AdNetworkAd adNetwork = (AdNetworkAd) entry.getAd();
            SdkContext.getInstance().runOnUiThread(() -> adNetwork.show(activity, new AdStateListener(adNetwork, callback)));
        }
    }

}
