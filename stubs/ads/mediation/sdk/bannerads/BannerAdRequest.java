// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.bannerads;

import ads.mediation.sdk.common.model.AdRequest;

public class BannerAdRequest extends AdRequest {
}
