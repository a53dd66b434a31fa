/*
 * Callbacks for an ad's lifecycle: onAdError receives an AdError2, while click, impression, close,
 * show, completion and timeout take no arguments.
 */
package sdk.core.runtime.base.module;

public interface AdEventListener {
    /**
     * 错误回调
     */
    void onAdError(AdError2 error);

    /**
     * 点击回调
     */
    void onAdClick();

    /**
     * 曝光回调
     */
    void onAdImpression();

    /**
     * 关闭回调
     */
    void onAdClose();

    /**
     * 显示回调
     */
    void onAdShow();

    /**
     * 播放完成回调
     */
    void onAdComplete();

    /**
     * 广告超时回调
     */
    void onAdTimeout();
}
