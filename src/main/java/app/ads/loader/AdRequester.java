/*
 * Declares requesting ads by placement id and loading them through callbacks.
 */
package app.ads.loader;

public interface AdRequester {
    void requestAd(String placementId);

    void loadAd(String loadType, LoadedAd callback);
}
