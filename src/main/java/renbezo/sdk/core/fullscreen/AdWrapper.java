package renbezo.sdk.core.fullscreen;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdInteractionListener;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdRequest;
import sdk.core.base.common.util.AdSettings;
import sdk.core.runtime.common.TextDecoder;

import android.app.Activity;
import android.text.TextUtils;

public final class AdWrapper {

    static {
        // Decoded at class load; the result is not used.
        TextDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    private final String adUnitId;
    private volatile AdLoadListener listener;
    private volatile AdInteractionListener callback;
    private final ActivityAdLoader adSdk;

    public AdWrapper(String unitId) {
        adUnitId = unitId;
        adSdk = new ActivityAdLoader(unitId);
    }

    public final void load(AdRequest request) {

        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onAdResponse(AdErrorFactory.createForKey(TextDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
        }

        AdLoaderListener loaderListener = new AdLoaderListener() {
            @Override
            public void onLoaded(String str) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSuccess(String id, AdError error) {
                if (listener != null) {
                    listener.onAdResponse(error);
                }
            }
        };

        request.placementId = AdSettings.generateRandomUuid();

        adSdk.attach(((AdData) request), loaderListener);
    }

    public final boolean isReady() {
        if (AppContext.getContext() == null) {
            return false;
        }
        return adSdk.isAdReady();
    }

    public final void setCallback(AdInteractionListener callback) {
        this.callback = callback;
    }

    public final void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public final void show() {
        AnalyticsLogger.getInstance().logRequest(adSdk.getAdState().getAdContent().getInfo());
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onAdError(AdErrorFactory.createForKey(TextDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
            return;
        }

        AdShowCallback adCallback = new AdShowCallback() {
            @Override
            public void onClose() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onReward() {
                if (callback != null) {
                    callback.onAdTimeout();
                }
            }

            @Override
            public void onError(AdError error) {
                if (callback != null) {
                    callback.onAdError(error);
                }
            }
        };
        adSdk.loadAd(activity, adCallback);
    }

    public final void loadDefault() {
        load(new AdData());
    }

    public final String getAdId() {
        try {
            return adSdk.getAdState().getAdContent().getAdId();
        } catch (NullPointerException ignored) {
            return null;
        }
    }

    public final String getAdName() {
        try {
            return adSdk.getAdState().getAdContent().getInfo().getName();
        } catch (NullPointerException ignored) {
            return TextDecoder.decryptString(new byte[]{}, new byte[]{});
        }
    }

    public final String getAdType() {
        try {
            return adSdk.getAdState().getAdContent().getType();
        } catch (NullPointerException ignored) {
            return null;
        }
    }

    public final int getErrorCode() {
        try {
            if (adSdk.getAdState().getAdContent().getInfo().getStatus() == 1) {
                return 3;
            }


        } catch (NullPointerException ignored) {
        }


        return 0;
    }

    public final double getPrice() {
        try {
            return (double) adSdk.getAdState().getAdContent().getInfo().getCents() / 1000;
        } catch (NullPointerException ignored) {
            return 0;
        }
    }
}
