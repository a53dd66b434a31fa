// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.bannerads;

import android.view.View;

import ads.mediation.sdk.common.model.AdError;

public interface BannerListener {
    void onAdLoaded(View adView);

    void onAdFailed(AdError error);
}
