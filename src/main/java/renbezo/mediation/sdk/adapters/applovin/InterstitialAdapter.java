/*
 * Loads and shows a full-screen AppLovin interstitial. initialize checks the zone id, reads an
 * optional AdConfig2 and starts SDK initialization through SdkAdapter without waiting. It then
 * calls loadAd on the same thread. loadAd needs an Activity: it creates the dialog, requests an ad
 * by token or by zone and stores the result in loadedAd. showAd proceeds only when isReady finds
 * both dialog and ad, attaches listeners that forward to eventListener, and renders the stored ad;
 * destroy detaches the listeners and drops the dialog.
 */
package renbezo.mediation.sdk.adapters.applovin;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.mediation.sdk.core.ads.base.fullscreen.AdEventListener;
import renbezo.mediation.sdk.core.ads.base.fullscreen.AdNetworkBase;
import misadex.common.base.ads.preload.RequestCallback;
import renbezo.mediation.sdk.core.config.AdConfig2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class InterstitialAdapter extends AdNetworkBase {

    private volatile AppLovinInterstitialAdDialog interstitialAd;
    private volatile AppLovinAd loadedAd;

    // Forces early initialization of the string decoder.
    static {
        StringLookup.decode(new byte[]{}, new byte[]{});
    }

    private void loadAd() {
        // Takes the foreground activity or else the app context; only an Activity passes the check
        // below, so the application-context fallback always ends in an error.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (!(context instanceof Activity)) {
            RequestCallback adapterListener = this.callback;
            if (adapterListener != null) {
                adapterListener.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // Each load creates a new dialog that replaces any earlier one.
        interstitialAd = AppLovinInterstitialAd.create(sdk, context);
        // Serves both load paths. Success stores the ad and reports success with a null payload;
        // failure clears loadedAd and reports the numeric code as a string and inside the message.
        AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                String errorMessage = StringLookup.decode(new byte[]{}, new byte[]{}) + errorCode;
                loadedAd = null;
                if (callback != null) {
                    callback.onError(String.valueOf(errorCode), errorMessage);
                }
            }
        };
        // A non-empty ad token selects a token load; otherwise the ad is requested for zoneId.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAdToken())) {
            sdk.getAdService().loadNextAdForAdToken(adConfig.getAdToken(), adLoadListener);
        } else {
            sdk.getAdService().loadNextAdForZoneId(zoneId, adLoadListener);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // When not ready or given no activity, the failure goes to eventListener rather than
        // callback, and nothing is shown.
        if (!isReady() || activity == null) {
            AdEventListener listener = eventListener;
            if (listener != null) {
                listener.onFailed(AdErrorFactory.createForKey(StringLookup.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        if (isReady()) {
            // Listeners are attached at show time, so each show replaces the ones an earlier show
            // set.
            interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    if (eventListener != null) {
                        eventListener.onShown();
                    }
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    if (eventListener != null) {
                        eventListener.onHidden();
                    }
                }
            });
            interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    if (eventListener != null) {
                        eventListener.onClicked();
                    }
                }
            });
            interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                    if (eventListener != null) {
                        eventListener.onVideoStarted();
                    }
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    if (eventListener != null) {
                        eventListener.onVideoEnded();
                    }
                }
            });
            // Renders the ad stored by loadAd; the activity argument only takes part in the null
            // check above.
            interstitialAd.showAndRender(loadedAd);
        }
    }

    @Override
    public void initialize(Map<String, Object> params) {
        // A missing or empty zoneId fails through callback before any SDK work.
        if (TextUtils.isEmpty(zoneId)) {
            RequestCallback adapterListener = this.callback;
            if (adapterListener != null) {
                adapterListener.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A non-null value under this key must be an AdConfig2, or the cast throws
        // ClassCastException.
        if (params != null && params.containsKey(StringLookup.decode(new byte[]{}, new byte[]{}))) {
            Object temp = params.get(StringLookup.decode(new byte[]{}, new byte[]{}));
            if (temp != null) {
                adConfig = (AdConfig2) temp;
            }
        }

        // SDK initialization is started but not awaited; loadAd runs right after it.
        SdkAdapter.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorCode) {

            }
        });

        // Unlike the banner, loading runs on whatever thread called initialize.
        loadAd();
    }

    @Override
    public String getKey() {
        return SdkAdapter.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return SdkAdapter.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Clears every listener before dropping the dialog. loadedAd is kept, but isReady turns
        // false because the dialog is now null.
        if (interstitialAd != null) {
            interstitialAd.setAdLoadListener(null);
            interstitialAd.setAdDisplayListener(null);
            interstitialAd.setAdClickListener(null);
            interstitialAd.setAdVideoPlaybackListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkAdapter.getInstance().getVersion();
    }

    @Override
    public boolean isReady() {
        // True only after a successful load with no destroy since.
        return interstitialAd != null && loadedAd != null;
    }
}
