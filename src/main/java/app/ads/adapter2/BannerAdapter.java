/*
 * Loads a Pangle banner for the mediation base class and hands its view to the caller. fill checks
 * the unit id, waits for PangleInitManager to finish via a CompletionListener, then loadBanner
 * picks a banner size from the request map and starts PAGBannerAd.loadAd. The loaded ad is kept in
 * bannerAd, which createView, the interaction callbacks and finish all read. fill must succeed
 * before createView can return a view, and finish releases the ad and clears the shared state.
 */
package app.ads.adapter2;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;
import sdk.core.runtime.base.module.loader.InitTask.CompletionListener;

import ads.init.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.Map;

public class BannerAdapter extends BannerAdBase {
    static {StringDecryptor.decode(new byte[]{}, new byte[]{});}

    /**
     * Set only in the load callback and cleared in finish; createView returns null while it is
     * null.
     */
    private PAGBannerAd bannerAd;

    private PAGBannerRequest request;

    /**
     * Lets createView tell its first call apart from later ones; it is never reset, so even after
     * finish and a new fill, later calls take the second branch.
     */
    private boolean firstCall = true;

    @Override
    public void fill(Map<String, Object> reqParams) {
        // With no unit id there is nothing to load, so the inherited requestCallback gets an error
        // and PangleInitManager is never touched.
        if (TextUtils.isEmpty(unitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        PangleInitManager.getInstance().load(new CompletionListener() {
            @Override
            public void onSuccess() {
                // Banner loading is handed to AppContext.runOnMainThread rather than run in the
                // init callback itself.
                AppContext.getInstance().runOnMainThread(() -> loadBanner(reqParams));
            }

            @Override
            public void onFailure(String error) {
                if (requestCallback != null) {
                    requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    private void loadBanner(Map<String, Object> reqParams) {
        // The current activity is preferred, with the application-level context as fallback; the
        // context is only checked here and is not passed to loadAd.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stays empty when the map is null, lacks the key or maps it to null.
        String bannerType = "";
        if (reqParams != null && reqParams.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            Object value = reqParams.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (value != null) bannerType = value.toString();
        }

        // The value is compared with two decoded strings; any value matching neither gets the
        // 320x50 size.
        PAGBannerSize bannerSize;
        if (bannerType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            bannerSize = PAGBannerSize.BANNER_W_300_H_250;
        } else if (bannerType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            bannerSize = PAGBannerSize.BANNER_W_728_H_90;
        } else {
            bannerSize = PAGBannerSize.BANNER_W_320_H_50;
        }

        // Kept in a field only so finish can drop it along with the ad.
        request = new PAGBannerRequest(bannerSize);

        PAGBannerAdLoadListener loadListener = new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // Any exception from storing the ad or binding its listener is swallowed, so the
                // caller is still told the load succeeded.
                try {
                    bannerAd = ad;
                    bindAdListener();
                } catch (Exception e) {
                }
                if (requestCallback != null) {
                    // No ad object is passed on; the caller obtains the view later through
                    // createView.
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (requestCallback != null) {
                    // The SDK's integer code is sent on as a string.
                    requestCallback.onError(String.valueOf(code), message);
                }
            }
        };

        PAGBannerAd.loadAd(unitId, request, loadListener);
    }

    private void bindAdListener() {
        if (bannerAd == null) return;

        bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdShowed() {
                // Each showing reported by the SDK calls the base class show().
                BannerAdapter.this.show();
            }

            @Override
            public void onAdClicked() {
                if (listener != null)
                    listener.onClick();
            }

            @Override
            public void onAdDismissed() {
                // A dismissal is reported to the listener as onReady, not as a separate close
                // event.
                if (listener != null)
                    listener.onReady();
            }
        });
    }

    @Override
    public String getKey() {
        // All three getters return values held by PangleInitManager.
        return PangleInitManager.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return PangleInitManager.getInstance().getSdkVersion();
    }

    @Override
    public String getUrl() {
        return PangleInitManager.getInstance().getVersion();
    }

    @Override
    public View createView() {
        // The first call only hands out the banner loaded by fill(); later calls report it again or its absence
        if (firstCall) {
            // The first call only clears the flag; the base class is not notified.
            firstCall = false;
        } else {
            // On later calls, a missing ad is reported through loadUrl with a decoded string,
            // while a present one calls show() again before the view is returned.
            if (bannerAd == null)
                loadUrl(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            else
                show();
        }
        return bannerAd == null ? null : bannerAd.getBannerView();
    }

    @Override
    public void finish() {
        // The interaction listener is removed before destroy, and because of the null check a
        // second finish does nothing.
        if (bannerAd != null) {
            bannerAd.setAdInteractionListener(null);
            bannerAd.destroy();
            bannerAd = null;
            request = null;
        }
    }
}
