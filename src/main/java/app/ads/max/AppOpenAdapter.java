/*
 * Loads and shows an AppLovin MAX app-open ad for the ad unit given in the load parameters, and
 * passes MAX callbacks on to the base adapter's load and show listeners. load reads and checks the
 * unit id and registers it with MaxSdkInitializer. loadAd then builds a MaxAppOpenAd on the
 * current activity or the application context, and attaches revenue and lifecycle listeners before
 * requesting the ad. The MaxAd from a successful load is kept in loadedAd, which feeds
 * getNetworkName and getAdId. show and isLoaded depend on appOpenAd, so load must run first, and
 * destroy resets it.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import ads.loader.base.BaseAppOpenAdapter;
import cache.decoder.ByteStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.Map;

public class AppOpenAdapter extends BaseAppOpenAdapter {

    /**
     * Created on each loadAd call and cleared by destroy; while it is null, show reports an error
     * and isLoaded returns false.
     */
    private MaxAppOpenAd appOpenAd;
    /**
     * Set only in onAdLoaded; destroy leaves it in place, so network details from the last load
     * outlive destroy.
     */
    private MaxAd loadedAd;

    /**
     * Starts empty and is overwritten by load with whatever the params map holds, which may be
     * null.
     */
    private String adUnitId = "";

    static {
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Prefers the current activity as context and falls back to the application context; with
     * neither, the load listener gets a failure and no ad object is built.
     */
    private void loadAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadListener != null) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // A new MaxAppOpenAd is built on every call, so the listeners set below belong to this
        // instance only.
        appOpenAd = new MaxAppOpenAd(adUnitId, context);
        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue is tracked against the base class's getAdInfo() together with the paid
                // ad.
                AdRevenueTracker.getInstance().trackRevenue(getAdInfo(), ad);
            }
        });

        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                loadedAd = ad;
                try {
                    // getNetworkName and getAdId read loadedAd, so it is assigned just before
                    // this; success is reported with code 200, and any exception from reporting is
                    // swallowed so onLoaded still fires.
                    reportLoadSuccess(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                            getNetworkName(), getAdId());
                } catch (Exception ignore) {
                }

                if (loadListener != null) {
                    loadListener.onLoaded(null);
                }
            }


            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // The MAX error code is reported as an int and handed to the listener as its
                // decimal string, e.g. 204 becomes "204".
                reportLoadFailure(error.getCode(), error.getMessage());

                if (loadListener != null) {
                    loadListener.onLoadFailed(error.getCode() + "", error.getMessage());
                }

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (showListener != null) {
                    showListener.onAdShown();
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (showListener != null) {
                    showListener.onAdClicked();
                }
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                if (showListener != null) {
                    showListener.onAdClosed();
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                if (showListener != null) {
                    // Display failures reach the show listener through onReport with the MAX code
                    // and message, not through a close or shown callback.
                    showListener.onReport(
                            new ReportParams(error.getCode() + "", error.getMessage())
                    );
                }
            }
        });

        // The MAX load call is routed through runOnMainThread, nested twice; markLoadStarted is
        // called from this method itself, not from inside those tasks.
        AppContext.getInstance().runOnMainThread(() -> {
            AppContext.getInstance().runOnMainThread(() -> {
                appOpenAd.loadAd();
            });
        });
        markLoadStarted();
    }

    @Override
    public void show(Activity activity) {
        // Without a built ad or a target activity, the show listener gets an error report and
        // nothing is shown.
        if (appOpenAd == null || activity == null) {
            if (showListener != null) {
                showListener.onReport(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // The activity is only checked for null; MAX shows the ad with adUnitId passed as its
        // placement argument.
        appOpenAd.showAd(adUnitId);
    }

    @Override
    public void destroy() {
        // Nulling the field after destroy makes later show calls report an error and isLoaded
        // return false until the next load.
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
    }

    @Override
    public String getSlotId() {
        return adUnitId;
    }

    @Override
    public String getSdkInfo() {
        return MaxSdkInitializer.getInstance().getAdPlatform();
    }

    @Override
    public String getEcpm() {
        return MaxSdkInitializer.getInstance().getSdkVersion();
    }

    @Override
    public String getNetworkName() {
        // Null until the first successful load.
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public String getAdId() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public boolean isLoaded() {
        // True only while an ad object exists and MAX reports it ready to show.
        return appOpenAd != null && appOpenAd.isReady();
    }

    @Override
    public void load(Map<String, Object> params) {
        // The unit id is read under a fixed key and cast to String; a missing or empty value fails
        // through the load listener before the SDK is touched.
        adUnitId = (String) params.get(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The unit is registered with MaxSdkInitializer before loadAd creates the ad object that
        // uses it.
        MaxSdkInitializer.getInstance().initializeForAdUnit(adUnitId);
        loadAd();
    }

}
