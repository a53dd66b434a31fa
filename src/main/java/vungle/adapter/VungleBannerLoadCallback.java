package vungle.adapter;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleBannerLoadCallback implements LoadAdCallback {
    final AdConfig.AdSize size;
    final VungleBannerAdapter owner;

    VungleBannerLoadCallback(VungleBannerAdapter owner, AdConfig.AdSize size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public void onAdLoad(String s) {
        if (Banners.canPlayAd(this.owner.placementId, this.size)) {
            if (this.owner.bannerView != null) {
                this.owner.bannerView = null;
            }

            this.owner.bannerListener.onLoaded(this.owner.loadedView);
        }

        if (this.owner.requestCallback != null) {
            this.owner.requestCallback.onSuccess(null);
        }

    }

    @Override
    public void onError(String s, VungleException e) {
        if (this.owner.requestCallback != null) {
            this.owner.requestCallback.onError(String.valueOf(e.getExceptionCode()), e.getLocalizedMessage());
        }

    }
}
