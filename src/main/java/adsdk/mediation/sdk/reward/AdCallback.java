/*
 * Event callbacks for a rewarded ad's load, display, completion, close, errors and load result.
 */
package adsdk.mediation.sdk.reward;

import sdk.core.runtime.base.module.AdError2;

public interface AdCallback {

    void onAdLoaded();

    void onAdImpression();

    void onAdOpen();

    void onAdComplete();

    void onAdClose();

    void onAdError(AdError2 error);

    void onAdReward(AdError2 data);

}
