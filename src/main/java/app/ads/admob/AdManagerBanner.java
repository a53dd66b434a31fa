/*
 * Adapts a banner slot to the shared ad mediation base. load reads an optional size and flag from
 * the parameter map, checks the ad unit and asks the shared AdMobInitializer to start. It then
 * builds a NativeAdProvider whose listener passes the loaded ad or the error on to the inherited
 * callback. Key, default value and title all come from the initializer singleton.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.sdk.core.ads.network.nativead.AdAdapter;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public class AdManagerBanner extends AdAdapter {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    private volatile NativeAdProvider bannerView;
    /**
     * Kept across calls and false at first, so a load whose map lacks the flag key reuses the
     * value from an earlier load.
     */
    private boolean collapsible;

    @Override
    public void load(Map<String, Object> param){
        // With no map or no size key, size falls back to the empty string; a key mapped to null
        // throws from requireNonNull instead.
        String size = param != null && param.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) ? Objects.requireNonNull(param.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).toString() : "";
        if(param != null && param.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // The cast unboxes, so a value that is not a Boolean throws ClassCastException here
            // before any callback runs.
            this.collapsible = (boolean) Objects.requireNonNull(param.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if(TextUtils.isEmpty(adUnitId)){
            if(callback != null){
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }else{
            // Initialization is only requested here; loadBanner runs straight after on this thread
            // rather than from onSuccess.
            AdMobInitializer.getInstance().load(new InitTask.CompletionListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String error) {

                }

            });
            loadBanner(adUnitId, size);
        }
    }

    private void loadBanner(String adUnitId, String size){
        Context activityContext = AppContext.getInstance().getCurrentActivity();
        // Prefers the foreground activity and falls back to the application context; with neither,
        // the load ends in an error callback.
        Context context = activityContext != null ? activityContext : AppContext.getContext();
        if(context == null){
            if(callback != null){
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else{
            NativeAdProvider.NativeAdListener2 nativeAdListener = new NativeAdProvider.NativeAdListener2() {

                @Override
                public void onAdLoaded2(BaseNativeAd adData) {
                    if(callback != null){
                        callback.onLoaded(adData);
                    }
                }

                @Override
                public void onAdFailedToLoad2(int code, String msg) {
                    if(callback != null){
                        // The numeric code becomes text for the callback, so code 3 is passed as
                        // "3".
                        callback.onError(String.valueOf(code), msg);
                    }
                }
            };

            // Each load replaces the provider, and the volatile field lets other threads see the
            // newest one.
            this.bannerView = new NativeAdProvider(context, size, adUnitId, nativeAdListener);
            this.bannerView.setStartMuted3(collapsible);
            this.bannerView.loadAd2(context);
        }
    }

    @Override
    public String getKey() {
        return AdMobInitializer.getInstance().getKey();
    }

    @Override
    public String getDefaultValue() {
        return AdMobInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getTitle() {
       return AdMobInitializer.getInstance().getName();
    }
}
