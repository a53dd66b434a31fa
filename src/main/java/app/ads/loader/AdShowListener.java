package app.ads.loader;

/**
 * 全屏广告显示监听器
 */
public interface AdShowListener extends AdInteractionListener {

    /**
     * 广告奖励回调
     *
     * @param result 奖励信息，可能为 null
     */
    void onRewarded(AdError2 result);

    // ===== 广告关闭相关 =====

    /**
     * 广告关闭
     */
    void onAdClosed();
}
