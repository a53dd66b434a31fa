// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.api.types;

import sdk.core.runtime.base.module.AdError2;

public interface AdShowListener {
    void onAdShow();

    void onAdClose();

    void onAdCompleted();

    void onAdShowFailed(AdError2 error);

    void onAdImpression();

    void onAdLeftApp();

    void onAdClicked();
}
