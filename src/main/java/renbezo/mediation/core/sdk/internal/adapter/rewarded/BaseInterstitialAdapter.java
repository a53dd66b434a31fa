package renbezo.mediation.core.sdk.internal.adapter.rewarded;

import android.app.Activity;

import java.util.Map;

import renbezo.mediation.core.sdk.internal.adapter.base.AdAdapter;
import sdk.core.runtime.base.module.loader.Task2;

/**
 * A rewarded adapter on the runtime's rewarded base: the request loads it through init (its load
 * listener is the family's), start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter {
    public AdAdapter.LoadListener loadListener;
    public RewardListener rewardListener = new RewardListener() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onAdClicked() { if (listener != null) listener.onStop(); }
        @Override public void onRewarded() { if (listener != null) listener.onResume(); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
    };

    public interface RewardListener {
        default void onAdShown() {}
        default void onShowFailed(String code, String message) {}
        default void onAdClicked() {}
        default void onRewarded() {}
        default void onRewardedVideoAdClosed() {}
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new AdAdapter.LoadListener() {
            @Override public void onSuccess(Task2 ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        init(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isReady();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void init(Map<String, Object> extras);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
