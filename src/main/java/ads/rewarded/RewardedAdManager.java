/*
 * Implements AdProvider for rewarded ads on top of a RewardedAdLoader. Every loader and handler
 * event arrives at one internal AdEventListener, which moves to the main thread and relays it.
 * Load results go to the AdListener2 result listener and display events go to the AdListener.
 * setParams starts the load with that internal listener, and show later resolves an Activity and
 * asks the loader to display.
 */
package ads.rewarded;

import ad.sdk.loader.AdListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;

public final class RewardedAdManager implements AdProvider {
    /**
     * Method names do not line up: onRewarded goes to onAdRewardGranted, onShowed to onAdReward,
     * onDismissed to onAdClosed, onClicked to onAdExpired, and onClosed to onAdImpression.
     */
    private final AdEventListener internalListener = new AdEventListener() {
        public void onRewarded(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                // The field is read when the task runs, so a listener replaced in the meantime
                // receives the event.
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdRewardGranted(context);
                }
            });
        }
        public void onLoaded() {
            // resolveEntry runs on the calling thread, before onAdLoaded is posted.
            loader.resolveEntry();
            AppContext.getInstance().runOnMainThread(() -> {
                if (resultListener != null) {
                    resultListener.onAdLoaded();
                }
            });
        }

        public void onShowed(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdReward(context);
                }
            });
        }

        public void onDismissed(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdClosed(context);
                }
            });
        }

        public void onFailedToLoad(ReportParams context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (resultListener != null) {
                    resultListener.onResult(context);
                }
            });
        }

        public void onShowFailed(ReportParams error, ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdError(error);
                }
            });
            // The report is sent on the calling thread, unlike the listener call, so it does not
            // wait for the main thread.
            loader.reportError(error);
        }

        public void onClicked(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdExpired(context);
                }
            });
        }

        public void onClosed(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (RewardedAdManager.this.listener != null) {
                    listener.onAdImpression(context);
                }
            });
        }
    };

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Volatile since these are set by callers and read inside tasks posted to the main thread.
     */
    private volatile AdListener2 resultListener;
    private volatile AdListener listener;
    private final RewardedAdLoader loader;

    public RewardedAdManager(String placement) {
        loader = new RewardedAdLoader(placement);
    }

    @Override
    public final String getPlacement() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void addResultListener(AdListener2 result) {
        // Only one result listener is kept; a later call replaces it.
        this.resultListener = result;
    }


    @Override
    public final AdInfo getParams() {
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    @Override
    public final void setPlacement(String plc) {
        if (loader != null) {
            // The name becomes the loader's tag, which applyAdSettings prefers over the placement
            // as the record's display name.
            loader.setTag(plc);
        }
    }

    @Override
    public final void addListener(ad.sdk.loader.AdEventListener l) {
        // The cast throws ClassCastException for a listener that is not an AdListener; only one
        // listener is kept.
        this.listener = (AdListener) l;
    }

    @Override
    public final void setParams(AdRequestData params) {
        // The request must be a RewardedRequestData or the cast throws; binding also starts the
        // load.
        loader.bindListener((RewardedRequestData) params, internalListener);
    }

    @Override
    public final void show(Activity activity) {
        showAd(activity);
    }

    private void showAd(Activity a) {

        // With no application context, the error goes straight to the listener on the calling
        // thread, bypassing internalListener, and a separate error is reported.
        if (AppContext.getContext() == null) {
            ReportParams error = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdError(error);
            }
            loader.reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // A null Activity falls back to the app's current one.
        if (a == null) {
            a = AppContext.getInstance().getCurrentActivity();
        }

        // Still no Activity: the listener and the report each get an error, and nothing is shown.
        if (a == null) {
            if (listener != null) {
                listener.onAdError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            loader.reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // From here on, failures reach the listener through internalListener, which posts them to
        // the main thread.
        loader.loadAd(a, internalListener);
    }
}
