// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.nativeads;

import android.view.View;

import ads.mediation.sdk.common.model.AdError;

public interface NativeViewListener {
    void onAdImpression(View adView);

    void onAdClicked(View adView);

    void onAdClosed(View adView);

    void onAdLeftApplication(View adView);

    void onAdRenderFailed(AdError error);
}
