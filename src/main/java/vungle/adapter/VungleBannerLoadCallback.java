/*
 * Receives a Vungle banner load result for one VungleBannerAdapter and size, and reports it to
 * that adapter's loadListener. On success, if Vungle says a banner of that size can play for the
 * adapter's placement, any existing banner view is destroyed and cleared before onLoaded is sent.
 * On error, the exception code as a string and the localized message are passed to onFailed.
 */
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
                this.owner.bannerView.destroyAd();
                this.owner.bannerView = null;
            }
        }

        if (this.owner.loadListener != null) {
            this.owner.loadListener.onLoaded(null);
        }

    }

    @Override
    public void onError(String s, VungleException e) {
        if (this.owner.loadListener != null) {
            this.owner.loadListener.onFailed(String.valueOf(e.getExceptionCode()), e.getLocalizedMessage());
        }

    }
}
