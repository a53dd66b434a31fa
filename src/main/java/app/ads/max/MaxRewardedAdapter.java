/*
 * Loads and shows an AppLovin MAX rewarded ad for one ad unit through BaseRewardedAdapter. load
 * reads the ad unit id, asks MaxSdkInitializer to initialize for it, and then loadAd takes the
 * current activity, gets the MaxRewardedAd, sets an extra parameter from a string shared in
 * MaxSdkInitializer, attaches listeners and starts the load. Load results fill the revenue data
 * and go to loadListener, while display, click, reward and close events go to showListener. show
 * proceeds only when the SDK reports the ad ready, and destroy detaches the listeners before
 * releasing the ad.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.loader.config.AdUnitValidator;
import ads.loader.core.report.AdErrors;
import app.ads.sdk.loader.rewarded.BaseRewardedAdapter;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Map;

public final class MaxRewardedAdapter extends BaseRewardedAdapter {
    /**
     * The MAX instance for placementId, fetched on each load with the current activity and cleared
     * by destroy.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * The last ad delivered to onAdLoaded; getNetworkName and getAdId read it, and it is null
     * until a load succeeds and again after destroy.
     */
    private MaxAd loadedAd;
    /**
     * Starts empty, so getPlacementId returns "" before load; load can set it to null when the key
     * is missing.
     */
    private String placementId = "";

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void load(Map<String, Object> params) {
        // The cast expects a String or null; any other value type throws ClassCastException before
        // any listener is called.
        placementId = (String) params.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Initialization for this unit is requested before loading; this code does not wait for it
        // to finish.
        MaxSdkInitializer.getInstance().initializeForAdUnit(placementId);

        loadAd();

    }

    private void loadAd() {
        final Activity activity = AppContext.getInstance().getCurrentActivity();
        // An Activity is required here, with no application-context fallback; in this branch
        // activity is null, so the ternary passes the first decoded string to String.format.
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                                activity == null ? StringDecryptor.decode(new byte[]{}, new byte[]{})
                                        : activity.getClass().getName()));
            }
            return;
        }
        rewardedAd = MaxRewardedAd.getInstance(placementId, activity);

        // Append this ad unit to the shared extra-parameter list when it is not listed as valid
        final String valid = StringDecryptor.decode(new byte[]{}, new byte[]{}) + placementId
                + StringDecryptor.decode(new byte[]{}, new byte[]{});
        // When the wrapped unit id is not in AdUnitValidator's list, the id is appended once to
        // the shared emptyValueB, with a decoded separator only if the string is already
        // non-empty. For example, "" plus unit A gives "A", and then unit B gives "A", the
        // separator, then "B". The contains check works on substrings, so an id that already
        // occurs inside the string is not appended again.
        if (!AdUnitValidator.getInstance().getAdUnits().contains(valid)) {
            if (!MaxSdkInitializer.getInstance().emptyValueB.contains(placementId)) {
                MaxSdkInitializer.getInstance().emptyValueB += TextUtils.isEmpty(MaxSdkInitializer.getInstance().emptyValueB) ? ""
                        : StringDecryptor.decode(new byte[]{}, new byte[]{});
                MaxSdkInitializer.getInstance().emptyValueB += placementId;
            }
            rewardedAd.setExtraParameter(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    MaxSdkInitializer.getInstance().emptyValueB);
        } else if (!TextUtils.isEmpty(MaxSdkInitializer.getInstance().emptyValueB)) {
            rewardedAd.setExtraParameter(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    MaxSdkInitializer.getInstance().emptyValueB);
        }

        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // Revenue data is filled before success is reported; the precision type is 3 when
                // the ad's revenue precision equals the decoded string, otherwise 0.
                getRevenueData().setRevenue(maxAd.getRevenue());
                getRevenueData().setCurrency(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                getRevenueData().setPrecisionType(!StringDecryptor.decode(new byte[]{}, new byte[]{})
                        .equals(maxAd.getRevenuePrecision()) ? 0 : 3);
                reportLoadSuccess(200, StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        maxAd.getNetworkName(), maxAd.getNetworkPlacement());

                // Stored before loadListener is told, so getNetworkName and getAdId already work
                // inside onLoaded.
                loadedAd = maxAd;

                if (loadListener != null) {
                    loadListener.onLoaded(null);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Rewarded ad failed to load
                reportLoadFailure(error.getCode(), error.getMessage());
                if (loadListener != null) {
                    loadListener.onLoadFailed(error.getCode() + "", error.getMessage());
                }
            }

            // Display is not forwarded; showListener.onAdShown comes from onRewardedVideoStarted
            // instead.
            @Override
            public void onAdDisplayed(final MaxAd ad) {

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
                    showListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                if (showListener != null) {
                    showListener.onAdShowFailed(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                // A reward grant maps to onAdCompleted, which is separate from the video-completed
                // event below.
                if (showListener != null) {
                    showListener.onAdCompleted();
                }
            }

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {
                if (showListener != null) {
                    showListener.onAdShown();
                }
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                if (showListener != null) {
                    showListener.onRewardedVideoCompleted();
                }
            }
        });

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                // Pairs the revenue data filled at load time with the ad that was paid for.
                AdRevenueTracker.getInstance().trackRevenue(getRevenueData(), ad);
            }
        });

        // The load is asynchronous, and updateEnabledFormats runs right after it starts, not after
        // it completes.
        rewardedAd.loadAd();
        MaxSdkInitializer.getInstance().updateEnabledFormats();
    }

    @Override
    public final void show(final Activity activity) {
        // Also requires the SDK's own ready flag, so calling show before load completes, or after
        // the ad is used, fails through showListener.
        if (rewardedAd == null || activity == null || !rewardedAd.isReady()) {
            if (showListener != null) {
                showListener.onAdShowFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }

        rewardedAd.showAd();
    }

    @Override
    public final void destroy() {
        if (rewardedAd != null) {
            // Listeners are removed before destroy so that the released ad sends no further
            // callbacks.
            rewardedAd.setListener(null);
            rewardedAd.setRevenueListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
        loadedAd = null;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final String getSdkVersion() {
        // The version comes from the shared MaxSdkInitializer, not from the loaded ad.
        return MaxSdkInitializer.getInstance().getAdPlatform();
    }

    @Override
    public final String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public final String getAdId() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public final boolean isReady() {
        // Readiness comes from the SDK alone; loadedAd is not consulted.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public final String getRequestId() {
        // Returns the shared initializer's mediation provider value, not anything from this ad's
        // request.
        return MaxSdkInitializer.getInstance().getMediationProvider();
    }
}
