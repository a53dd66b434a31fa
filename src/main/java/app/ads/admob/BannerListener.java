/*
 * Passes Ad Manager banner view events on to an AdManagerBannerAdapter. Load results go to its
 * loadListener, clicks go to its listener, and impressions and paid events go to its
 * trackImpression. The view is handed to the adapter only once loading succeeds.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

class BannerListener extends AdListener {
    final AdManagerBannerAdapter adapter;
    final AdManagerAdView adView;
    BannerListener(AdManagerBannerAdapter adapter, AdManagerAdView adView){
        this.adapter = adapter;
        this.adView = adView;
    }
    @Override
    public void onAdClicked() {
        if(adapter.listener != null){
            adapter.listener.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
        if(adapter.loadListener != null){
            adapter.loadListener.onError(String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        adapter.trackImpression();
    }

    @Override
    public void onAdLoaded() {
        // The adapter gets the view only on success, so a failed load leaves its adView field
        // unchanged.
        adapter.adView = adView;
        adapter.adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
                // Paid events also call trackImpression, so both impression and paid events reach
                // the same tracking method.
                adapter.trackImpression();
            }
        });
        if(adapter.loadListener != null){
            adapter.loadListener.onLoaded(null);
        }
    }
}
