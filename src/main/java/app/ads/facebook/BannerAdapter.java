/*
 * Adapts the Audience Network banner AdView to the mediation BannerAdBase contract. load rejects
 * an empty placement, asks the shared SdkInitializer to load, and posts loadBannerAd to the main
 * thread without waiting for that initialization to finish. loadBannerAd replaces any earlier
 * view, requires an Activity context, and builds the view either from a bid payload or from a size
 * chosen by banner type. SDK events then go to loadCallback, clickListener, onShowError and
 * onImpression, while network id, name and version all come from the SdkInitializer singleton.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.mediation.base.banner.BannerAdBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;

public class BannerAdapter extends BannerAdBase {
    /**
     * Volatile so a view written on the main thread by loadBannerAd is seen by getView and destroy
     * on whatever thread calls them; null until a load builds a view and again after destroy.
     */
    private volatile AdView adView;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkId() {
        return SdkInitializer.getInstance().getKey();
    }

    @Override
    public View getView() {
        // When nothing has been loaded yet, or the view was already destroyed, the error is
        // reported and null is still returned.
        if (adView == null) {
            onShowError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public String getAdapterName() {
        return SdkInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Clearing the field makes repeated destroy calls no-ops, and getView reports an error
        // until the next load.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkInitializer.getInstance().getVersion();
    }

    @Override
    public void load(Map<String, Object> dialogOption) {
        if (TextUtils.isEmpty(placementId)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Both listener methods are empty, so the initialization outcome is ignored and the
            // banner load below is posted straight away rather than from onSuccess.
            SdkInitializer.getInstance().load(new InitTask.CompletionListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
            AppContext.getInstance().runOnMainThread(() -> loadBannerAd(dialogOption));
        }
    }

    private void loadBannerAd(Map<String, Object> dialogOption) {
        // The earlier view is destroyed first, so the adapter holds at most one AdView.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // The current activity is preferred; a fallback context must still pass the Activity check
        // below, or the load fails.
        Context contextToUse = AppContext.getInstance().getCurrentActivity();
        if (contextToUse == null) {
            AppContext.getInstance();
            contextToUse = AppContext.getContext();
        }

        if (contextToUse == null) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!(contextToUse instanceof Activity)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSize adSize;
        // A non-null value under this key replaces bidConfig and must be an AdConfig2, or the cast
        // throws; an absent or null value keeps the bidConfig set earlier.
        if (dialogOption != null && dialogOption.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object dialogData = dialogOption.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dialogData != null) {
                bidConfig = (AdConfig2) dialogData;
            }
        }

        // Without a bid payload the view is sized by banner type; with a payload, the payload
        // string defines the ad and no size is passed.
        if (this.bidConfig == null || TextUtils.isEmpty(this.bidConfig.getBidPayload())) {
            String bannerTypeName = "";
            if (dialogOption != null && dialogOption.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object bannerType = dialogOption.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (bannerType != null) {
                    bannerTypeName = bannerType.toString();
                }
            }

            // Pick the banner size from the requested banner type, standard banner otherwise
            if (bannerTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.BANNER_HEIGHT_90;
            } else if (bannerTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.RECTANGLE_HEIGHT_250;
            } else {
                adSize = AdSize.BANNER_HEIGHT_50;
            }
            adView = new AdView(contextToUse, placementId, adSize);
        } else {
            // Building the view from a payload can throw; the exception message goes to
            // loadCallback, and no listener is attached and no load starts.
            try {
                adView = new AdView(contextToUse, placementId, bidConfig.getBidPayload());
            } catch (Exception e) {
                if (loadCallback != null) {
                    loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                }
                return;
            }
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An SDK error is reported twice: as a show error only when a click listener is
                // set, and as a load error, with the integer code turned into a string.
                if (clickListener != null) {
                    onShowError(adError.getErrorCode() + "");
                }
                if (loadCallback != null) {
                    loadCallback.onError(adError.getErrorCode() + "", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (loadCallback != null) {
                    loadCallback.onLoaded(null);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onImpression();
            }
        };

        // The field is read once into a local, so configuring and loading act on the same view
        // even if destroy clears adView in between.
        AdView loadingView = adView;
        // A null bid gives an ordinary placement load; otherwise the payload is also set on the
        // load config.
        String bid = (bidConfig == null) ? null : bidConfig.getBidPayload();
        loadingView.loadAd(loadingView.buildLoadAdConfig().withAdListener(adListener).withBid(bid).build());
    }
}
