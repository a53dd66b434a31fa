/*
 * Loads and supplies Vungle banner views for the mediation layer. load checks the placement id and
 * waits for the shared SDK manager to initialize. loadBanner then copies the requested format and
 * mute flag from the map into bannerConfig and starts Banners.loadBanner on the task executor.
 * Later, getBannerView builds the view from the same placement and config and caches it in
 * bannerView until destroy releases it, while bannerListener reports views through
 * notifyImpression.
 */
package vungle.adapter;

import adsdk.mediation.core.api.TaskExecutor;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.core.api.common.base.banner.BannerAdBase;

import android.text.TextUtils;
import android.view.View;

import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.VungleBanner;

import java.util.Map;
import java.util.Objects;

public class VungleBannerAdapter extends BannerAdBase {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Shared by loadBanner and getBannerView, so the size and mute setting chosen at load time
     * also apply when the view is built.
     */
    BannerAdConfig bannerConfig = new BannerAdConfig();
    /**
     * Cached view: null until getBannerView obtains one, and null again after destroy.
     */
    volatile VungleBanner bannerView;
    volatile VunglePlayAdCallback bannerListener = new VunglePlayAdCallback(StringDecoder.decode(new byte[]{}, new byte[]{})) {
        @Override
        public void onAdViewed(String placementId) {
            // The base callback handles the view first, then the impression is reported to the
            // mediation layer.
            super.onAdViewed(placementId);
            VungleBannerAdapter.this.notifyImpression();
        }
    };
    private void loadBanner(Map<String, Object> map) {
        String format;
        // A null map, an absent key or a null value all leave format empty, which matches no case
        // below and so keeps BANNER_SHORT.
        if (map != null && map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            format = obj != null ? obj.toString() : "";
        } else {
            format = "";
        }
        // Map the requested banner format to a Vungle ad size; unknown formats use BANNER_SHORT
        AdConfig.AdSize adSize = AdConfig.AdSize.BANNER_SHORT;
        // c stays 65535 when nothing matches. The hash switch only narrows candidates, and equals
        // confirms the match because different strings can share a hash code. The second switch
        // then turns the index into a size.
        char c = 65535;
        switch (format.hashCode()) {
            case -559799608:
                if (format.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 1;
                    break;
                }
                break;
            case 1507809730:
                if (format.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 0;
                    break;
                }
                break;
            case 1622564786:
                if (format.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 2;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                adSize = AdConfig.AdSize.BANNER;
                break;
            case 1:
                adSize = AdConfig.AdSize.VUNGLE_MREC;
                break;
            case 2:
                adSize = AdConfig.AdSize.BANNER_LEADERBOARD;
                break;
        }
        bannerConfig.setAdSize(adSize);
        if (map != null && map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The value must be a non-null Boolean: null throws NullPointerException and any other
            // type throws ClassCastException, both before any load starts.
            boolean booleanValue = (boolean) Objects.requireNonNull(map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            bannerConfig.setMuted(booleanValue);
        }
        // The lambda below needs an effectively final copy, because adSize is reassigned above.
        final AdConfig.AdSize finalAdSize = adSize;
        TaskExecutor.getInstance().execute(() -> {
            // The load callback receives both this adapter and the size that was chosen for the
            // request.
            Banners.loadBanner(placementId, bannerConfig, new VungleBannerLoadCallback(this, finalAdSize));
        });
    }

    @Override
    public void load(final Map<String, Object> map) {
        // A null or empty placement id fails at once, without waiting for SDK initialization.
        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadBanner runs only after the manager reports success. A failure passes the manager's
        // message on as the second argument.
        VungleSdkManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                loadBanner(map);
            }
            @Override
            public void onFailure(String str) {
                if (loadListener != null) {
                    loadListener.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                }
            }
        });
    }
    @Override
    public String getNetworkName() {
        return VungleSdkManager.getInstance().getKey();
    }
    @Override
    public String getSdkVersion() {
        return VungleSdkManager.getInstance().getDefaultValue();
    }
    @Override
    public void destroy() {
        if (bannerView != null) {
            // The field is cleared after destroyAd, so a later getBannerView builds a fresh view
            // instead of returning the destroyed one.
            bannerView.destroyAd();
            bannerView = null;
        }
    }
    @Override
    public String getAdapterVersion() {
        return VungleSdkManager.getInstance().getVersion();
    }
    @Override
    public View getBannerView() {
        // The view is created lazily on first request and reused on later calls.
        if (bannerView == null) {
            bannerView = Banners.getBanner(placementId, bannerConfig, bannerListener);
        }
        if (bannerView == null) {
            // When the SDK returns no view, a show failure is reported and null is still returned
            // to the caller.
            notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }
}
