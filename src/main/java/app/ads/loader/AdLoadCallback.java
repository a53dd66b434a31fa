/*
 * Receives a loader's outcome: onAdLoaded on success, or onAdReady carrying a LoadedAd that wraps
 * the error on failure.
 */
package app.ads.loader;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {

    void onAdLoaded(String adUnitId);

    void onAdReady(String adUnitId, LoadedAd callback);
}
