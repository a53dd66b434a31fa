// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        default void onAdLoaded(List<Campaign> campaigns, int template) {}
        default void onAdLoadError(String message) {}
        default void onAdClick(Campaign campaign) {}
        default void onAdFramesLoaded(List<Frame> frames) {}
        default void onLoggingImpression(int adSourceType) {}
    }

    public interface NativeTrackingListener {
        default void onStartRedirection(Campaign campaign, String url) {}
        default void onRedirectionFailed(Campaign campaign, String url) {}
        default void onFinishRedirection(Campaign campaign, String url) {}
        default void onDownloadStart(Campaign campaign) {}
        default void onDownloadFinish(Campaign campaign) {}
        default void onDownloadProgress(int progress) {}
        default boolean onInterceptDefaultLoadingDialog() { return false; }
        default void onShowLoading(Campaign campaign) {}
        default void onDismissLoading(Campaign campaign) {}
    }
}
