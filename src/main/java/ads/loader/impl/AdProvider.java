/*
 * Exposes one AdLoader2 through the core AdProvider API. setParams starts a load with a private
 * AdEventListener that reposts each event to the main thread and forwards it to whichever
 * registered listener is set. Load results go to the listener from setListener, and show events go
 * to the one from addListener. show first resolves an Activity. When there is no app context or no
 * activity it reports an error instead of calling showAd.
 */
package ads.loader.impl;

import ads.loader.core.api.AdListener;
import ad.sdk.loader.AdRequestData;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;

public final class AdProvider implements ads.loader.core.api.AdProvider {
    static {
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
    }

    private final AdLoader2 loader;
    /**
     * Volatile because the main-thread lambdas read these fields while other threads may replace
     * them; each setter keeps only the latest listener.
     */
    private volatile AdListener adListener;
    private volatile ad.sdk.loader.AdListener2 listener;

    /**
     * A null activity falls back to the current one. Both early exits notify adListener and log
     * through reportError without ever calling showAd.
     */
    private void resolveAndShow(Activity activity) {
        if (AppContext.getContext() == null) {
            ReportParams params = AdErrors.create(
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{})
            );
            if (adListener != null) {
                adListener.onAdError(params);
            }
            loader.reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (activity == null) {
            activity = AppContext.getInstance().getCurrentActivity();
        }
        if (activity == null) {
            ReportParams params = AdErrors.create(
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    "",
                    StringDecryptor.decode(new byte[]{}, new byte[]{})
            );
            if (adListener != null) {
                adListener.onAdError(params);
            }
            loader.reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }
        loader.showAd(activity, eventListener);
    }

    /**
     * Each callback checks its listener inside the posted lambda, so whichever listener is set
     * when the lambda runs is the one that gets called.
     */
    private final AdEventListener eventListener = new AdEventListener() {
        @Override
        public void onAdReady(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (adListener != null) {
                    adListener.onAdReady(context);
                }
            });
        }

        @Override
        public void onAdLoaded() {
            // resolveEntry runs on the calling thread, before the main-thread notification is even
            // posted.
            loader.resolveEntry();
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }

        @Override
        public void onAdOpened(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (adListener != null) {
                    adListener.onAdReward(context);
                }
            });
        }

        @Override
        public void onAdFailedToLoad(ReportParams params) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) {
                    listener.onResult(params);
                }
            });
        }

        @Override
        public void onAdPresented(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (adListener != null) {
                    adListener.onAdExpired(context);
                }
            });
        }

        @Override
        public void onAdClosed(ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (adListener != null) {
                    adListener.onAdImpression(context);
                }
            });
        }

        @Override
        public void onAdError(ReportParams params, ReportContext context) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (adListener != null) {
                    adListener.onAdError(params);
                }
            });
            // The error is logged on the calling thread right away, while the listener is told
            // later on the main thread.
            loader.reportError(params);
        }
    };

    public AdProvider(String placement) {
        this.loader = new AdLoader2(placement);
    }

    @Override
    public final String getPlacement() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void setListener(ad.sdk.loader.AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final AdInfo getParams() {
        // loader is final and assigned in the constructor, so this null check never fails.
        return loader != null ? loader.getAdInfo() : null;
    }

    @Override
    public final void setPlacement(String tag) {
        if (loader != null) {
            loader.setTag(tag);
        }
    }

    @Override
    public final void addListener(AdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void setParams(AdRequestData data) {
        // Any request that is not an AdRequest2 throws ClassCastException here.
        loader.startLoad((AdRequest2) data, eventListener);
    }

    @Override
    public final void show(Activity activity) {
        resolveAndShow(activity);
    }
}
