/*
 * Exposes one interstitial placement through AdProvider and delegates loading and showing to an
 * InterstitialLoader. Loading passes the request and the shared innerCallback to the loader, and
 * showing resolves an activity and passes the same callback. innerCallback turns each
 * InterstitialCallback event into a call on the most recently set AdEventListener or AdListener2.
 * It posts that call to the main thread and checks the listener for null only when the runnable
 * runs, so a listener that has become null by then is skipped. Load failures also go to the
 * loader's error report.
 */
package ads.mediation.interstitial;

import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;

public final class InterstitialAdManager implements AdProvider {
    /**
     * Each listener is a single slot, volatile because posted runnables read it on the main
     * thread.
     */
    private volatile AdListener2 adListener;
    private volatile AdEventListener eventListener;
    /**
     * Events map as follows: opened to onAdReward, closed to onAdExpired, clicked to
     * onAdImpression, shown to onAdStart, show failure to AdListener2.onResult, and loaded to
     * AdListener2.onAdLoaded.
     */
    private final InterstitialCallback innerCallback = new InterstitialCallback() {
        public final void onLoadFailed(final ReportParams reportParams) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.eventListener != null) {
                        InterstitialAdManager.this.eventListener.onAdError(reportParams);
                    }
                }
            });
            // Runs at once on the calling thread, while the listener notification waits for the
            // main thread.
            InterstitialAdManager.this.loader.reportError(reportParams);
        }

        public final void onAdOpened(final ReportContext reportContext) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.eventListener != null) {
                        InterstitialAdManager.this.eventListener.onAdReward(reportContext);
                    }
                }
            });
        }

        public final void onShowFailed(final ReportParams reportParams) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.adListener != null) {
                        InterstitialAdManager.this.adListener.onResult(reportParams);
                    }
                }
            });
        }

        public final void onAdClosed(final ReportContext reportContext) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.eventListener != null) {
                        InterstitialAdManager.this.eventListener.onAdExpired(reportContext);
                    }
                }
            });
        }

        public final void onAdClicked(final ReportContext reportContext) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.eventListener != null) {
                        InterstitialAdManager.this.eventListener.onAdImpression(reportContext);
                    }
                }
            });
        }

        public final void onAdShown(final ReportContext reportContext) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.eventListener != null) {
                        InterstitialAdManager.this.eventListener.onAdStart(reportContext);
                    }
                }
            });
        }

        public final void onInterstitialAdLoaded() {
            // The loader's entry is resolved on the calling thread before the listener is told
            // about the load.
            InterstitialAdManager.this.loader.resolveEntry();
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (InterstitialAdManager.this.adListener != null) {
                        InterstitialAdManager.this.adListener.onAdLoaded();
                    }
                }
            });
        }
    };
    private final InterstitialLoader loader;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public InterstitialAdManager(String str) {
        this.loader = new InterstitialLoader(str);
    }

    /**
     * A null activity falls back to the one AppContext reports as current. If both are null, the
     * error goes straight to the event listener without being posted to the main thread, it is
     * also reported to the loader, and nothing is shown.
     */
    private void resolveAndShow(Activity activity) {
        if (activity == null) {
            activity = AppContext.getInstance().getCurrentActivity();
        }
        if (activity == null) {
            if (this.eventListener != null) {
                this.eventListener.onAdError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            this.loader.reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }
        this.loader.showAd(activity, this.innerCallback);
    }

    @Override
    public final AdInfo getParams() {
        return this.loader != null ? this.loader.getAdInfo() : null;
    }

    @Override
    public final String getPlacement() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void addResultListener(AdListener2 adListener2) {
        // A second call replaces the earlier listener rather than adding another one.
        this.adListener = adListener2;
    }

    @Override
    public final void addListener(AdEventListener adEventListener) {
        this.eventListener = adEventListener;
    }

    @Override
    public final void setParams(AdRequestData adRequestData) {
        // The request must be an InterstitialResponse, or the cast throws ClassCastException.
        this.loader.loadWithCallback((InterstitialResponse) adRequestData, this.innerCallback);
    }

    @Override
    public final void setPlacement(String str) {
        if (this.loader != null) {
            // prepareRequest prefers this tag over the placement when it sets the record's display
            // name.
            this.loader.setTag(str);
        }
    }

    @Override
    public final void show(Activity activity) {
        resolveAndShow(activity);
    }
}
