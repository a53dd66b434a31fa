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

public class VungleRewardedAdapter extends AdNetworkBase {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private boolean muted;

    private void loadAdAsync() {
        TaskExecutor.getInstance().execute(() -> {
            ConfigLoader configLoader = new ConfigLoader(this);
            Vungle.loadAd(placementId, configLoader);
        });
    }

    @Override
    public void show(Activity activity) {
        if (!Vungle.canPlayAd(placementId) || activity == null) {
            RewardedShowListener listener = this.showListener;
            if (listener != null) {
                listener.onShowFailed(AdErrorFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            AdPlayListener playListener = new AdPlayListener(TAG);
            playListener.setRewardedListener(this.showListener);
            AdConfig adConfig = new AdConfig();
            adConfig.setMuted(muted);
            Vungle.playAd(placementId, adConfig, playListener);
        }
    }

    @Override
    public void load(Map<String, Object> map) {
        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (map != null && map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            muted = (boolean) Objects.requireNonNull(map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        VungleInitializer.getInstance().initialize(new InitTask.CompletionListener() {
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
        return VungleInitializer.getInstance().getNetworkName();
    }

    @Override
    public String getSdkVersion() {
        return VungleInitializer.getInstance().getSdkVersion();
    }

    @Override
    public String getAdapterVersion() {
        return VungleInitializer.getInstance().getAdapterVersion();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(placementId);
    }
}
