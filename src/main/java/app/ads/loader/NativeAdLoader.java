/*
 * Loader that fetches native ads through an ad.view.AdSource, whose AdRequest2 import shadows this
 * package's AdRequest2. The constructor builds the AdSource and its listener. loadAd, run on the
 * executor by requestAd, checks a prefetch switch, packs targeting details into the request extras
 * and calls fetchAd. The listener turns failures into onError, and turns success into an
 * AdSlotView stored in ResourceCache under the ad unit id, which requestAd consults before
 * loading, followed by onAdLoaded.
 */
package app.ads.loader;

import ad.view.AdSource;
import ad.view.NativeAdInitListener;
import ad.view.AdRequest2;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.core.runtime.config.remote.Switches;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.content.Context;
import android.text.TextUtils;

/**
 * 自渲染广告加载器
 */
public final class NativeAdLoader extends BaseAdLoader2 {
    /**
     * Rebuilt when a load starts if it is null.
     */
    private AdSource loader;

    static {
        // 触发字符串解码器的初始化
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public NativeAdLoader(Context context, String adUnitId) {
        super(adUnitId);
        initLoader();
    }

    @Override
    public final String getName() {
        return ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void loadAd(AdTargeting targeting) {
        loadAdInternal(true, targeting);
    }

    public final void loadAdInternal(boolean isPrefetch, AdTargeting targeting) {
        // Set again here because this method is public and may run without requestAd, and onError
        // acts only while loading is true.
        loading = true;
        if (!Switches.getInstance().isPrefetchEnabled()) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (loader == null) {
            initLoader();
        }

        if(loader != null){
            AdRequest2 request = new AdRequest2();
            request.slotId = reporter.getEventId();
            if(targeting != null) {
                // Targeting fields go under fixed decoded keys, and owner name and cache key are
                // added only when present. A null targeting sends the request with slotId alone.
                request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getAdType());
                request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getChannel());
                request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getExtras().values);
                if(!TextUtils.isEmpty(targeting.getOwnerName())) {
                    request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getOwnerName());
                }
                if (targeting.getCacheKey() != null) {
                    request.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), targeting.getCacheKey());
                }
            }
            loader.fetchAd(request);
        }
    }

    private void initLoader() {
        this.loader = new AdSource(adUnitId);
        this.loader.setListener(new NativeAdInitListener() {
            @Override
            public void onAdLoaded(ReportParams error) {
                onError(error);
            }

            @Override
            public void onNativeAdLoaded() {
                // The cache is filled before onAdLoaded, so the ad is stored even when no listener
                // is set or the load is no longer pending.
                AdSlotView adInstance = new AdSlotView(adUnitId, loader);
                ResourceCache.getInstance().addToCache(NativeAdLoader.this.adUnitId, new AdInstance2(adInstance));
                NativeAdLoader.this.onAdLoaded(adInstance.getTrackInfo());
            }
        });
    }
}
