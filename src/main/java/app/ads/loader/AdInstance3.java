package app.ads.loader;

import app.ads.sdk.core.AdTypeResolver;
import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.ad.AdLoadListener;
import app.ads.sdk.core.ad.AdProvider;
import app.ads.sdk.core.ad.AdShowCallback;
import app.config.ConfigStore;
import app.ads.sdk.core.config.SdkSettings;
import app.ads.revenue.AdInfo;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class AdInstance3 extends BaseAdLoader<Object, AdListener2> {

    private AdProvider interstitialAd;

    /** Ad type resolved for this ad id. */
    private String adType;

    private boolean watched;
    private boolean dismissed;
    private final AdRequestBuilder options;

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    private void showAd() {
        try {
            Activity activity = AppContext.getInstance().getCurrentActivity();
            if (activity == null) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                return;
            }

            if (interstitialAd == null) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                return;
            }

            interstitialAd.addListener(new AdShowCallback() {
                @Override
                public void onAdInvalidated(ReportContext params) {
                    destroy();
                }

                @Override
                public void onAdDestroyed(ReportContext params) {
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
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onAdImpression(ReportContext params) {
                    AdInstance3.this.onClicked();
                }

                @Override
                public void onAdExpired(ReportContext params) {
                    if (watched && !dismissed && ConfigStore.getInstance().isEnabledFlag()) {
                        if (adListener != null) {
                            adListener.onRewarded(null);
                        }
                    }
                    // Report the close at once if rewarded, otherwise after a short delay.
                    AppContext.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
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

    private boolean prepare() {
        TextUtils.isEmpty(adId);
        String keyPart = ConfigStore.getInstance()
                .getFirstPart(adId);
        if (TextUtils.isEmpty(keyPart)) {
            return false;
        }
        String type = AdTypeResolver.resolve(keyPart);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        adType = type;

        int index = -1;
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
                interstitialAd = new app.ads.sdk.impl.DefaultAdProvider(adId);
                adRequest = new app.ads.sdk.impl.AdRequest2();
                break;
            case 1:
                interstitialAd = new ads.rewarded.RewardedAdManager(adId);
                adRequest = new app.ads.sdk.rewarded.AdRequestData();
                break;
            default:
                break;
        }

        if (adRequest != null && options != null) {
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getRequestParam());
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getStateKey());
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getExtraParam());
            if (!TextUtils.isEmpty(options.getOptionalParam())) {
                adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getOptionalParam());
            }
            if (options.getCustomParam() != null) {
                adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getCustomParam());
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public String getNetworkName() {
        if (interstitialAd != null) {
            return interstitialAd.getNetworkName();
        }
        return ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void setPlacement(String adPlace) {
        if (interstitialAd != null) {
            interstitialAd.setPlacement(adPlace);
        }
    }

    @Override
    public AdInfo getAdInfo() {
        if (interstitialAd != null) {
            return interstitialAd.getParams();
        }
        return null;
    }

    @Override
    public void doLoad() {
        if (!SdkSettings.getInstance().isAdsEnabled()) {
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

        switch (index) {
            case 0:
                if (!SdkSettings.getInstance().isDefaultTypeEnabled()) {
                    onLoadResult(
                            ads.loader.core.report.AdErrors.createFromKey(
                                    ByteStringDecoderAlt.decode(
                                            new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 1:
                if (!SdkSettings.getInstance().isRewardedTypeEnabled()) {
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

        interstitialAd.setLoadListener(new AdLoadListener() {
            @Override
            public void onLoadFailed(ReportParams reason) {
                onLoadResult(reason);
            }

            @Override
            public void onAdLoaded() {
                ResourceCache.getInstance().addToCache(adId, AdInstance3.this);
                onLoaded();
            }
        });

        adRequest.state = wakelock.getState();
        interstitialAd.setParams(adRequest);
    }

    private AdInstance3(String adId, AdRequestBuilder options) {
        super(adId);
        this.options = options;

        adRequest = new app.ads.sdk.rewarded.AdRequestData();
        if (options != null) {
            stateKey = options.getStateKey();
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getRequestParam());
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getStateKey());
            adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getExtraParam());
            if (!TextUtils.isEmpty(options.getOptionalParam())) {
                adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getOptionalParam());
            }
            if (options.getCustomParam() != null) {
                adRequest.params.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), options.getCustomParam());
            }
        }
        prepare();
    }

    public void show() {
        showAd();
    }

    @Override
    public void release() {
        super.release();
        interstitialAd = null;
        adListener = null;
    }

    public static class Builder {
        public AdRequestBuilder options;
        private final String adUnitId;

        public Builder(Context context, String adUnitId) {
            AppContext.getInstance().initWithContext(context);
            this.adUnitId = adUnitId;
            this.options = new AdRequestBuilder.Builder().build();
        }

        public Builder setOptions(AdRequestBuilder options) {
            this.options = options;
            return this;
        }

        public AdInstance3 build() {
            AdInstance3 ad = new AdInstance3(adUnitId, options);
            return ad;
        }
    }
}
