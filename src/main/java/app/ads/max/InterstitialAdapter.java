/*
 * Loads and shows an AppLovin MAX interstitial for an ad unit given to configure, and turns MAX
 * callbacks into calls on adLoadCallback and listener. configure checks the unit id, registers it
 * with MaxSdkInitializer and starts loading at once. loadAd requires a current activity, builds a
 * MaxInterstitialAd, attaches an extra parameter taken from unit lists held on MaxSdkInitializer,
 * then wires listeners and requests the ad. On load, revenue details are written into
 * getRevenueKey(), and the MaxAd is kept for getAdapterInfo and getResponseId.
 * MaxSdkInitializer.adUnits is shared by every instance and only grows, so the order in which
 * adapters load shapes its contents.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.sdk.core.loader.config.AdUnitValidator;
import ads.loader.core.AdapterSettings;
import cache.decoder.ByteStringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

public final class InterstitialAdapter extends AdapterSettings {

    /**
     * Set by configure; null when the params map has no entry under the key.
     */
    private String adUnitId;
    /**
     * Built by loadAd; destroy detaches its listeners and sets it back to null.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Set after a successful load and cleared by destroy.
     */
    private MaxAd loadedAd;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only a current activity is accepted here; with none, adLoadCallback gets a failure with a
     * formatted message and nothing is built.
     */
    private void loadAd() {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            if (adLoadCallback != null) {
                String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity == null ? ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        : activity.getClass().getName());
                adLoadCallback.onFailure(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }
            return;
        }
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        // The unit id is placed between two fixed strings, and the validator's unit list is
        // searched for that wrapped form.
        String adUnitIdWithDelimiter = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                + ByteStringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 每个广告单元只会添加一次的。
         */
        if (!AdUnitValidator.getInstance().getAdUnits().contains(adUnitIdWithDelimiter)) {
            // The id is appended to the shared adUnits string only if absent, with a separator
            // only when the string is non-empty; e.g. "" plus A gives "A", then B gives A,
            // separator, B.
            if (!MaxSdkInitializer.getInstance().adUnits.contains(adUnitId)) {
                MaxSdkInitializer.getInstance().adUnits += TextUtils.isEmpty(MaxSdkInitializer.getInstance().adUnits) ? ""
                        : ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                MaxSdkInitializer.getInstance().adUnits += adUnitId;
            }
            // The whole accumulated list, not just this unit, is passed to MAX as an extra
            // parameter under a fixed key.
            interstitialAd.setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                    MaxSdkInitializer.getInstance().adUnits);
        } else {
            // Units the validator already lists get the fallback list instead, and get no extra
            // parameter when fallbackAdUnits is empty.
            if (!TextUtils.isEmpty(MaxSdkInitializer.getInstance().fallbackAdUnits)) {
                interstitialAd.setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        MaxSdkInitializer.getInstance().fallbackAdUnits);
            }
        }

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Revenue, a fixed placement and a precision type are stored on the shared revenue
                // key; the type is 3 when the ad's revenue precision equals a fixed string and 0
                // otherwise.
                getRevenueKey().setRevenue(ad.getRevenue());
                getRevenueKey().setPlacement(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                getRevenueKey().setPrecisionType(!ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ad.getRevenuePrecision()) ? 0 : 3);
                // Success is reported with code 200 using the network name and placement read from
                // the ad itself, before loadedAd is assigned.
                reportLoadResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ad.getNetworkName(), ad.getNetworkPlacement());

                loadedAd = ad;
                if (adLoadCallback != null) {
                    adLoadCallback.onSuccess(null);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // The failure goes to both the report and adLoadCallback, where the code becomes
                // its decimal string.
                reportLoadFailure(error.getCode(), error.getMessage());

                if (adLoadCallback != null) {
                    adLoadCallback.onFailure(error.getCode() + "", error.getMessage());
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (listener != null) {
                    listener.onClicked();
                }
            }


            @Override
            public void onAdHidden(final MaxAd ad) {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError err) {
                if (listener != null) {
                    listener.onShowFailed(
                            new ReportParams(err.getCode() + "", err.getMessage())
                    );
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (listener != null) {
                    listener.onShown();
                }
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                // Paid revenue is tracked with the same revenue key filled in onAdLoaded.
                AdRevenueTracker.getInstance().trackRevenue(getRevenueKey(), ad);
            }
        });
        // Unlike the app-open adapter, the load request is issued directly on the calling thread,
        // and reportLoadStarted follows it.
        interstitialAd.loadAd();
        reportLoadStarted();
    }

    @Override
    public void show(Activity activity) {
        // Shows only when MAX reports the ad ready; otherwise, or when showAd throws, the listener
        // gets onShowFailed. The activity argument is not used.
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                if (listener != null) {
                    listener.onShowFailed(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onShowFailed(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Both listeners are detached before destroy, so this adapter's callbacks are
            // unregistered from the old ad object.
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Clearing loadedAd makes getAdapterInfo and getResponseId return null after destroy.
        loadedAd = null;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getSdkVersion() {
        return MaxSdkInitializer.getInstance().getAdPlatform();
    }

    @Override
    public String getAdapterVersion() {
        return MaxSdkInitializer.getInstance().getSdkVersion();
    }

    @Override
    public String getAdapterInfo() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public String getResponseId() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void configure(Map<String, Object> params) {
        // The unit id is read under a fixed key; an empty or missing value fails through
        // adLoadCallback, otherwise the unit is registered and loading begins immediately.
        adUnitId = (String) params.get(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (adLoadCallback != null) {
                adLoadCallback.onFailure(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MaxSdkInitializer.getInstance().initializeForAdUnit(adUnitId);
        loadAd();
    }
}
