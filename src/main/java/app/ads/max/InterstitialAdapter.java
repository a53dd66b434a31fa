package app.ads.max;

import ads.loader.AppContextHolder.AppContext;
import ads.loader.AppContextHolder.errors.AdErrors;
import ads.loader.AppContextHolder.errors.ReportParams;
import ads.loader.AppContextHolder.RuntimeConfig.AdUnitValidator;
import ads.loader.adapter.AdapterSettings;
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

    private String adUnitId;
    private MaxInterstitialAd interstitialAd;
    private MaxAd loadedAd;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void loadAd() {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            if (loadCallback != null) {
                String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity == null ? ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        : activity.getClass().getName());
                loadCallback.onError(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }
            return;
        }
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        String adUnitIdWithDelimiter = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                + ByteStringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 每个广告单元只会添加一次的。
         */
        if (!AdUnitValidator.getInstance().getAdUnits().contains(adUnitIdWithDelimiter)) {
            if (!MaxSdkInitializer.getInstance().adUnits.contains(adUnitId)) {
                MaxSdkInitializer.getInstance().adUnits += TextUtils.isEmpty(MaxSdkInitializer.getInstance().adUnits) ? ""
                        : ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                MaxSdkInitializer.getInstance().adUnits += adUnitId;
            }
            interstitialAd.setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                    MaxSdkInitializer.getInstance().adUnits);
        } else {
            if (!TextUtils.isEmpty(MaxSdkInitializer.getInstance().fallbackAdUnits)) {
                interstitialAd.setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        MaxSdkInitializer.getInstance().fallbackAdUnits);
            }
        }

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                getTracker().setRevenue(ad.getRevenue());
                getTracker().setPlacement(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                getTracker().setRevenuePrecision(!ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ad.getRevenuePrecision()) ? 0 : 3);
                reportResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ad.getNetworkName(), ad.getNetworkPlacement());

                loadedAd = ad;
                if (loadCallback != null) {
                    loadCallback.onSuccess(null);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                onLoadFailed(error.getCode(), error.getMessage());

                if (loadCallback != null) {
                    loadCallback.onError(error.getCode() + "", error.getMessage());
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
            }


            @Override
            public void onAdHidden(final MaxAd ad) {
                if (eventListener != null) {
                    eventListener.onAdHidden();
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError err) {
                if (eventListener != null) {
                    eventListener.onAdDisplayFailed(
                            new ReportParams(err.getCode() + "", err.getMessage())
                    );
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (eventListener != null) {
                    eventListener.onAdDisplayed();
                }
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                AdRevenueTracker.getInstance().trackRevenue(getTracker(), ad);
            }
        });
        interstitialAd.loadAd();
        markLoading();
    }

    @Override
    public void show(Activity activity) {
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                if (eventListener != null) {
                    eventListener.onAdDisplayFailed(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Exception e) {
            if (eventListener != null) {
                eventListener.onAdDisplayFailed(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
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
    public String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public String getNetworkPlacement() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void load(Map<String, Object> params) {
        adUnitId = (String) params.get(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (loadCallback != null) {
                loadCallback.onError(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MaxSdkInitializer.getInstance().initializeForAdUnit(adUnitId);
        loadAd();
    }
}
