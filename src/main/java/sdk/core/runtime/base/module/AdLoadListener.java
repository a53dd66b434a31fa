/*
 * Reports load results: onAdLoaded on success, onAdResponse with an AdError2 otherwise.
 */
package sdk.core.runtime.base.module;

public interface AdLoadListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     */
    void onAdResponse(AdError2 adError);
}
