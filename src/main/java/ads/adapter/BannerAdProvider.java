/*
 * Loads and holds one Google Mobile Ads banner view for a mediation layer built on AdManager. load
 * stores the ad unit id from the parameter map, requests SDK initialization and posts loadBanner
 * to the UI thread. loadBanner picks a size, wires an AdListener that forwards clicks,
 * impressions, failures and loads to the inherited listeners, and issues the request. The view
 * becomes the adView field only when a load succeeds, so getView, the id getters and destroy see
 * null before that. Request and response ids are derived lazily from the loaded view's response
 * info and then cached.
 */
package ads.adapter;

import misadex.mediation.core.base.banner.AdManager;
import misadex.mediation.core.base.util.AppContext;
import misadex.mediation.core.base.util.RuntimeConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.List;
import java.util.Map;

public final class BannerAdProvider extends AdManager {
    /**
     * Filled lazily by getRequestId and reused once non-empty; volatile so a value written on one
     * thread is visible to reads on another.
     */
    private volatile String cachedRequestId;
    private volatile String cachedResponseId;
    /**
     * Assigned only in onAdLoaded, so it stays null until the first successful load, and destroy
     * sets it back to null.
     */
    private AdView adView;
    /**
     * Set in load before loadBanner runs, which copies it onto the new view.
     */
    private String adUnitId;

    static {
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    /**
     * Runs on the UI thread, posted by load. Prefers the current activity as context and falls
     * back to the application context; with neither, it reports a load failure and builds no view.
     */
    private void loadBanner(Map<String, Object> params) {
        Context context = AppContext.getActivityTracker().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(TextResolver.resolve(new byte[]{}, new byte[]{}),
                        TextResolver.resolve(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The new view stays local and is captured by the listener; it is published to the field
        // only on success, so a failed load leaves the field as it was.
        final AdView adView = new AdView(context.getApplicationContext());
        // A missing or null size entry leaves the empty string, whose hash matches none of the
        // cases below, so the adaptive size is chosen.
        String size = "";
        if (params.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
            Object obj = params.get(TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (obj != null) {
                size = obj.toString();
            }
        }
        char c;
        // Maps the size string to an index by checking its hash code first and then equals. If a
        // hash matches but equals fails, control falls through the later checks to default, which
        // sets 65535 and so picks the adaptive size.
        switch (size.hashCode()) {
            case 1622564786:
                if (size.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    c = 3;
                    break;
                }
            case 1507809730:
                if (size.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    c = 0;
                    break;
                }
            case 1540371324:
                if (size.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    c = 4;
                    break;
                }
            case -559799608:
                if (size.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    c = 2;
                    break;
                }
            case -502542422:
                if (size.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    c = 1;
                    break;
                }
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                adView.setAdSize(AdSize.BANNER);
                break;
            case 1:
                adView.setAdSize(AdSize.LARGE_BANNER);
                break;
            case 2:
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                break;
            case 3:
                adView.setAdSize(AdSize.LEADERBOARD);
                break;
            case 4:
                adView.setAdSize(AdSize.FULL_BANNER);
                break;
            default:
                // Any size string not matched above, including none at all, gets an anchored
                // adaptive banner as wide as the screen.
                adView.setAdSize(getAdaptiveBannerSize());
                break;
        }
        adView.setAdUnitId(this.adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                if (BannerAdProvider.this.showListener != null) {
                    BannerAdProvider.this.showListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The failure is recorded through the base-class tracker first; the listener then
                // gets the numeric SDK error code as a string.
                trackLoadFailure(loadAdError.getCode(), loadAdError.getMessage());
                if (BannerAdProvider.this.loadListener != null) {
                    BannerAdProvider.this.loadListener.onAdLoadFailed(String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // The impression is forwarded 500 ms later through a Handler on the current
                // thread's looper, and showListener is read when the delay ends rather than now.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BannerAdProvider.this.showListener != null) {
                            BannerAdProvider.this.showListener.onAdImpression();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAdLoaded() {
                // This must come before trackLoadResult, because getResponseId and getRequestId
                // return null while the field is still null.
                BannerAdProvider.this.adView = adView;
                // Tracking errors are swallowed, so the load listener is still told of the
                // success.
                try {
                    trackLoadResult(200, TextResolver.resolve(new byte[]{}, new byte[]{}), getResponseId(), getRequestId());
                } catch (Exception e) {
                }
                BannerAdProvider.this.adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        // Revenue is reported with the current ad info and the view's response
                        // info and ad unit id.
                        AdRevenueTracker.getInstance().trackRevenue(BannerAdProvider.this.getAdInfo(), BannerAdProvider.this.adView.getResponseInfo(), adValue, BannerAdProvider.this.adView.getAdUnitId());
                    }
                });
                if (BannerAdProvider.this.loadListener != null) {
                    // No ad object is passed; callers reach the banner through getView.
                    BannerAdProvider.this.loadListener.onAdLoaded(null);
                }
            }
        });
        // The HTTP timeout comes from the shared runtime configuration singleton.
        AdRequest.Builder builder = new AdRequest.Builder().setHttpTimeoutMillis(RuntimeConfig.Instance.getInstance().getHttpTimeoutMillis());
        // A content URL is set only when its entry is present and non-empty.
        if (!(params == null || !params.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{})) || TextUtils.isEmpty((CharSequence) params.get(TextResolver.resolve(new byte[]{}, new byte[]{}))))) {
            builder.setContentUrl((String) params.get(TextResolver.resolve(new byte[]{}, new byte[]{})));
        }
        // Neighboring URLs are set only when the entry is present, non-null and a List, which is
        // passed as a raw List.
        if (!(params == null || !params.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{})) || params.get(TextResolver.resolve(new byte[]{}, new byte[]{})) == null || !(params.get(TextResolver.resolve(new byte[]{}, new byte[]{})) instanceof List))) {
            builder.setNeighboringContentUrls((List) params.get(TextResolver.resolve(new byte[]{}, new byte[]{})));
        }
        adView.loadAd(builder.build());
        // Loading is marked right after the request is issued; the result arrives later through
        // the listener.
        markLoading();
    }

    /**
     * Uses the current activity and its display when there is one; otherwise it uses the
     * application context and a display from the window-manager system service. With neither, it
     * falls back to the standard banner size.
     */
    private AdSize getAdaptiveBannerSize() {
        Context context;
        Display display;
        Activity currentActivity = AppContext.getActivityTracker().getCurrentActivity();
        if (currentActivity != null) {
            context = currentActivity;
            display = currentActivity.getWindowManager().getDefaultDisplay();
        } else if (AppContext.getContext() != null) {
            context = AppContext.getContext();
            display = ((WindowManager) context.getSystemService(TextResolver.resolve(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        } else {
            context = null;
            display = null;
        }
        if (display == null) {
            return AdSize.BANNER;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The width is converted to dp and truncated: a display 1080 px wide at density 2.75 gives
        // 392.7, passed as 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Clears both listeners before destroying the view, then drops the reference, so getView and
     * both id getters return null.
     */
    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.setAdListener(null);
            this.adView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public String getAdapterClassName() {
        return MobileAdsInitializer.getInstance().getSdkName();
    }

    /**
     * Returns null before a successful load. Otherwise it asks the revenue tracker for a placement
     * built from the ad unit id and response info, and keeps the first non-empty result for later
     * calls.
     */
    @Override
    public String getRequestId() {
        if (this.adView == null) {
            return null;
        }
        if (TextUtils.isEmpty(this.cachedRequestId)) {
            this.cachedRequestId = AdRevenueTracker.getInstance().getPlacement(this.adUnitId, this.adView.getResponseInfo());
        }
        return this.cachedRequestId;
    }

    /**
     * Uses the same lazy caching as getRequestId, but stores the network name that the revenue
     * tracker reads from the response info.
     */
    @Override
    public String getResponseId() {
        if (this.adView == null) {
            return null;
        }
        if (TextUtils.isEmpty(this.cachedResponseId)) {
            this.cachedResponseId = AdRevenueTracker.getInstance().getNetworkName(this.adView.getResponseInfo());
        }
        return this.cachedResponseId;
    }

    @Override
    public String getSdkVersion() {
        return MobileAdsInitializer.getInstance().getAdType();
    }

    @Override
    public View getView() {
        return this.adView;
    }

    /**
     * params must be non-null. Without the ad unit key, loading fails at once through loadListener
     * and nothing is requested. Otherwise initialization is requested first, and the banner is
     * built on the UI thread, where Android views are created.
     */
    @Override
    public void load(final Map<String, Object> params) {
        if (params.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
            this.adUnitId = (String) params.get(TextResolver.resolve(new byte[]{}, new byte[]{}));
            MobileAdsInitializer.getInstance().initializeIfNeeded();
            AppContext.getActivityTracker().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadBanner(params);
                }
            });
        } else if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(TextResolver.resolve(new byte[]{}, new byte[]{}),
                    TextResolver.resolve(new byte[]{}, new byte[]{}));
        }
    }
}
