/*
 * Wraps the AppLovin incentivized interstitial for the mediation layer. fill checks the zone id,
 * takes an optional AdConfig2 from the map, starts the shared SDK init and then calls loadAd,
 * which creates the interstitial and either fetches an ad by token or preloads one. Load results
 * go to requestCallback. doLoad later shows the ad and relays AppLovin playback, display, click
 * and reward events to listener. The volatile fields incentivizedAd and readyAd are written from
 * callbacks and read on show, and together they decide isEnabled; finish drops the interstitial.
 */
package renbezo.mediation.sdk.adapters.applovin;

import app.lifecycle.tracker.AppContext;
import renbezo.mediation.sdk.core.config.AdConfig2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class AppLovinRewardedAd extends BaseInterstitialAdapter {
    // Decodes a string at class load; the result is not used.
    static {
        StringLookup.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Holds the ad returned by a token request. It is set only by the token path's adReceived and
     * cleared by either path's failure, so a plain preload never sets it.
     */
    private volatile AppLovinAd readyAd;
    /**
     * Created anew by each loadAd call. It is null before the first fill and after finish, and
     * either case makes isEnabled false.
     */
    private volatile AppLovinIncentivizedInterstitial incentivizedAd;
    /**
     * Optional settings taken from the fill map; a non-empty ad token in it selects token loading
     * over preload.
     */
    private volatile AdConfig2 config;

    public AppLovinRewardedAd() {
    }

    /**
     * AppLovinSdk.getInstance needs a Context. The current activity is preferred and the
     * application context is the fallback; with neither, the request fails at once through
     * requestCallback and no interstitial is created.
     */
    private void loadAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (this.requestCallback != null) {
                this.requestCallback.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }

            return;
        } else {
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
            // The interstitial is created in both branches because doLoad shows through it even
            // when the ad came from the token request.
            this.incentivizedAd = AppLovinIncentivizedInterstitial.create(this.zoneId, appLovinSdk);
            if (this.config != null && !TextUtils.isEmpty(this.config.getAdToken())) {
                // In the token path the received ad is kept in readyAd so that doLoad can hand it
                // to show explicitly.
                appLovinSdk.getAdService().loadNextAdForAdToken(this.config.getAdToken(), new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        AppLovinRewardedAd.this.readyAd = appLovinAd;
                        if (AppLovinRewardedAd.this.requestCallback != null) {
                            AppLovinRewardedAd.this.requestCallback.onSuccess(null);
                        }

                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        // The error text is a fixed prefix followed by the numeric AppLovin code,
                        // and the code alone becomes the error key, e.g. code 204 gives key "204".
                        String message = StringLookup.decode(new byte[]{}, new byte[]{}) + i;
                        AppLovinRewardedAd.this.readyAd = null;
                        if (AppLovinRewardedAd.this.requestCallback != null) {
                            AppLovinRewardedAd.this.requestCallback.onError(String.valueOf(i), message);
                        }

                    }
                });
            } else {
                // In the preload path the ad stays inside the interstitial, so success is reported
                // without setting readyAd, and isEnabled relies on isAdReadyToDisplay.
                this.incentivizedAd.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        if (AppLovinRewardedAd.this.requestCallback != null) {
                            AppLovinRewardedAd.this.requestCallback.onSuccess(null);
                        }

                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        String message = StringLookup.decode(new byte[]{}, new byte[]{}) + i;
                        AppLovinRewardedAd.this.readyAd = null;
                        if (AppLovinRewardedAd.this.requestCallback != null) {
                            AppLovinRewardedAd.this.requestCallback.onError(String.valueOf(i), message);
                        }

                    }
                });
            }

        }
    }

    /**
     * Shows the ready ad rather than fetching one. It runs only when isEnabled is true and an
     * activity is given; otherwise listener receives an event carrying an error key instead.
     */
    @Override
    public void doLoad(Activity activity) {
        if (this.isEnabled() && activity != null) {
            if (this.isEnabled()) {
                // Only a verified reward reaches listener, as onResume; over-quota, rejected and
                // failed-validation outcomes are ignored.
                AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                    @Override
                    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                    }

                    @Override
                    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                    }

                    @Override
                    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onResume();
                        }

                        // The result of this lookup is not used.
                        map.containsKey(StringLookup.decode(new byte[]{}, new byte[]{}));

                    }
                };
                // Playback start maps to onShow and playback end to onPause. The watched
                // percentage and the fully-watched flag are not passed on.
                AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onShow();
                        }

                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onPause();
                        }

                    }
                };
                // adDisplayed also calls onShow, so one showing can report onShow twice: once for
                // display and once for playback start.
                AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onShow();
                        }

                    }

                    // Hiding the ad is the close signal and is reported as
                    // onRewardedVideoAdClosed; clicks below are reported as onStop.
                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onRewardedVideoAdClosed();
                        }

                    }
                };
                AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd appLovinAd) {
                        if (AppLovinRewardedAd.this.listener != null) {
                            AppLovinRewardedAd.this.listener.onStop();
                        }

                    }
                };
                // With no token ad, the interstitial shows its own preloaded ad; otherwise the
                // stored token ad is passed in explicitly.
                if (this.readyAd == null) {
                    this.incentivizedAd.show(activity, rewardListener, videoPlaybackListener, displayListener, clickListener);
                } else {
                    this.incentivizedAd.show(this.readyAd, activity, rewardListener, videoPlaybackListener, displayListener, clickListener);
                }
            }

        } else {
            if (this.listener != null) {
                this.listener.onEvent(StringLookup.decode(new byte[]{}, new byte[]{}), AdErrorFactory.createForKey(StringLookup.decode(new byte[]{}, new byte[]{})).getAdKey());
            }

        }
    }

    /**
     * Starts a request. With an empty zoneId it fails through requestCallback and nothing is
     * loaded; otherwise it reads the config, starts the shared init and loads.
     */
    @Override
    public void fill(Map<String, Object> map) {
        if (TextUtils.isEmpty(this.zoneId)) {
            if (this.requestCallback != null) {
                this.requestCallback.onError(StringLookup.decode(new byte[]{}, new byte[]{}), StringLookup.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // The config entry is read only when present and non-null, so an earlier config
            // survives a fill without one. A value of another type would throw ClassCastException
            // at the cast.
            if (map != null && map.containsKey(StringLookup.decode(new byte[]{}, new byte[]{}))) {
                Object value = map.get(StringLookup.decode(new byte[]{}, new byte[]{}));
                if (value != null) {
                    this.config = (AdConfig2) value;
                }
            }

            // The init listener ignores both outcomes, and loadAd runs straight after without
            // waiting for init to finish.
            SdkAdapter.getInstance().load(new InitTask.CompletionListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s) {
                }
            });
            this.loadAd();
        }
    }

    @Override
    public String getKey() {
        return SdkAdapter.getInstance().getKey();
    }

    /**
     * getAppVersion and getUrl return SdkAdapter's default value and version respectively, not
     * values held here.
     */
    @Override
    public String getAppVersion() {
        return SdkAdapter.getInstance().getDefaultValue();
    }

    /**
     * Only the reference is dropped and readyAd is kept, yet isEnabled stays false until the next
     * loadAd creates an interstitial.
     */
    @Override
    public void finish() {
        if (this.incentivizedAd != null) {
            this.incentivizedAd = null;
        }

    }

    @Override
    public String getUrl() {
        return SdkAdapter.getInstance().getVersion();
    }

    /**
     * Ready when an interstitial exists and either it reports a preloaded ad or a token ad is
     * held. For example, after a token success, readyAd alone makes this true.
     */
    @Override
    public boolean isEnabled() {
        return this.incentivizedAd != null && (this.incentivizedAd.isAdReadyToDisplay() || this.readyAd != null);
    }
}
