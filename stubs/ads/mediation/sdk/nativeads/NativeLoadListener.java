// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.nativeads;

import ads.mediation.sdk.common.model.AdError;

public interface NativeLoadListener {
    void onAdFailed(AdError error);

    void onNativeAdLoaded();
}
