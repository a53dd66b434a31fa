/*
 * Adapts GMA AdListener events for an interstitial onto the SDK's InterstitialAdListener, and on
 * load also notifies an optional AdLoadListener set by the loader. The anonymous listener reads
 * the listener and callback fields at the moment each event fires, so a callback set after
 * construction is still seen.
 */
package sdk.ads.adapter.impl.gma.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import sdk.ads.adapter.impl.common.InterstitialAdListener;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;

public class AdListenerWrapper {


    private AdListener adListener = new AdListener() {

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            // The app listener hears about the load before the callback does; the callback stays
            // null until setCallback runs.
            listener.onAdLoaded();

            if(callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            listener.onAdOpened();
        }
    };

    private AdLoadListener callback;

    private InterstitialAdListener listener;

    public AdListenerWrapper(InterstitialAd ad, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
