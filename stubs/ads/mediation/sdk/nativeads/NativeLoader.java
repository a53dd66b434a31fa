// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.nativeads;

/** A native ad loader: loads for any unit. */
public class NativeLoader {
    private final String unitId;
    private NativeLoadListener loadListener;
    private NativeAdView2 adView;

    public NativeLoader(String unitId) { this.unitId = unitId; }
    public void setLoadListener(NativeLoadListener l) { loadListener = l; }

    public void load() {
        adView = new NativeAdView2();
        if (loadListener != null) loadListener.onNativeAdLoaded();
    }

    public NativeAdView2 getNativeAdView() { return adView; }
    public String getRequestId() { return "request-" + unitId; }
    public String getCreativeId() { return "creative-" + unitId; }
    public String getAdNetwork() { return "standin"; }
    public String getEcpm() { return "0.0"; }
    public String getCurrency() { return "USD"; }
}
