package app.ads.max;

import ads.loader.AppContextHolder.AppContext;
import ads.loader.AppContextHolder.errors.AdErrors;
import ads.loader.AppContextHolder.errors.ReportParams;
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

    private MaxAppOpenAd appOpenAd;
    private MaxAd loadedAd;

    private String adUnitId = "";

    static {
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private void loadAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadCallback != null) {
                loadCallback.onError(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        appOpenAd = new MaxAppOpenAd(adUnitId, context);
        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdRevenueTracker.getInstance().trackRevenue(getTracker(), ad);
            }
        });

        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                loadedAd = ad;
                try {
                    reportResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                            getNetworkName(), getNetworkPlacement());
                } catch (Exception ignore) {
                }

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
            public void onAdDisplayed(final MaxAd ad) {
                if (eventListener != null) {
                    eventListener.onAdDisplayed();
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
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                if (eventListener != null) {
                    eventListener.onAdDisplayFailed(
                            new ReportParams(error.getCode() + "", error.getMessage())
                    );
                }
            }
        });

        AppContext.getInstance().post(() -> {
            AppContext.getInstance().post(() -> {
                appOpenAd.loadAd();
            });
        });
        markLoading();
    }

    @Override
    public void show(Activity activity) {
        if (appOpenAd == null || activity == null) {
            if (eventListener != null) {
                eventListener.onAdDisplayFailed(AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        appOpenAd.showAd(adUnitId);
    }

    @Override
    public void destroy() {
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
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
        return appOpenAd != null && appOpenAd.isReady();
    }

    @Override
    public void load(Map<String, Object> params) {
        adUnitId = (String) params.get(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (loadCallback != null) {
                loadCallback.onError(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        MaxSdkInitializer.getInstance().initializeForAdUnit(adUnitId);
        loadAd();
    }

}
