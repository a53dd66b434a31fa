package sdk.ads.adapter.impl.common.ad;

/**
 * Told when a loader's ad has loaded.
 */
public interface AdLoadListener {

    void onAdLoaded();
}
