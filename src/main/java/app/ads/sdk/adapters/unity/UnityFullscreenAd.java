/*
 * Adapts Unity Ads fullscreen ads to AdNetworkBase. initialize rejects an empty ad unit id and
 * takes an optional AdConfig2 from the map. It then asks UnityAdsProvider to start up and calls
 * loadAd at once, without waiting for the provider's result. loadAd uses a bidding load with a
 * fresh object id when a bid payload exists, and a plain load otherwise. A successful load sets
 * the flag that isReady reads. showAd passes the same object id so the show matches the bidded
 * load. The placement, vendor and app id getters return values from the UnityAdsProvider
 * singleton.
 */
package app.ads.sdk.adapters.unity;

import app.ads.sdk.core.bidding.AdConfig2;
import renbezo.mediation.sdk.base.module.AdError;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.model.formats.fullscreen.AdNetworkBase;
import app.ads.sdk.core.util.AdSettings;
import app.ads.unity.UnityAdsProvider;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnityFullscreenAd extends AdNetworkBase {
    /**
     * Holds the id of the last bidded load; it stays null after plain loads and is passed to show
     * either way.
     */
    private volatile String objectId;
    /**
     * Set by the load callback and read by isReady; atomic because SDK callbacks may run on
     * another thread.
     */
    private final AtomicBoolean loaded = new AtomicBoolean();

    static {
        // Decoded value is unused
        UnityStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private void loadAd() {
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Set before notifying, so isReady already returns true inside onLoaded.
                loaded.set(true);
                if (loadCallback != null) {
                    loadCallback.onLoaded(null);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                if (loadCallback != null) {
                    loadCallback.onError(error.toString(), message);
                }
            }
        };


        // Only a non-empty payload selects the bidding path; otherwise the ad unit is loaded
        // without markup or object id.
        if (bidConfig != null && !TextUtils.isEmpty(bidConfig.getBidPayload())) {
            objectId = AdSettings.newObjectId();
            UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
            loadOptions.setAdMarkup(bidConfig.getBidPayload());
            loadOptions.setObjectId(objectId);

            // A thrown exception is turned into an onError call with decoded error values instead
            // of propagating.
            try {
                UnityAds.load(adUnitId, loadOptions, loadListener);
            } catch (Exception e) {
                if (loadCallback != null) {
                    loadCallback.onError(
                            UnityStringDecoder.decode(new byte[]{}, new byte[]{}),
                            AdErrorFactory.createForKey(
                                    UnityStringDecoder.decode(new byte[]{}, new byte[]{})).getAdKey()
                    );
                }
            }
        } else {
            UnityAds.load(adUnitId, loadListener);
        }
    }

    @Override
    public void showAd(Activity context) {
        // With no Activity, the show fails at once and no SDK call is made.
        if (context == null) {
            if (showCallback != null) {
                showCallback.onShowFailed(AdErrorFactory.createForKey(
                        UnityStringDecoder.decode(new byte[]{}, new byte[]{}))
                );
            }

            return;
        }
        IUnityAdsShowListener listener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (showCallback != null) {
                    showCallback.onClicked();
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId,
                                               UnityAds.UnityAdsShowCompletionState state) {
                if (showCallback != null) {
                    // onCompleted fires only for the COMPLETED state, while onClosed always
                    // follows, so a skipped ad closes without a completion.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        showCallback.onCompleted();
                    }
                    showCallback.onClosed();
                }
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                if (showCallback != null) {
                    AdError adError = new AdError(error.toString(), message);
                    showCallback.onShowFailed(adError);
                }
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (showCallback != null) {
                    showCallback.onShown();
                }
            }
        };

        UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
        // After a plain load the object id is null.
        showOptions.setObjectId(objectId);
        UnityAds.show(context, adUnitId, showOptions, listener);
    }

    @Override
    public void initialize(Map<String, Object> map) {
        // An empty ad unit id reports an error and returns before any provider or load call.
        if (TextUtils.isEmpty(adUnitId)) {
            if (loadCallback != null) {
                loadCallback.onError(
                        UnityStringDecoder.decode(new byte[]{}, new byte[]{})
                        ,
                        UnityStringDecoder.decode(new byte[]{},
                                new byte[]{})
                );
            }

            return;
        }
        // The value is used only when the key exists and maps to a non-null value. It must be an
        // AdConfig2, or the cast throws ClassCastException.
        if (map != null && map.containsKey(UnityStringDecoder.decode(new byte[]{}, new byte[]{})) && map.get(UnityStringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
            bidConfig = (AdConfig2) map.get(UnityStringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // Both results are ignored, and loadAd below runs without waiting for either one.
        UnityAdsProvider.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s) {

            }
        });

        loadAd();
    }

    @Override
    public String getPlacementId() {
        return UnityAdsProvider.getInstance().getKey();
    }

    @Override
    public String getVendorName() {
        return UnityAdsProvider.getInstance().getName();
    }

    @Override
    public String getAppId() {
        return UnityAdsProvider.getInstance().getVersion();
    }

    @Override
    public boolean isReady() {
        return loaded.get();
    }

    @Override
    public void destroy() {

    }
}
