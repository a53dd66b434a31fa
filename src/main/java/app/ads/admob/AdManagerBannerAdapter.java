/*
 * Loads and hands out an AdMob Ad Manager banner for the mediation layer. loadAd rejects a blank
 * unit id, starts the shared AdMob initializer without waiting for it, then loadBanner builds a
 * view on the main thread, picks its size from the request map and attaches a BannerListener.
 * getAdView reports shown or show-failed on each call after the first, and destroy detaches the
 * field's listeners and releases it.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.core.network.mediation.banner.BannerAdBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Map;

public class AdManagerBannerAdapter extends BannerAdBase {

    /**
     * Makes the first getAdView call silent; only later calls notify shown or show-failed.
     */
    private boolean firstCall = true;
    /**
     * volatile so a write made on one thread is seen by getAdView and destroy on another.
     */
    volatile AdManagerAdView adView;

    static {
        // Touches StringDecoder during class initialization so its shared codec exists before any
        // member runs; the result is discarded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    private void loadBanner(Map<String, Object> objectMap) {
        // Views must be created on the main thread, so the whole build is posted there; loadBanner
        // returns before any ad loads, and the outcome arrives through the listeners.
        AppContext.getInstance().runOnMainThread(() -> {
            Context context = AppContext.getInstance().getCurrentContext();
            if (context == null) {
                context = AppContext.getContext();
            }
            if (context == null) {
                // 没有可用的 Context,无法加载广告
                if (loadListener != null) {
                    loadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AdManagerAdView adView = new AdManagerAdView(context);

            String ad_size = "";
            // A missing map, missing key or null value leaves ad_size empty.
            if (objectMap != null && objectMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object val = objectMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (val != null) {
                    ad_size=val.toString();
                }
            }
            AdSize adSize;
            // Each of five decoded keys picks a fixed standard size; any other value falls through
            // to an adaptive size fitted to the screen width.
            if (ad_size.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.BANNER;
            } else if (ad_size.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.LEADERBOARD;
            } else if (ad_size.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.MEDIUM_RECTANGLE;
            } else if (ad_size.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.FULL_BANNER;
            } else if (ad_size.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adSize = AdSize.LARGE_BANNER;
            } else {
                adSize = getAdSize(context);
            }
            adView.setAdSize(adSize);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new BannerListener(this, adView));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        });
    }

    /**
     * An Activity supplies its own window manager, other contexts use a system service looked up
     * by a decoded name. Width in dp is pixels over density, truncated: 1080 px at density 2.75
     * gives 392.7, so 392.
     */
    private AdSize getAdSize(Context context) {

        Display display;

        if (context instanceof Activity) {
            display = ((Activity) context).getWindowManager().getDefaultDisplay();
        } else {
            display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, both ending in a load error. The initializer's
     * result is ignored and loadBanner runs at once.
     */
    @Override
    public void loadAd(Map<String, Object> objectMap) {
        if (TextUtils.isEmpty(adUnitId)) {
            // 没有广告位 ID
            if (loadListener != null) {
                loadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdMobInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() { }


            @Override
            public void onFailure(String s) { }
        });
        loadBanner(objectMap);
    }

    @Override
    public String getNetworkName() {
        return AdMobInitializer.getInstance().getName();
    }

    @Override
    public String getSdkVersion() {
        return AdMobInitializer.getInstance().getVersion();
    }

    /**
     * Clears both listeners before destroying the view, then nulls the field so later getAdView
     * calls report show-failed.
     */
    @Override
    public void destroy() {
        if (adView != null) {
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return AdMobInitializer.getInstance().getDefaultValue();
    }

    /**
     * The first call only clears firstCall and returns the field, possibly null, with no
     * notification.
     */
    @Override
    public View getAdView() {
        if (!firstCall) {
            if (adView == null) {
                notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                notifyShown();
            }
        } else firstCall = false;
        return adView;
    }
}
