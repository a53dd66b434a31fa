/*
 * Fullscreen adapter that reads an ad unit id, content URL, mute flag and display option from a
 * parameter map, then loads through an AdLoader2. load parses each entry in its own try block, so
 * a bad entry is skipped and does not abort the rest. If no ad unit id results, it fails through
 * loadListener; otherwise it requests SDK initialization and calls loadInterstitial.
 * loadInterstitial keeps the loader in a field, and both id getters read from it, returning null
 * before any load.
 */
package ads.adapter;

import misadex.mediation.core.base.fullscreen.AdAdapter;
import app.lifecycle.tracker.AppContext;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public final class InterstitialAdProvider extends AdAdapter {
    private String adUnitId;
    private String contentUrl;
    /**
     * Replaced on every load; getRequestId and getResponseId return null until the first one.
     */
    private AdLoader2 loader;
    /**
     * Passed to the loader as its start-muted setting.
     */
    private boolean testMode;

    static {
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    /**
     * Prefers the current activity and falls back to the application context; with neither, it
     * reports failure and creates no loader.
     */
    private void loadInterstitial(String adUnitId, String contentUrl) {
        Context appContext = AppContext.getInstance().getCurrentActivity();
        if (appContext == null) {
            appContext = AppContext.getContext();
        }
        if (appContext == null) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(TextResolver.resolve(new byte[]{}, new byte[]{}),
                        TextResolver.resolve(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader2.NativeAdListener createdListener = new AdLoader2.NativeAdListener() {
            @Override
            public void onAdLoaded(ad.view.NativeAd ad) {
                // Tracking errors are ignored, so loadListener still receives the loaded native
                // ad.
                try {
                    trackLoadResult(200, TextResolver.resolve(new byte[]{}, new byte[]{}),
                            InterstitialAdProvider.this.getResponseId(), InterstitialAdProvider.this.getRequestId());
                } catch (Exception e) {
                }
                if (InterstitialAdProvider.this.loadListener != null) {
                    InterstitialAdProvider.this.loadListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onError(int i, String str) {
                trackLoadFailure(i, str);
                if (InterstitialAdProvider.this.loadListener != null) {
                    InterstitialAdProvider.this.loadListener.onAdLoadFailed(String.valueOf(i), str);
                }
            }
        };
        this.loader = new AdLoader2(appContext, contentUrl, adUnitId, createdListener);
        this.loader.setStartMuted(this.testMode);
        // loadOption, an inherited field, is passed through as the loader's extras.
        this.loader.setExtras(loadOption);
        this.loader.loadAd(appContext);
        // Loading is marked after loadAd returns; the result arrives later through the listener.
        markLoading();
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public String getAdapterClassName() {
        return MobileAdsInitializer.getInstance().getSdkName();
    }

    @Override
    public String getRequestId() {
        return this.loader == null ? null : this.loader.getAdInfo();
    }

    @Override
    public String getResponseId() {
        return this.loader == null ? null : this.loader.getResponseId();
    }

    @Override
    public String getSdkVersion() {
        return MobileAdsInitializer.getInstance().getAdType();
    }

    @Override
    public void load(Map<String, Object> map) {
        // str holds the content URL and stays empty if its entry is missing, null or fails to
        // convert.
        String str = "";
        String str2;
        try {
            if (map.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                // A key present with a null value makes requireNonNull throw; the catch then
                // leaves an empty id, so load stops below.
                str2 = Objects.requireNonNull(map.get(TextResolver.resolve(new byte[]{}, new byte[]{}))).toString();
            } else {
                str2 = str;
            }
        } catch (Exception e) {
            str2 = str;
        }
        try {
            if (map.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                str = Objects.requireNonNull(map.get(TextResolver.resolve(new byte[]{}, new byte[]{}))).toString();
            }
        } catch (Exception e2) {
        }
        try {
            if (map.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                // A key present with a null value turns the flag on; a value that is not a Boolean
                // throws and leaves the previous flag in place.
                if (map.get(TextResolver.resolve(new byte[]{}, new byte[]{})) == null) {
                    this.testMode = true;
                } else {
                    this.testMode = ((Boolean) Objects.requireNonNull(map.get(TextResolver.resolve(new byte[]{}, new byte[]{})))).booleanValue();
                }
            }
        } catch (Exception e3) {
        }
        try {
            if (map.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))
                    && map.get(TextResolver.resolve(new byte[]{}, new byte[]{})) != null) {
                // The display option is also copied into the ad info as custom data; a value that
                // is not a String is skipped by the catch.
                this.displayOption = (String) map.get(TextResolver.resolve(new byte[]{}, new byte[]{}));
                getAdInfo().setCustomData(this.displayOption);
            }
        } catch (Exception e4) {
        }
        // An empty id stops here, before initialization, so no loader is created.
        if (TextUtils.isEmpty(str2)) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(TextResolver.resolve(new byte[]{}, new byte[]{}),
                        TextResolver.resolve(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.adUnitId = str2;
        this.contentUrl = str;
        MobileAdsInitializer.getInstance().initializeIfNeeded();
        loadInterstitial(this.adUnitId, this.contentUrl);
    }
}
