package adsdk.mediation.sdk.reward;

import adsdk.mediation.sdk.core.api.AdError;

public interface AdCallback {

    void onAdLoaded();

    void onAdImpression();

    void onAdOpen();

    void onAdComplete();

    void onAdClose();

    void onAdError(AdError error);

    void onAdReward(AdError data);

}
