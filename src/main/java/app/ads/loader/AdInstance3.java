/*
 * Wraps one ad unit id in a full-screen ad that chooses its provider at construction, loads
 * through that provider and shows on the current activity. The constructor fills request extras
 * from RequestOptions, then prepare() maps the id through ConfigStore and ProviderRegistry to a
 * type string that selects the provider and request classes. doLoad() passes global and per-type
 * switches before handing the request to the provider and caches the instance in ResourceCache
 * once loaded. show() attaches an event listener whose flags watched, dismissed and closeNotified
 * decide whether a reward and a single close reach adListener.
 */
package app.ads.loader;

import app.ads.core.mediation.base.ProviderRegistry;
import app.lifecycle.tracker.AppContext;
import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdProvider;
import ads.rewarded.RewardedRequestData;
import app.device.DeviceUtils;
import app.config.ConfigStore;
import app.ads.core.runtime.config.remote.Switches;
import app.ads.revenue.AdInfo;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.core.mediation.generic.GenericAdProvider;
import app.ads.core.mediation.generic.GenericAdRequest;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class AdInstance3 extends BaseAdLoader<AdLoaderCallback, AdShowListener> {

    /**
     * Provider chosen by prepare(); it stays null when the resolved type matches neither known
     * type, and release() clears it, after which the getters fall back and show() fails.
     */
    private AdProvider interstitialAd;

    /** Ad type resolved for this ad id. */
    private String adType;

    /**
     * Set by the provider's onAdClosed event; with dismissed it decides whether onAdExpired still
     * grants a reward.
     */
    private boolean watched;
    /**
     * Set by the provider's onAdReward event, so onAdExpired grants no second reward and posts the
     * close with no delay.
     */
    private boolean dismissed;
    /**
     * Lets adListener.onAdClosed fire at most once; an earlier onAdError sets it, which suppresses
     * the close entirely.
     */
    private boolean closeNotified;
    /**
     * Options given at construction; prepare() copies them into the request extras again after it
     * may have swapped in a provider-specific request.
     */
    private final RequestOptions options;

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses whatever activity AppContext reports as current; a missing activity or provider is
     * reported to adListener as onAdFailed and nothing is shown. Exceptions thrown while
     * registering or showing are caught and dropped here.
     */
    private void showAd() {
        try {
            Activity activity = AppContext.getInstance().getCurrentActivity();
            if (activity == null) {
                if (adListener != null) {
                    adListener.onAdFailed();
                }
                return;
            }

            if (interstitialAd == null) {
                if (adListener != null) {
                    adListener.onAdFailed();
                }
                return;
            }

            // A new listener is registered on each show, mapping provider events onto the flags
            // and adListener calls below; start and load events both end in destroy().
            interstitialAd.addListener(new AdEventListener() {
                @Override
                public void onAdStart(ReportContext params) {
                    destroy();
                }

                @Override
                public void onAdLoad(ReportContext params) {
                    destroy();
                }

                @Override
                public void onAdClosed(ReportContext params) {
                    AdInstance3.this.watched = true;
                }

                @Override
                public void onAdReward(ReportContext params) {
                    AdInstance3.this.dismissed = true;
                    if (adListener != null) {
                        adListener.onRewarded(null);
                    }
                }

                @Override
                public void onAdError(ReportParams params) {
                    AdInstance3.this.closeNotified = true;
                    if (adListener != null) {
                        adListener.onAdFailed();
                    }
                }

                @Override
                public void onAdImpression(ReportContext params) {
                    AdInstance3.this.onClicked();
                }

                @Override
                public void onAdExpired(ReportContext params) {
                    // Grants the reward here only when a closed event came, no reward event did,
                    // and the ConfigStore flag is on; for example, watched=true, dismissed=false
                    // and the flag on give one onRewarded(null).
                    if (watched && !dismissed && ConfigStore.getInstance().isEnabledFlag()) {
                        if (adListener != null) {
                            adListener.onRewarded(null);
                        }
                    }
                    // Report the close at once if rewarded, otherwise after a short delay.
                    AppContext.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the posted task, so an error that arrives during the
                            // 500 ms wait still suppresses the close.
                            if (!closeNotified) {
                                closeNotified = true;
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }
                        }
                    }, dismissed ? 0 : 500);
                }
            });

            interstitialAd.show(activity);

        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the type for adId and builds the matching provider and request. Returns false when
     * the key or type is empty or when request or options are null, but the constructor ignores
     * the result and doLoad re-checks adType and interstitialAd instead.
     */
    private boolean prepare() {
        TextUtils.isEmpty(adId);
        String keyPart = ConfigStore.getInstance()
                .getFirstPart(adId);
        if (TextUtils.isEmpty(keyPart)) {
            return false;
        }
        String type = ProviderRegistry.lookup(keyPart);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Stored before matching, so doLoad sees a non-empty type even when neither branch below
        // matches.
        adType = type;

        int index = -1;
        // Two-step match as in a Java string switch: hash codes are compared first, then equals()
        // against the constant rules out collisions; index stays -1 when nothing matches.
        int hashCode = type.hashCode();
        if (hashCode != -1880997073) {
            if (hashCode == -1234383123 && type.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                index = 0;
            }
        } else if (type.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            index = 1;
        }

        switch (index) {
            case 0:
                interstitialAd = new GenericAdProvider(adId);
                adRequest = new GenericAdRequest();
                break;
            case 1:
                interstitialAd = new ads.rewarded.RewardedAdManager(adId);
                adRequest = new RewardedRequestData();
                break;
            // No match keeps the RewardedRequestData built in the constructor and leaves
            // interstitialAd null.
            default:
                break;
        }

        // Extras are written again because the switch may have replaced adRequest with a fresh
        // object lacking the constructor's entries; name and tags are added only when present.
        if (adRequest != null && options != null) {
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getEnabled());
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getKind());
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getDelayMillis());
            if (!TextUtils.isEmpty(options.getName())) {
                adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getName());
            }
            if (options.getTags() != null) {
                adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getTags());
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public String getAdapterName() {
        if (interstitialAd != null) {
            return interstitialAd.getPlacement();
        }
        // Fixed fallback when there is no provider, for example after release().
        return ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void setAdUnitId(String adPlace) {
        if (interstitialAd != null) {
            interstitialAd.setPlacement(adPlace);
        }
    }

    @Override
    public AdInfo getResponseInfo() {
        if (interstitialAd != null) {
            return interstitialAd.getParams();
        }
        return null;
    }

    /**
     * Runs a chain of gates, each ending the load through onLoadResult with an error from
     * AdErrors: ads switched off globally, no resolved type, the type's own switch off, or no
     * provider. Only when all pass is the request handed to the provider.
     */
    @Override
    public void doLoad() {
        if (!Switches.getInstance().isAdsEnabled()) {
            onLoadResult(
                    ads.loader.core.report.AdErrors.createFromKey(
                            ByteStringDecoderAlt.decode(
                                    new byte[]{}, new byte[]{})));
            return;
        }

        if (TextUtils.isEmpty(adType)) {
            onLoadResult(
                    ads.loader.core.report.AdErrors.createFromKey(
                            ByteStringDecoderAlt.decode(new byte[]{},
                                    new byte[]{})));
            return;
        }

        int index = -1;
        int hashCode = adType.hashCode();
        if (hashCode != -1880997073) {
            if (hashCode == -1234383123 && adType.equals(ByteStringDecoderAlt.decode(new byte[]{},
                    new byte[]{}))) {
                index = 0;
            }
        } else if (adType.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            index = 1;
        }

        // A type matching neither constant skips the per-type switch and goes straight to the
        // provider check.
        switch (index) {
            case 0:
                if (!Switches.getInstance().isDefaultTypeEnabled()) {
                    onLoadResult(
                            ads.loader.core.report.AdErrors.createFromKey(
                                    ByteStringDecoderAlt.decode(
                                            new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 1:
                if (!Switches.getInstance().isRewardedTypeEnabled()) {
                    onLoadResult(
                            ads.loader.core.report.AdErrors.createFromKey(
                                    ByteStringDecoderAlt.decode(
                                            new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            default:
                break;
        }

        if (interstitialAd == null) {
            onLoadResult(
                    ads.loader.core.report.AdErrors.createFromKey(
                            ByteStringDecoderAlt.decode(
                                    new byte[]{}, new byte[]{})));
            return;
        }

        // The load outcome is relayed to the base class; on success the instance goes into
        // ResourceCache under adId before onLoaded() runs, so it can be found by id when listeners
        // hear of the load.
        interstitialAd.addResultListener(new AdListener2() {
            @Override
            public void onResult(ReportParams reason) {
                onLoadResult(reason);
            }

            @Override
            public void onAdLoaded() {
                ResourceCache.getInstance().addToCache(adId, AdInstance3.this);
                onLoaded();
            }
        });

        // Each load gets a new slot id from DeviceUtils, so repeated loads reuse adRequest but
        // never its slot id.
        adRequest.slotId = DeviceUtils.generateUuidSimple();
        interstitialAd.setParams(adRequest);
    }

    /**
     * Private, so instances come from Builder. With non-null options it sets stateKey to the
     * options' kind and fills the default request's extras before prepare() picks the provider;
     * with null options the extras stay empty.
     */
    private AdInstance3(String adId, RequestOptions options) {
        super(adId);
        this.options = options;

        adRequest = new RewardedRequestData();
        if (options != null) {
            stateKey = options.getKind();
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getEnabled());
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getKind());
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getDelayMillis());
            if (!TextUtils.isEmpty(options.getName())) {
                adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getName());
            }
            if (options.getTags() != null) {
                adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getTags());
            }
        }
        prepare();
    }

    public void show() {
        showAd();
    }

    /**
     * Clears the provider and adListener after the base release, so a later show() finds no
     * provider and, with no listener either, does nothing.
     */
    @Override
    public void release() {
        super.release();
        interstitialAd = null;
        adListener = null;
    }

    /**
     * Passes the context to AppContext before anything else and defaults options to an
     * unconfigured RequestOptions; setOptions can replace it, even with null.
     */
    public static class Builder {
        public RequestOptions options;
        private final String adUnitId;

        public Builder(Context context, String adUnitId) {
            AppContext.getInstance().initWithContext(context);
            this.adUnitId = adUnitId;
            this.options = new RequestOptions.Builder().build();
        }

        public Builder setOptions(RequestOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Each call creates a new instance that resolves its provider at once.
         */
        public AdInstance3 build() {
            AdInstance3 ad = new AdInstance3(adUnitId, options);
            return ad;
        }
    }
}
