/*
 * Adapts a RewardedAd from the mediation SDK to BaseRewardedAdapter's load and show contract. load
 * takes a placement id from the extras and fails at once when it is empty. Otherwise it builds the
 * ad, delaying the request by 200 ms after starting AdSdkInitializer when the SDK is not yet
 * initialised. The load callback fills the base class's revenue data and reports the outcome to
 * the base class and loadListener. show attaches an event listener that reports revenue through
 * AdRevenueReporter and forwards events to showListener, mapping close to onRewardedVideoAdClosed.
 */
package ads.loader;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdEventListener;
import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import app.ads.sdk.loader.rewarded.BaseRewardedAdapter;
import adsdk.mediation.sdk.reward.RewardedAd;
import app.ads.sdk.util.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

/**
 * Rewarded ad adapter.
 */
public final class RewardedAdapter extends BaseRewardedAdapter {

    private volatile RewardedAd adInstance;
    private volatile String placementId = "";

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void show(Activity activity) {
        // A missing or not-ready ad fails through showListener with a fixed message and a field of
        // an AdErrors object, and start is never called.
        if (adInstance == null || !adInstance.isReady()) {
            if (showListener != null) {
                showListener.onAdShowFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .getDeviceId());
            }
            return;
        }
        // The event listener goes in before adInstance.start() so that callbacks fired by starting
        // the ad are forwarded.
        adInstance.setAdListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                // Revenue recorded at load time is reported before showListener learns of the
                // show. onAdImpression also calls onAdShown, so showListener can receive it twice.
                AdRevenueReporter.getInstance().reportRevenue(getRevenueData());
                if (showListener != null) {
                    showListener.onAdShown();
                }
            }

            @Override
            public void onAdClose() {
                if (showListener != null) {
                    // Close goes to the rewarded-specific callback rather than a plain closed
                    // callback.
                    showListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdTimeout() {

            }

            @Override
            public void onAdError(AdError2 adError) {
                if (showListener != null) {
                    // Forwards the error's unit id as text plus its key to showListener.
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
            public void onAdComplete() {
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
        adInstance.start();
    }

    @Override
    public final void destroy() {
        // Detaches the load callback and event listener before dropping the ad, so a repeated
        // destroy does nothing.
        if (adInstance != null) {
            adInstance.setCallback(null);
            adInstance.setAdListener(null);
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
        // Returns the ad's unit id as the ad id. A null adInstance ends in the caught
        // NullPointerException and returns null.
        try {
            return adInstance.getAdUnitId();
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
        // The extra must be a String or absent. Absent gives null, which the empty check below
        // rejects.
        this.placementId = (String) extras.get(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSdkInitializer.getInstance();
        // When the static flag says the SDK is not initialised, initialisation starts and loadAd
        // runs 200 ms later on AppContext instead of immediately.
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
        // Each call replaces adInstance with a new RewardedAd for the current placementId.
        adInstance = new RewardedAd(placementId);
        adInstance.setCallback(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Guards against destroy or a failed load having cleared adInstance before this
                // callback ran. In that case nothing is recorded and loadListener is not told.
                if (adInstance != null) {
                    // Price goes in as revenue, getAdInfo in the currency field and getAdStatus as
                    // ad state. AdRevenueReporter reads these on show.
                    getRevenueData().setRevenue(
                            adInstance.getPrice());
                    getRevenueData().setCurrency(
                            adInstance.getAdInfo());
                    getRevenueData().setAdState(
                            adInstance.getAdStatus());

                    // Success is reported with code 200, a fixed message, the unit id and the
                    // request id.
                    reportLoadSuccess(
                            200,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adInstance.getAdUnitId(),
                            adInstance.getRequestId()
                    );
                    if (loadListener != null) {
                        loadListener.onLoaded(null);
                    }
                }
            }

            @Override
            public void onAdResponse(AdError2 adError) {
                // The default -200 survives when the unit id is null or not numeric. For example,
                // "12" gives 12 and "x" stays -200.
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
                // Clearing the ad makes isReady false and getAdId return null until the next load.
                adInstance = null;
            }
        });

        // The request is sent before reportLoadStarted runs, so an immediate callback would report
        // its result ahead of the start event.
        adInstance.requestAd();
        reportLoadStarted();
    }
}
