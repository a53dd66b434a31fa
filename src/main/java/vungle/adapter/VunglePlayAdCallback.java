/*
 * Fans one Vungle playback callback out to up to three listeners, each set separately and possibly
 * null: a VideoAdListener, a RewardedAdListener and an InterstitialAdListener. Each Vungle event
 * calls every set listener through its own mapped method. For example, start becomes onStart,
 * onClose and onStart, and end becomes onReady, onReady, then onPause plus
 * onRewardedVideoAdClosed. The fields are volatile, so listeners set on one thread are seen by
 * callbacks on another.
 */
package vungle.adapter;

import renbezo.mediation.sdk.base.module.AdError;
import renbezo.mediation.sdk.base.module.loader.interstitial.InterstitialAdListener;
import renbezo.mediation.sdk.base.module.loader.rewarded.RewardedAdListener;
import renbezo.mediation.sdk.base.module.loader.video.VideoAdListener;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VunglePlayAdCallback implements PlayAdCallback {
    private volatile VideoAdListener listener;
    private volatile RewardedAdListener bannerListener;
    private volatile InterstitialAdListener adListener;

    public VunglePlayAdCallback(String placementId) {
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void setBannerListener(RewardedAdListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setAdListener(InterstitialAdListener bannerListener) {
        this.adListener = bannerListener;
    }

    /**
     * The three-argument end callback ignores its flags and takes the same path as
     * onAdEnd(String).
     */
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        this.onAdEnd(s);
    }

    /**
     * A reward reaches only the video and rewarded listeners; the interstitial listener is not
     * called.
     */
    @Override
    public void onAdRewarded(String s) {
        if (this.listener != null) {
            this.listener.onClose();
        }

        if (this.bannerListener != null) {
            this.bannerListener.onResume();
        }

    }

    @Override
    public void onAdStart(String s) {
        if (this.listener != null) {
            this.listener.onStart();
        }

        if (this.adListener != null) {
            this.adListener.onClose();
        }

        if (this.bannerListener != null) {
            this.bannerListener.onStart();
        }

    }

    @Override
    public void onAdEnd(String s) {
        if (this.listener != null) {
            this.listener.onReady();
        }

        if (this.adListener != null) {
            this.adListener.onReady();
        }

        if (this.bannerListener != null) {
            this.bannerListener.onPause();
            this.bannerListener.onRewardedVideoAdClosed();
        }

    }

    @Override
    public void creativeId(String s) {
    }

    /**
     * Each set listener is told of the click; the rewarded listener through onStop.
     */
    @Override
    public void onAdClick(String s) {
        if (this.listener != null) {
            this.listener.onClick();
        }

        if (this.adListener != null) {
            this.adListener.onClick();
        }

        if (this.bannerListener != null) {
            this.bannerListener.onStop();
        }

    }

    /**
     * Errors go to the video listener wrapped in an AdError and to the rewarded listener as code
     * and message; the interstitial listener is not told.
     */
    @Override
    public void onError(String s, VungleException e) {
        if (this.listener != null) {
            AdError adError = new AdError(String.valueOf(e.getExceptionCode()), e.getMessage());
            this.listener.onResult(adError);
        }

        if (this.bannerListener != null) {
            this.bannerListener.onError(String.valueOf(e.getExceptionCode()), e.getMessage());
        }

    }

    @Override
    public void onAdLeftApplication(String s) {
    }

    @Override
    public void onAdViewed(String s) {
    }
}
