package app.ads.scar.adapter.common.listener;

/**
 * Told when a SCAR ad has loaded.
 */
public interface AdLoadListener {

    void onAdLoaded();
}
