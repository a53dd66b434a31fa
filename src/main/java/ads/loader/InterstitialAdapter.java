/*
 * Adapts an InterstitialAd2 from the ad SDK to BaseInterstitialAdapter's load and show contract.
 * load reads a placement id from the extras and fails at once when it is empty. Otherwise it
 * creates the ad, first starting AdSdkInitializer and delaying the load by 200 ms if the SDK is
 * not yet initialised. The load callback copies price, network name and level into the base
 * class's revenue data and reports success or failure to the base class and loadListener. show
 * checks readiness and attaches an event listener that reports revenue through AdRevenueReporter
 * and forwards events to showListener.
 */
package ads.loader;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdListener;
import app.ads.interstitial.InterstitialAd2;
import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;
import app.ads.sdk.util.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

/**
 * Interstitial ad adapter.
 */
public final class InterstitialAdapter extends BaseInterstitialAdapter {

    private volatile InterstitialAd2 adInstance;
    private volatile String placementId = "";

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public final void show(Activity activity) {
        // With no ad, or an ad that is not ready, the adapter reports failure through showListener
        // with a fixed message and a field of an AdErrors object, and the ad's show is never
        // called.
        if (adInstance == null || !adInstance.isReady()) {
            if (showListener != null) {
                showListener.onAdShowFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .getDeviceId());
            }
            return;
        }
        // The event listener is attached before adInstance.show() so that callbacks fired during
        // the show reach it.
        adInstance.setListener(new AdListener() {
            @Override
            public void onAdShow() {
                // Reports the revenue data filled in by the load callback before telling
                // showListener. Because onAdImpression also calls onAdShown, showListener can hear
                // onAdShown from both events.
                AdRevenueReporter.getInstance().reportRevenue(getRevenueData());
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
            public void onAdLoaded() {

            }

            @Override
            public void onAdTimeout() {
            }

            @Override
            public void onAdFailed(AdError2 adError) {
                // Passes the error's unit id text and key as showListener's two failure arguments.
                if (showListener != null) {
                    showListener.onAdShowFailed(
                            String.valueOf(adError.getAdUnitId()),
                            adError.getAdKey());
                }
            }

            @Override
            public void onAdClick() {
                if (showListener != null) {
                    showListener.onAdClicked();
                }
            }

            @Override
            public void onAdCompleted() {
                if (showListener != null) {
                    showListener.onAdCompleted();
                }
            }

            @Override
            public void onAdImpression() {
                if (showListener != null) {
                    showListener.onAdShown();
                }
            }
        });
        adInstance.show();
    }

    @Override
    public final void destroy() {
        // Clearing both listeners keeps late SDK callbacks away from showListener, loadListener
        // and the revenue data. Calling destroy a second time does nothing, because adInstance is
        // then null.
        if (adInstance != null) {
            adInstance.setListener(null);
            adInstance.setLoadListener(null);
            adInstance = null;
        }
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final String getNetworkName() {
        return AdSdkInitializer.getInstance().getPlatformName();
    }

    @Override
    public final String getAdId() {
        // A null adInstance (before load, after destroy or after a failed load) raises the caught
        // NullPointerException, so the method returns null.
        try {
            return adInstance.getToken();
        } catch (NullPointerException ne) {
            return null;
        }
    }

    @Override
    public final String getRequestId() {
        try {
            return adInstance.getRequestId();
        } catch (NullPointerException ne) {
            return null;
        }
    }

    @Override
    public final boolean isReady() {
        return adInstance != null && adInstance.isReady();
    }

    @Override
    public final void load(Map<String, Object> extras) {
        // The cast expects a String or nothing under this key. A missing entry gives null, which
        // the next check treats as empty.
        this.placementId = (String) extras.get(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }

        AdSdkInitializer.getInstance();
        // Reads the static initialized flag directly. When it is false, initialisation starts and
        // loadAd is posted 200 ms later instead of running now.
        if (!AdSdkInitializer.initialized) {
            AdSdkInitializer.getInstance()
                    .initialize(AppContext.getContext(), null);
            AppContext.getInstance().postDelayed(this::loadAd, 200L);
        } else {
            loadAd();
        }
    }

    @Override
    public final String getSdkVersion() {
        return AdSdkInitializer.getInstance().getSdkName();
    }

    private void loadAd() {
        // Every load builds a new ad object for the current placementId and replaces the field.
        adInstance = new InterstitialAd2(placementId);
        adInstance.setLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Fills the revenue data that AdRevenueReporter reads on show: price as revenue,
                // the ad's network name in the currency field, and level as ad state.
                getRevenueData().setRevenue(
                        adInstance.getPrice());
                getRevenueData().setCurrency(
                        adInstance.getNetworkName());
                getRevenueData().setAdState(
                        adInstance.getLevel());

                // Reports success with code 200, a fixed message, the ad's token and its request
                // id.
                reportLoadSuccess(
                        200,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adInstance.getToken(),
                        adInstance.getRequestId()
                );

                if (loadListener != null) {
                    loadListener.onLoaded(null);
                }
            }
            @Override
            public void onAdResponse(AdError2 adError) {
                // Stays -200 when the unit id is not an integer. For example, "3" becomes 3, while
                // "abc" or null fail parseInt and keep -200.
                int errorCode = -200;
                try {
                    errorCode = Integer.parseInt(adError.getAdUnitId());
                } catch (NumberFormatException ignored) {
                }
                
                reportLoadFailure(
                        errorCode,
                        adError.getAdKey()
                );

                if (loadListener != null) {
                    loadListener.onLoadFailed(
                            String.valueOf(adError.getAdUnitId()),
                            adError.getAdKey());
                }
                // Dropping the ad makes isReady false, so a later load starts from a new object.
                adInstance = null;
            }
        });

        // The ad's load is called before reportLoadStarted. A callback fired synchronously inside
        // load would therefore report its result before the start.
        adInstance.load();
        reportLoadStarted();
    }
}
