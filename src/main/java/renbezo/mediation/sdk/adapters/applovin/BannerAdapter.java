/*
 * Loads and shows an AppLovin banner for the mediation layer. initialize checks the zone id and
 * takes an optional AdConfig2 from params. It then starts SDK initialization through the shared
 * SdkAdapter without waiting for it, and posts loadBannerAd to the main thread. loadBannerAd
 * resolves a context, maps a size parameter to an AppLovin size and builds the AppLovinAdView. It
 * wires load, display and click listeners that forward to callback and eventListener, then loads
 * either by ad token or by zone. getView hands the view to the host, and destroy releases it.
 */
package renbezo.mediation.sdk.adapters.applovin;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.mediation.sdk.core.ads.base.banner.BannerAdBase;
import misadex.common.base.ads.preload.RequestCallback;
import renbezo.mediation.sdk.core.config.AdConfig2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class BannerAdapter extends BannerAdBase {

    /**
     * Set by loadBannerAd, read by getView and the token load callback, and cleared by destroy. It
     * is volatile so a write on the main thread is seen by SDK callback threads.
     */
    private volatile AppLovinAdView adView;
    /**
     * Holds the last ad received and is reset to null on any load failure.
     */
    private volatile AppLovinAd loadedAd;

    // Forces early initialization of the string decoder.
    static {
        StringLookup.decode(new byte[]{}, new byte[]{});
    }

    private void loadBannerAd(Map<String, Object> params) {
        // Prefers the foreground activity and falls back to the application context, so a banner
        // can load with no activity on screen.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }

        // With no context at all, an error goes to callback and no view is created.
        if (context == null) {
            RequestCallback adapterListener = this.callback;
            if (adapterListener != null) {
                adapterListener.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // size stays empty when params is null, lacks the key or maps it to null, and an empty
        // size selects the default branch below.
        String size = "";
        if (params != null && params.containsKey(StringLookup.decode(new byte[]{}, new byte[]{}))) {
            Object value = params.get(StringLookup.decode(new byte[]{}, new byte[]{}));
            if (value != null) {
                size = value.toString();
            }
        }

        // Unknown or missing size names fall back to a standard banner.
        AppLovinAdSize adSize;
        if (size.equals(StringLookup.decode(new byte[]{}, new byte[]{}))) {
            adSize = AppLovinAdSize.MREC;
        } else if (size.equals(StringLookup.decode(new byte[]{}, new byte[]{}))) {
            adSize = AppLovinAdSize.LEADER;
        } else {
            adSize = AppLovinAdSize.BANNER;
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // A non-empty ad token binds the view to the explicit SDK instance; otherwise the view is
        // built from size, zone and context alone. The same token test chooses the load path at
        // the end of this method.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAdToken())) {
            adView = new AppLovinAdView(sdk, adSize, zoneId, context);
        } else {
            adView = new AppLovinAdView(adSize, zoneId, context);
        }

        // On the view's own load path, a received ad is stored and success is reported with a null
        // payload. A failure clears loadedAd and reports the numeric code both as the error-code
        // string and appended to the message.
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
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
        });

        // Display goes through the base class's notifyDisplayed, while hiding and clicks go
        // straight to eventListener when one is set.
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                notifyDisplayed();
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                if (eventListener != null) {
                    eventListener.onHidden();
                }
            }
        });

        adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {

            }

            @Override
            public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
                String errorMessage = StringLookup.decode(new byte[]{}, new byte[]{}) + ad.getType();
            }
        });

        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                if (eventListener != null) {
                    eventListener.onClicked();
                }
            }
        });

        // On the token path the ad service fetches the ad and the callback renders it into the
        // current view. adView is copied to a local first, so if destroy has already cleared it,
        // the callback returns without rendering or reporting.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAdToken())) {
            sdk.getAdService().loadNextAdForAdToken(adConfig.getAdToken(), new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    AppLovinAdView view = adView;
                    if (view == null) { return; }
                    loadedAd = ad; view.renderAd(loadedAd);
                    if (callback != null) { callback.onSuccess(null); } }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    String errorMessage = StringLookup.decode(new byte[]{}, new byte[]{}) + errorCode;
                    loadedAd = null;
                    if (callback != null) {
                        callback.onError(String.valueOf(errorCode), errorMessage);
                    }
                }
            });
        } else {
            // On the zone path the view loads for the zoneId given at construction, and the view's
            // load listener above reports the result.
            adView.loadNextAd();
        }
    }

    @Override
    public void initialize(Map<String, Object> params) {
        // A missing or empty zoneId fails at once through callback, before any SDK work starts.
        if (TextUtils.isEmpty(zoneId)) {
            RequestCallback adapterListener = this.callback;
            if (adapterListener != null) {
                adapterListener.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A non-null value under the config key must be an AdConfig2; a value of another type
        // makes the cast throw ClassCastException.
        if (params != null) {
            if (params.containsKey(StringLookup.decode(new byte[]{}, new byte[]{}))) {
                Object temp = params.get(StringLookup.decode(new byte[]{}, new byte[]{}));
                if (temp != null) {
                    adConfig = (AdConfig2) temp;
                }
            }
        }

        // SDK initialization is started here, but the load below neither waits for nor depends on
        // its result.
        SdkAdapter.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorCode) {

            }
        });

        // View creation and wiring run on the main thread, using the params passed to initialize.
        AppContext.getInstance().runOnMainThread(() -> loadBannerAd(params));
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
        // Destroys the SDK view and clears the field, so getView and any pending token callback
        // then see null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkAdapter.getInstance().getVersion();
    }

    @Override
    public View getView() {
        // Without a view, a show failure is reported and null is still returned to the caller.
        if (adView == null) {
            notifyShowFailed(StringLookup.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }
}
