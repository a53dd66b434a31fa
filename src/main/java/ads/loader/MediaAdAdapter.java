/*
 * App-open ad adapter around AdWrapper, following the same path as BackupMediaAdAdapter: load
 * validates the slot id and ensures AdSdkInitializer is started, loadAd creates the wrapper with a
 * load listener that fills getAdInfo and reports the result, and show attaches an event listener
 * that reports revenue and forwards events to showListener. destroy detaches both listeners and
 * drops the wrapper. getSdkInfo here uses the initializer's config key rather than its SDK name.
 */
package ads.loader;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdEventListener;
import ads.loader.base.BaseAppOpenAdapter;
import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import renbezo.sdk.core.fullscreen.AdWrapper;
import app.ads.sdk.util.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

public final class MediaAdAdapter extends BaseAppOpenAdapter {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Null before the first loadAd and after destroy; volatile so a value written on one thread is
     * seen by getters and callbacks on another.
     */
    private volatile AdWrapper ad;

    /**
     * Starts as an empty string, so getSlotId returns "" rather than null before any load.
     */
    private volatile String slotId = "";


    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public boolean isLoaded() {
        return ad != null && ad.isReady();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            // Listeners are cleared before the reference is dropped so late wrapper callbacks stop
            // reaching this adapter.
            ad.setCallback(null);
            ad.setListener(null);
            ad = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (ad != null && ad.isReady()) {
            // The event listener is replaced on every show; impression, timeout and click events
            // are ignored.
            ad.setCallback(new AdEventListener() {
                @Override
                public void onAdShow() {
                    // Revenue is reported before showListener learns of the show.
                    AdRevenueReporter.getInstance().reportRevenue(getAdInfo());
                    if (showListener != null) {
                        showListener.onAdShown();
                    }
                }


                @Override
                public void onAdClose() {
                    if (showListener != null) {
                        showListener.onAdClosed();
                    }
                }

                @Override
                public void onAdComplete() {
                    if (showListener != null) {
                        showListener.onAdCompleted();
                    }
                }

                @Override
                public void onAdError(AdError2 error2) {
                    if (showListener != null) {
                        showListener.onReport(new ReportParams(error2.getAdUnitId(), error2.getAdKey()));
                    }
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdTimeout() {
                }

                @Override
                public void onAdClick() {
                }

            });
            ad.show();
        } else {
            if (showListener != null) {
                // Nothing is shown when no ready wrapper exists; showListener gets an error report
                // instead.
                showListener.onReport(AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }


    @Override
    public void load(Map<String, Object> payload) {
        // A missing key yields null, which isEmpty rejects; a non-String value throws
        // ClassCastException.
        this.slotId = (String) payload.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(slotId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSdkInitializer manager = AdSdkInitializer.getInstance();
        if (AdSdkInitializer.initialized) {
            loadAd();
        } else {
            // SDK not ready yet: start its initialization and load a little later
            manager.initialize(AppContext.getContext(), null);
            // Runs 200 ms later regardless of whether initialization has completed, and the null
            // callback leaves this adapter unaware of its outcome.
            AppContext.getInstance().postDelayed(this::loadAd, 200);
        }
    }

    @Override
    public String getSdkInfo() {
        return AdSdkInitializer.getInstance().getConfigKey();
    }


    @Override
    public String getNetworkName() {
        return AdSdkInitializer.getInstance().getPlatformName();
    }


    @Override
    public String getEcpm() {
        try {
            // With no wrapper the NullPointerException is caught and null returned; otherwise the
            // price is turned into text, e.g. 1.5 gives "1.5".
            return String.valueOf(ad.getPrice());
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public String getAdId() {
        try {
            return ad.getAdId();
        } catch (NullPointerException e) {
            return null;
        }
    }

    private void loadAd() {
        // Each loadAd replaces the previous wrapper reference without clearing that wrapper's
        // listeners.
        ad = new AdWrapper(slotId);
        ad.setListener(new AdLoadListener() {

            @Override
            public void onAdResponse(AdError2 error2) {
                // Fallback for a non-numeric unit id: "500" parses to 500, anything unparsable
                // leaves -200.
                int errCode = -200;
                try {
                    errCode = Integer.parseInt(error2.getAdUnitId());
                } catch (NumberFormatException e) {
                }
                reportLoadFailure(errCode, error2.getAdKey());
                if (loadListener != null) {
                    loadListener.onLoadFailed("" + error2.getAdUnitId(), error2.getAdKey());
                }
            }

            @Override
            public void onAdLoaded() {
                // Reads ad directly, so this relies on the field still being set when the callback
                // arrives.
                getAdInfo().setNetwork(ad.getAdName());
                getAdInfo().setCurrency(ad.getAdType());
                getAdInfo().setPrecision(String.valueOf(ad.getErrorCode()));
                reportLoadSuccess(200, StringDecoder.decode(new byte[]{}, new byte[]{}), getEcpm(), ad.getAdId());
                if (loadListener != null) {
                    loadListener.onLoaded(null);
                }
            }
        });
        ad.loadDefault();
        // Marks the load as started once loadDefault returns, before any callback.
        markLoadStarted();
    }

}
