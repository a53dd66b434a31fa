/*
 * Adapts a Google RewardedInterstitialAd to the AdNetworkAd full-screen contract. load() validates
 * the ad unit id, starts MobileAdsInitializer without waiting, and calls requestAd. requestAd
 * posts RewardedInterstitialAd.load to the main thread with a RewardedInterstitialLoader, which
 * stores the loaded ad in rewardedAd and reports to callback. isReady and showAd both depend on
 * that field, and destroy detaches its callbacks and clears it.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.sdk.core.common.ads.formats.fullscreen.AdEventListener;
import renbezo.sdk.core.common.ads.formats.fullscreen.AdNetworkAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Map;

public class RewardedInterstitialAdAdapter extends AdNetworkAd {

    /**
     * Package-private so the loader can assign it. Volatile so the main-thread assignment is
     * visible to isReady and showAd callers.
     */
    volatile RewardedInterstitialAd rewardedAd;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private void requestAd() {
        try {
            // This is a class-presence probe; if the lookup throws, the method returns without
            // notifying callback.
            Class.forName(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
            return;
        }

        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            Context finalContext = context.getApplicationContext();
            // The catch only covers posting the runnable; anything thrown by load inside the
            // lambda happens later, outside this try.
            AppContext.getInstance().runOnMainThread(() -> RewardedInterstitialAd.load(finalContext, adUnitId, adRequest, new RewardedInterstitialLoader(RewardedInterstitialAdAdapter.this)));
        } catch (Throwable th) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), th.getMessage());
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise a show failure goes to
        // adListener when one is set.
        if (rewardedAd == null || activity == null) {
            AdEventListener adEventListener = this.adListener;
            if (adEventListener != null) {
                adEventListener.onAdShowFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}), AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).toString());
                return;
            }
            return;
        }
        // The reward item's type and amount are not forwarded; other show events arrive through
        // the content callback set by the loader.
        rewardedAd.show(activity, rewardItem -> {
            if (adListener != null) {
                adListener.onRewarded();
            }
        });
    }

    @Override
    public void load(Map<String, Object> params) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s) {

            }
        });
        // Called right after starting initialization, without waiting for its result.
        requestAd();
    }

    @Override
    public String getSdkKey() {
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
        }
        // Cleared even when already null, so isReady returns false afterwards.
        rewardedAd = null;
    }

    @Override
    public String getNetworkName() {
        return MobileAdsInitializer.getInstance().getVersion();
    }


    @Override
    public boolean isReady() {
        // showAd does not clear the field, so this stays true after a show until destroy or a
        // failed reload.
        return rewardedAd != null;
    }
}
