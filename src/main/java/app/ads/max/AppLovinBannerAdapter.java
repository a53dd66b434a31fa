/*
 * Wraps an AppLovin MAX banner view behind the BannerAdBase contract. load reads the ad unit id
 * from the options map and asks MaxSdkInitializer to prepare that unit. It then posts loadBanner
 * to the main thread, which picks a MAX format from a size option, builds and sizes the MaxAdView,
 * attaches load and revenue listeners and starts the request. The load listener fills the shared
 * ad info, keeps the loaded MaxAd and notifies loadListener, while the revenue listener forwards
 * to AdRevenueTracker and interactionListener. Pause, resume and destroy all act on the same
 * bannerView field, which is null until loadBanner runs and again after destroy.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import ads.loader.base.BannerAdBase;
import cache.decoder.ByteStringDecoder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.math.BigDecimal;
import java.util.Map;

public final class AppLovinBannerAdapter extends BannerAdBase {
    /**
     * Built in loadBanner and returned by getView; null before a load reaches the main thread and
     * after destroy.
     */
    private MaxAdView bannerView;
    /**
     * Set by load before loadBanner is posted, so the view is always created with the id that was
     * just read.
     */
    private String adUnitId;
    /**
     * Last loaded ad, read by getNetworkName and getNetworkPlacement; null until onAdLoaded and
     * after destroy.
     */
    private MaxAd ad;

    /**
     * 加载Banner
     *
     * @param options 配置
     */
    private void loadBanner(final Map<String, Object> options) {
        // A missing key or a null value leaves size empty.
        String size = "";
        if (options.containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object o = options.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (o != null) {
                size = o.toString();
            }
        }
        // MREC or LEADER is chosen only when size equals its matching decoded constant; any other
        // value keeps the BANNER default.
        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        if (size.equals(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.BANNER;
        } else if (size.equals(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.MREC;
        } else if (size.equals(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.LEADER;
        }


        Context context = AppContext.getContext();
        // With no context no view can be built, so the failure goes to loadListener and no view,
        // listener or request is set up.
        if (null == context) {
            if (null != loadListener) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        bannerView = new MaxAdView(adUnitId, adFormat, context);
        // The format's adaptive height in dp is converted to pixels for the layout height; the
        // layout width of -1 is MATCH_PARENT.
        int adHeight = adFormat.getAdaptiveSize(-1, context).getHeight();
        int height = AppLovinSdkUtils.dpToPx(context, adHeight);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        // Set before loadAd is called, so the parameter is present on this request.
        bannerView.setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        bannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Revenue, platform and precision type are written before reportLoadResult and
                // loadListener run, so both see them; precision type becomes 3 when the ad's
                // revenue precision equals the decoded constant, else 0.
                getAdInfo().setRevenue(ad.getRevenue());
                getAdInfo().setPlatform(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdInfo().setPrecisionType(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()) ? 3 : 0);

                double finalPrice = new BigDecimal(ad.getRevenue()).doubleValue();
                reportLoadResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ad.getNetworkName(), ad.getNetworkPlacement());
                // From here on the network getters return this ad's values instead of null.
                AppLovinBannerAdapter.this.ad = ad;
                if (null != loadListener) {
                    // onLoaded receives null; the banner itself is obtained through getView.
                    loadListener.onLoaded(null);
                }

                // A missing option throws on unboxing and a non-Boolean value throws on the cast;
                // the empty catch then leaves refresh as loadBanner set it. Only a true value
                // calls stopAutoRefresh.
                try {
                    boolean autoRefresh = (Boolean) options.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (autoRefresh) {
                        bannerView.stopAutoRefresh();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // The failure goes both to the base class report, with the numeric code, and to
                // loadListener, with the code as a string.
                reportLoadFailure(error.getCode(), error.getMessage());
                if (null != loadListener) {
                    loadListener.onLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                // Clicks are the only view event forwarded; display, hide, expand, collapse and
                // display failure do nothing.
                if (null != interactionListener) {
                    interactionListener.onClicked();
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });

        bannerView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue is tracked against the same ad info that onAdLoaded filled, together
                // with the ad that paid.
                AdRevenueTracker.getInstance().trackRevenue(AppLovinBannerAdapter.this.getAdInfo(), ad);
                if (null != AppLovinBannerAdapter.this.interactionListener) {
                    AppLovinBannerAdapter.this.interactionListener.onRevenuePaid();
                }
            }
        });

        bannerView.loadAd();
        // Because refresh is stopped as soon as the request starts, the banner keeps this ad until
        // resumeAutoRefresh calls startAutoRefresh.
        bannerView.stopAutoRefresh(); // ← 停止自动刷新

        // Reached only when a context exists and the request has been issued.
        onLoadStarted();
    }

    @Override
    public final void pauseAutoRefresh() {
        // Does nothing before a view exists or after destroy.
        if (null != bannerView) {
            bannerView.stopAutoRefresh();
        }
    }

    @Override
    public final void resumeAutoRefresh() {
        // Does nothing before a view exists or after destroy.
        if (null != bannerView) {
            bannerView.startAutoRefresh();
        }
    }

    @Override
    public final void destroy() {
        // Listeners are detached before the view is destroyed, and clearing ad makes the network
        // getters return null again.
        if (null != bannerView) {
            bannerView.stopAutoRefresh();
            bannerView.setListener(null);
            bannerView.setRevenueListener(null);
            bannerView.destroy();
            bannerView = null;
        }
        ad = null;
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        // Both version getters read from the MaxSdkInitializer singleton rather than from this
        // adapter.
        return MaxSdkInitializer.getInstance().getAdPlatform();
    }

    @Override
    public final View getView() {
        return bannerView;
    }

    @Override
    public final String getAdapterVersion() {
        return MaxSdkInitializer.getInstance().getMediationProvider();
    }

    @Override
    public final String getNetworkName() {
        if (null != ad) {
            return ad.getNetworkName();
        }
        return null;
    }

    @Override
    public final String getNetworkPlacement() {
        if (null != ad) {
            return ad.getNetworkPlacement();
        }
        return null;
    }

    @Override
    public final void load(final Map<String, Object> options) {
        // Without the ad unit key, failure goes to loadListener and neither the SDK setup nor the
        // main-thread post happens.
        if (options.containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adUnitId = (String) options.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

            MaxSdkInitializer sdkInstance = MaxSdkInitializer.getInstance();
            sdkInstance.initializeForAdUnit(adUnitId);
            // loadBanner creates and configures a View, so it is posted to the main thread; the
            // lambda captures the same options map.
            AppContext.getInstance().runOnMainThread(() -> loadBanner(options));
        } else {
            if (null != loadListener) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    static {
        // Runs one decode call when the class is initialized and discards the result.
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
