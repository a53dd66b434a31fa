package vungle.adapter;

import adsdk.mediation.core.api.TaskExecutor;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.core.api.common.base.rewarded.AdNetworkBase;
import adsdk.mediation.core.api.common.base.rewarded.RewardedShowListener;

import android.app.Activity;
import android.text.TextUtils;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.Map;
import java.util.Objects;

/**
 * Rewarded adapter for Vungle, following the same flow as the interstitial one. load validates the
 * placement id, stores an optional mute flag and waits for SDK manager initialization. loadAdAsync
 * then calls Vungle.loadAd on the task executor with a VungleOwnerLoadCallback built on this
 * adapter. show plays only when the placement is playable and an activity is supplied, using the
 * stored mute flag and a VunglePlayAdCallback given the showListener through setBannerListener.
 */
public class VungleRewardedAdapter extends AdNetworkBase {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Carried from load to show, and false unless the load map supplies the mute key.
     */
    private boolean muted;

    private void loadAdAsync() {
        TaskExecutor.getInstance().execute(() -> {
            VungleOwnerLoadCallback configLoader = new VungleOwnerLoadCallback(this);
            Vungle.loadAd(placementId, configLoader);
        });
    }

    @Override
    public void show(Activity activity) {
        // When the ad cannot play or no activity is given, the failure goes to showListener as a
        // single error object from AdErrorFactory, rather than as a message pair.
        if (!Vungle.canPlayAd(placementId) || activity == null) {
            RewardedShowListener listener = this.showListener;
            if (listener != null) {
                listener.onShowFailed(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            VunglePlayAdCallback playListener = new VunglePlayAdCallback(TAG);
            playListener.setBannerListener(this.showListener);
            // Each play gets a new config, so only the mute value from the most recent load is
            // used.
            AdConfig adConfig = new AdConfig();
            adConfig.setMuted(muted);
            Vungle.playAd(placementId, adConfig, playListener);
        }
    }

    @Override
    public void load(Map<String, Object> map) {
        // A null or empty placement id is reported as a load failure immediately, and SDK
        // initialization is skipped.
        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (map != null && map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A null value throws NullPointerException and a non-Boolean value throws
            // ClassCastException, both before initialization begins.
            muted = (boolean) Objects.requireNonNull(map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Loading waits for manager initialization. On failure the manager's message is the second
        // argument to onFailed.
        VungleSdkManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                VungleRewardedAdapter.this.loadAdAsync();
            }

            @Override
            public void onFailure(String str) {
                if (VungleRewardedAdapter.this.loadListener != null) {
                    VungleRewardedAdapter.this.loadListener.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return VungleSdkManager.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return VungleSdkManager.getInstance().getDefaultValue();
    }

    @Override
    public String getAdapterVersion() {
        return VungleSdkManager.getInstance().getVersion();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isReady() {
        // Asks Vungle directly each time, the same check that show makes before playing.
        return Vungle.canPlayAd(placementId);
    }
}
