package app.ads.core.mediation.generic;

import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import ads.loader.core.report.AdErrors;
import app.ads.reward.bridge.RewardAd;
import app.ads.reward.core.api.RewardedAdListener;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;

import android.app.Activity;

/**
 * A provider for units of the generic format: the reward bridge (RewardAd, the cached page ads)
 * loads and shows them. The show events go out under the names the loaders read them by
 * (AdInstance: impression is the click, expired the close, error the failed show).
 */
public final class GenericAdProvider implements AdProvider {
    private String placement;
    private AdListener2 resultListener;
    private AdEventListener eventListener;
    private RewardAd ad;

    public GenericAdProvider(String placement) {
        this.placement = placement;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public void setPlacement(String placementId) {
        this.placement = placementId;
    }

    @Override
    public void addResultListener(AdListener2 listener) {
        this.resultListener = listener;
    }

    @Override
    public void addListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void show(Activity activity) {
        if (ad == null || !ad.isReady()) {
            if (eventListener != null) {
                eventListener.onAdError(AdErrors.create(""));
            }
            return;
        }
        ad.setCallback(new RewardedAdListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onAdClicked() {
                if (eventListener != null) eventListener.onAdImpression(null);
            }

            @Override
            public void onAdOpened() {
                if (eventListener != null) eventListener.onAdStart(null);
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdError(AdError2 error) {
                if (eventListener != null) eventListener.onAdError(AdErrors.create(error.getAdKey()));
            }

            @Override
            public void onAdClose() {
                if (eventListener != null) eventListener.onAdExpired(null);
            }
        });
        ad.show();
    }

    @Override
    public AdInfo getParams() {
        return null;
    }

    @Override
    public void setParams(AdRequestData params) {
        ad = new RewardAd(placement);
        ad.setAdListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (resultListener != null) resultListener.onAdLoaded();
            }

            @Override
            public void onAdResponse(AdError2 error) {
                if (resultListener != null) resultListener.onResult(AdErrors.create(error.getAdKey()));
            }
        });
        ad.load();
    }
}
