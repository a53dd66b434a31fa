/*
 * Wraps an ActivityAdLoader for one ad unit id and turns its load and show events into
 * AdLoadListener and AdEventListener calls. load tags the request with a new task id and attaches
 * a loader listener. show logs preparation, needs a current activity, and hands the loader a
 * callback that maps show, reward, close and error events. The getters read details of the
 * loader's current entry and fall back to a default when any link in that chain is null.
 */
package renbezo.sdk.core.fullscreen;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdEventListener;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdRequestBase;
import app.adapter.registry.core.util.AdSettings;
import app.adapter.registry.StringDecoder;
import sdk.core.runtime.base.report.ReportRecord;

import android.app.Activity;
import android.text.TextUtils;

public final class AdWrapper {

    static {
        // Decoded at class load; the result is not used.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private final String adUnitId;
    private volatile AdLoadListener listener;
    private volatile AdEventListener callback;
    private final ActivityAdLoader adSdk;

    public AdWrapper(String unitId) {
        adUnitId = unitId;
        adSdk = new ActivityAdLoader(unitId);
    }

    public final void load(AdRequestBase request) {

        // A null or empty unit id fails at once with a keyed error, and the loader is never
        // touched.
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onAdResponse(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // The loader's onFailure reaches the listener as onAdLoaded, and onSuccess passes its
        // error to onAdResponse. The volatile listener is read when each event fires, so a
        // listener set after load still receives them.
        AdLoaderListener loaderListener = new AdLoaderListener() {
            @Override
            public void onFailure(String str) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSuccess(String id, AdError2 error) {
                if (listener != null) {
                    listener.onAdResponse(error);
                }
            }
        };

        // This overwrites any placement id the caller set, so each load gets its own task id.
        request.placementId = AdSettings.newTaskId();

        // The cast requires callers to pass an AdData; any other AdRequestBase throws
        // ClassCastException here.
        adSdk.attach(((AdData) request), loaderListener);
    }

    public final boolean isReady() {
        // Without an application context the ad is reported as not ready, whatever the loader's
        // state.
        if (AppContext.getContext() == null) {
            return false;
        }
        return adSdk.isValid();
    }

    public final void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public final void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public final void show() {
        // Analytics preparation runs first, so it is logged even when no activity is available and
        // the show fails below.
        AnalyticsLogger.getInstance().prepare(adSdk.getEntry().getRequest().getReporter());
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // With no current activity the failure goes to onAdError and the loader is never asked to
        // show.
        if (activity == null) {
            if (callback != null) {
                callback.onAdError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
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

            // A reward event from the loader reaches the listener as onAdTimeout.
            @Override
            public void onReward() {
                if (callback != null) {
                    callback.onAdTimeout();
                }
            }

            @Override
            public void onError(AdError2 error) {
                if (callback != null) {
                    callback.onAdError(error);
                }
            }
        };
        adSdk.loadAd(activity, adCallback);
    }

    public final void loadDefault() {
        // The listener must already be set to see the result of this default load.
        load(new AdData());
    }

    public final String getAdId() {
        // A NullPointerException anywhere along the entry and request chain yields null instead of
        // propagating.
        try {
            return adSdk.getEntry().getRequest().getPageName();
        } catch (NullPointerException ignored) {
            return null;
        }
    }

    public final String getAdName() {
        try {
            return adSdk.getEntry().getRequest().getReporter().getProvider();
        } catch (NullPointerException ignored) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public final String getAdType() {
        try {
            return adSdk.getEntry().getRequest().getCategory();
        } catch (NullPointerException ignored) {
            return null;
        }
    }

    public final int getErrorCode() {
        try {
            // Returns 3 only when the reporter's status equals the FLAGGED code; any other status,
            // or a null link, gives 0.
            if (ReportRecord.Status.FLAGGED.code.equals(adSdk.getEntry().getRequest().getReporter().getStatus())) {
                return 3;
            }


        } catch (NullPointerException ignored) {
        }


        return 0;
    }

    public final double getPrice() {
        try {
            // The priority is scaled down by 1000, so a priority of 2000 gives 2.0; a null link
            // gives 0.
            return adSdk.getEntry().getRequest().getReporter().getPriority() / 1000;
        } catch (NullPointerException ignored) {
            return 0;
        }
    }
}
