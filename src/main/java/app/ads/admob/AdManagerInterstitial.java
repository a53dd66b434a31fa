/*
 * Loads and shows an Ad Manager interstitial through the mediation base class. load checks the ad
 * unit and requests initialization, then loadAd picks a context and posts the SDK load to the main
 * thread. The load callback stores the ad and reports success with null data. show attaches a
 * full-screen callback that passes clicks, dismissals, show failures and impressions to the
 * inherited listener. destroy detaches both callbacks and drops the ad, which also makes isLoaded
 * false.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.sdk.core.ads.network.interstitial.AdNetworkBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.Map;

public class AdManagerInterstitial extends AdNetworkBase {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Written from the SDK's load callback and read by show, isLoaded and destroy, possibly on
     * other threads, hence volatile.
     */
    private volatile AdManagerInterstitialAd interstitialAd;

    @Override
    public void load(Map<String, Object> param) {
        // A null or empty unit id ends the load with an error callback and no SDK request.
        if(TextUtils.isEmpty(this.adUnitId)){
            if(callback != null){
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }else{
            // The load below starts immediately and does not wait on this listener.
            AdMobInitializer.getInstance().load(new InitTask.CompletionListener(){
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String error) {

                }
            });

            loadAd();
        }
    }

    private void loadAd(){
        Context activityContext = AppContext.getInstance().getCurrentActivity();
        // Current activity first, application context second; if both are null the load ends in an
        // error callback.
        Context context = activityContext != null ? activityContext : AppContext.getContext();

        if(context == null){
            if(callback != null){
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else{
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAdLoadCallback adLoadCallback = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                    if(callback != null){
                        // The integer code is turned into a string by concatenation, so code 3
                        // becomes "3".
                        callback.onError(loadAdError.getCode()+"", loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdLoaded(@androidx.annotation.NonNull AdManagerInterstitialAd interstitialAd) {
                    AdManagerInterstitial.this.interstitialAd = interstitialAd;
                    AdManagerInterstitial.this.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
                        }
                    });

                    if(callback != null){
                        // No ad object goes to the callback; the ad stays in the field for show to
                        // use.
                        callback.onLoaded(null);
                    }
                }
            };
            // The SDK load is posted to the main thread; the lambda captures the context, request
            // and callback built on the calling thread.
            AppContext.getInstance().runOnMainThread(() -> AdManagerInterstitialAd.load(context, adUnitId, adRequest, adLoadCallback));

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
        // Clearing both callbacks before dropping the reference stops further SDK events from
        // reaching this adapter's listener.
        if(interstitialAd != null){
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public String getTitle() {
        return AdMobInitializer.getInstance().getName();
    }

    @Override
    public boolean isLoaded() {
        // True from a successful load until destroy; a failed load leaves any earlier ad in place.
        return interstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise the listener gets a show
        // failure and nothing is displayed.
        if(interstitialAd == null || activity == null){
            if(listener != null){
                listener.onAdFailedToShow(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }else{
            // This local name hides the inherited callback field inside show; the events below
            // report through listener only.
            FullScreenContentCallback callback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if(listener != null){
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if(listener != null){
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if(listener != null){
                        // Passes the SDK's code as text and its message along with the error key.
                        listener.onAdFailedToShow(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode()+"", adError.getMessage()));
                    }
                }

                @Override
                public void onAdImpression() {
                    if(listener != null){
                        listener.onAdImpression();
                    }
                }
            };
            interstitialAd.setFullScreenContentCallback(callback);
            interstitialAd.show(activity);
        }
    }
}
