/*
 * Adapts a NativeAdManager to the AdProvider interface. setParams starts a load and reports its
 * outcome to the AdListener2 set by addResultListener, and show displays the ad and relays its
 * display events to the AdEventListener set by addListener. The callbacks built in setParams and
 * show post their listener calls to the main thread through AppContext, because outcomes can
 * arrive on other threads, such as the TimeoutCallback timer thread. Each listener slot holds a
 * single listener, so a later registration replaces the earlier one. Events that arrive before a
 * listener is registered are dropped.
 */
package ad.loader;

import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AbstractAdLoader;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

import android.app.Activity;

public final class AdController implements AdProvider {

    static {
        // Runs once, when the class is loaded, and the decoded result is discarded.
        StringDecryptor.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * Does the actual loading and showing; this class only wraps its callbacks around it.
     */
    private final NativeAdManager loader;
    /**
     * Receives load outcomes from setParams; while it is null, those outcomes are dropped.
     */
    private AdListener2 adListener;
    /**
     * Receives display events from show; while it is null, those events are dropped.
     */
    private AdEventListener showListener;

    /**
     * The placement goes straight to the manager, and this class keeps no copy of it.
     */
    public AdController(final String placement) {
        this.loader = new NativeAdManager(placement);
    }

    @Override // ad.sdk.loader.AdProvider
    public final String getPlacement() {
        return StringDecryptor.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override // ad.sdk.loader.AdProvider
    public final void addResultListener(final AdListener2 listener) {
        this.adListener = listener;
    }

    @Override // ad.sdk.loader.AdProvider
    public final AdInfo getParams() {
        final AbstractAdLoader loader = this.loader;
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    @Override // ad.sdk.loader.AdProvider
    public final void setPlacement(final String placement) {
        final AbstractAdLoader loader = this.loader;
        if (loader != null) {
            loader.setTag(placement);
        }
    }

    @Override // ad.sdk.loader.AdProvider
    public final void addListener(final AdEventListener listener) {
        this.showListener = listener;
    }

    @Override // ad.sdk.loader.AdProvider
    public final void setParams(final AdRequestData data) {
        // A new callback is made on each call, and its timeout timer starts as soon as it is
        // constructed, so the report timeout counts from here rather than from when the manager
        // begins loading.
        final TimeoutCallback callbackWrapper = new TimeoutCallback() {
            @Override // ad.loader.TimeoutCallback
            public void onSuccess(final String placementId) {
                // resolveEntry runs synchronously on whichever thread reported success, before the
                // main-thread notification is queued.
                AdController.this.loader.resolveEntry();
                AppContext.getInstance().runOnMainThread(() -> {
                    if (AdController.this.adListener != null) {
                        AdController.this.adListener.onAdLoaded();
                    }
                });
            }

            @Override // ad.loader.TimeoutCallback
            public void onFailed(final String placementId, final ReportParams error) {
                AppContext.getInstance().runOnMainThread(() -> {
                    if (AdController.this.adListener != null) {
                        AdController.this.adListener.onResult(error);
                    }
                });
            }

            @Override // ad.loader.TimeoutCallback
            public void onTimeout(final String placementId) {
                // This is called from the Timer thread, which is why the hop to the main thread is
                // needed; the error is built from a decoded string and two empty strings.
                AppContext.getInstance().runOnMainThread(() -> {
                    if (AdController.this.adListener != null) {
                        AdController.this.adListener
                                .onResult(AdErrors.create(
                                        StringDecryptor.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                        "",
                                        ""));
                    }
                });
            }
        };
        // With no request data, the manager's plain loadAd path is used; otherwise data must be a
        // NativeAdRequest, or the cast throws ClassCastException.
        if (data == null) {
            this.loader.loadAd(callbackWrapper);
        } else {
            this.loader.bindLoader((NativeAdRequest) data, callbackWrapper);
        }
    }

    @Override // ad.sdk.loader.AdProvider
    public final void show(Activity activity) {
        // When the caller passes no activity, it falls back to the activity that AppContext
        // reports as current.
        if (activity == null) {
            activity = AppContext.getInstance().getCurrentActivity();
        }
        // With no activity at all, nothing is shown, and the failure goes to the show listener
        // (called directly on this thread) and to the manager's error report.
        if (activity == null) {
            if (this.showListener != null) {
                this.showListener
                        .onAdError(AdErrors.createFromKey(
                                StringDecryptor
                                        .decode(new byte[]{},
                                                new byte[]{})));
            }
            loader.reportError(
                    AdErrors.createFromKey(
                            StringDecryptor.
                                    decode(new byte[]{},
                                            new byte[]{})));
            return;
        }
        // Each event is forwarded to the show listener on the main thread, and showListener is
        // read only when the posted task runs, so a listener swapped in between receives the
        // event.
        final AdCallback ad = new AdCallback() {
            @Override
            public void onShown(final ReportContext context) {
                AppContext.getInstance().runOnMainThread(
                        () -> {
                            if (AdController.this.showListener != null) {
                                AdController.this.showListener
                                        .onAdExpired(context);
                            }
                        });
            }

            @Override
            public void onClicked(final ReportContext context) {
                AppContext.getInstance().runOnMainThread(
                        () -> {
                            if (AdController.this.showListener != null) {
                                AdController.this.showListener
                                        .onAdClosed(context);
                            }
                        });
            }

            @Override
            public void onLoaded(final ReportContext context) {
                AppContext.getInstance().runOnMainThread(
                        () -> {
                            if (AdController.this.showListener != null) {
                                AdController.this.showListener
                                        .onAdImpression(context);
                            }
                        });
            }

            @Override
            public void onFailed(final ReportParams error) {
                AppContext.getInstance().runOnMainThread(
                        () -> {
                            if (AdController.this.showListener != null) {
                                AdController.this.showListener
                                        .onAdError(error);
                            }
                        });
                // The failure is also reported through the manager right away on the callback's
                // thread, while the listener call is only queued.
                AdController.this.loader.reportError(error);
            }
        };
        this.loader.showAd(activity, ad);
    }
}
