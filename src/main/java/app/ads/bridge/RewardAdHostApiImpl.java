package app.ads.bridge;

import ad.cache.AdLoadCallback;
import ad.cache.AdManager;
import ad.cache.RewardAdCallback;
import app.ads.loader.RequestOptions;
import app.lifecycle.tracker.Constants;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * RewardHelperApi on the rewarded facade of AdManager. A call with a placement reports its
 * results on "flutter.trade/ads/rewardLoadEvent@" or "flutter.trade/ads/rewardShowEvent@" plus
 * that placement, as the interstitial and native channels do with their ids.
 */
final class RewardAdHostApiImpl implements RewardHelperMessages.RewardHelperHostApi {
    @NonNull
    private final BinaryMessenger messenger;

    RewardAdHostApiImpl(@NonNull BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    private AdLoadCallback loadEvents(String placement) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/rewardLoadEvent@" + placement);
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                channel.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String unitId) {
                channel.invokeMethod("onAdLoadFail", "");
            }
        };
    }

    private RewardAdCallback showEvents(String placement) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/rewardShowEvent@" + placement);
        return new RewardAdCallback() {
            @Override
            public void onAdUnavailable() {
                channel.invokeMethod("onAdShowFail", "");
            }

            @Override
            public void onAdClosed(String unitId) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onAdRewarded(String rewardId) {
                channel.invokeMethod("onAdReward", rewardId);
            }

            @Override
            public void onAdFailed() {
                channel.invokeMethod("onAdShowFail", "");
            }

            @Override
            public void onAdClicked() {
                channel.invokeMethod("onAdClick", "");
            }
        };
    }

    private static RequestOptions options(RewardHelperMessages.RewardHelperRequest request) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis() == null ? 0 : request.getTimeoutMillis());
        builder.setKind(Constants.keyTwo);
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        return builder.build();
    }

    @Override
    public void requestReward2Show(@NonNull String placement, @NonNull int delay, @NonNull String adUnitId) {
        AdManager.getInstance().loadAndShowWithTimeout(adUnitId, delay, showEvents(placement));
    }

    @Override
    public void requestReward2ShowWithRequest(@NonNull String adUnitId, @NonNull RewardHelperMessages.RewardHelperRequest request, @NonNull String placement) {
        AdManager.getInstance().loadAndShow(adUnitId, options(request), showEvents(placement));
    }

    @Override
    public void requestRewardWithListener(@NonNull String adUnitId, @NonNull int delay, @NonNull String placement) {
        AdManager.getInstance().loadAdWithTimeout(adUnitId, delay, loadEvents(placement));
    }

    @Override
    public void requestRewardWithRequest(@NonNull String adUnitId, @NonNull RewardHelperMessages.RewardHelperRequest request, @NonNull String placement) {
        AdManager.getInstance().loadAd(adUnitId, options(request), loadEvents(placement));
    }

    @Override
    public Boolean preloadReward(@NonNull String adUnitId) {
        return AdManager.getInstance().hasAd(adUnitId);
    }

    @Override
    public Boolean preloadRewardWithRequest(@NonNull String adUnitId, @NonNull RewardHelperMessages.RewardHelperRequest request) {
        return AdManager.getInstance().prefetchAd(adUnitId, options(request));
    }

    @Override
    public Boolean preloadRewardWithListener(@NonNull String adUnitId, @NonNull int delay, @NonNull String placement) {
        return AdManager.getInstance().requestLoadWithTimeout(adUnitId, delay, loadEvents(placement));
    }

    @Override
    public Boolean preloadRewardWithRequestAndListener(@NonNull String adUnitId, @NonNull RewardHelperMessages.RewardHelperRequest request, @NonNull String placement) {
        return AdManager.getInstance().requestLoad(adUnitId, options(request), loadEvents(placement));
    }

    @Override
    public Boolean canRewardShow(@NonNull String adUnitId) {
        return AdManager.getInstance().canShowRewardedAd(adUnitId);
    }

    @Override
    public void showReward(@NonNull String adUnitId, @NonNull String placement) {
        AdManager.getInstance().showAd(adUnitId, showEvents(placement));
    }

    @Override
    public void showRewardNoLog(@NonNull String adUnitId, @NonNull String placement) {
        AdManager.getInstance().showIfReady(adUnitId, showEvents(placement));
    }

    @Override
    public Boolean isRewardAdReady(@NonNull String adUnitId) {
        return AdManager.getInstance().isAdReady(adUnitId);
    }
}
