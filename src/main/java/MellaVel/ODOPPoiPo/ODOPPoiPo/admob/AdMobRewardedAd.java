/*
 * Loads and shows an AdMob rewarded ad for the mediation layer. load rejects an empty adUnitId and
 * starts MobileAdsInitializer without waiting for it. loadAd then checks a class lookup and a
 * usable context before calling RewardedAd.load on the main thread, with a RewardedLoadCallback
 * bound to this adapter. rewardedAd is volatile and read by show, isAdLoaded and destroy.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.sdk.core.ad.format.rewarded.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Map;

/**
 * AdMob Rewarded Ad
 */
public class AdMobRewardedAd extends BaseInterstitialAdapter {

    /**
     * Package-private and volatile; null makes show report an error and isAdLoaded return false.
     */
    volatile RewardedAd rewardedAd;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private void loadAd() {

        // Skip loading when the class lookup fails
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return;
        }

        // Prefers the current activity and falls back to the app context; with neither, it reports
        // an error and sends no request.
        Context activityCtx = AppContext.getInstance().getCurrentActivity();
        Context context = activityCtx == null ? AppContext.getContext() : activityCtx;
        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        // The try covers fetching the application context and posting the load; a Throwable there
        // is reported with its message.
        try {
            final Context appContext = context.getApplicationContext();
            // Each load creates a new RewardedLoadCallback that receives this adapter.
            AppContext.getInstance().runOnMainThread(() -> RewardedAd.load(
                    appContext,
                    this.adUnitId,
                    request,
                    new RewardedLoadCallback(this)));
        } catch (Throwable t) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), t.getMessage());
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // The error message is the toString of the AdErrorFactory result.
        if (rewardedAd == null || activity == null) {
            if (adListener != null) {
                adListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        // The lambda is the reward callback passed to show, and it forwards to
        // adListener.onAdDismissed.
        rewardedAd.show(activity, rewardItem -> {
            if (adListener != null) {
                adListener.onAdDismissed();
            }
        });
    }

    @Override
    public void load(Map<String, Object> config) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String reason) {

            }
        });
        loadAd();
    }

    @Override
    public String getKey() {
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }

    @Override
    public String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getVersion();
    }

    @Override
    public void destroy() {
        // Detaches callbacks before dropping the reference; the field is cleared even when it was
        // already null.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
        }
        this.rewardedAd = null;
    }

    @Override
    public boolean isAdLoaded() {
        return this.rewardedAd != null;
    }
}
