// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package app.ads.sdk.api.listener;

import sdk.core.runtime.base.module.AdError2;

public interface AdShowListener {
    void onAdShow();

    void onAdClose();

    void onAdOpened();

    void onAdShowFailed(AdError2 error);

    void onAdClicked();

    void onAdCompleted();

    void onAdImpression();
}
