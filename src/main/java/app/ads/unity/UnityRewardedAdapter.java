/*
 * Loads and shows Unity Ads rewarded full-screen ads. onLoad rejects an empty placement id, may
 * take an AdConfig2 bid config from the extras, asks UnityAdsProvider to load without waiting,
 * then calls loadAd. loadAd loads either with the bid's ad markup under a freshly generated
 * objectId or by placement alone, and a successful load sets the flag that isLoaded reads. show
 * passes objectId in its options and maps the SDK's show callbacks to adListener, granting a
 * reward only on a completed view.
 */
package app.ads.unity;

import ads.init.StringDecryptor;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.base.adapter.fullscreen.BaseInterstitialAdapter;
import app.ads.sdk.core.bidding.AdConfig2;
import app.ads.sdk.core.util.AdSettings;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnityRewardedAdapter extends BaseInterstitialAdapter {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * loadAd writes this on the markup path and show reads it into its options.
     */
    private volatile String objectId;
    /**
     * An AtomicBoolean lets the write in the load callback be seen by isLoaded on any thread.
     */
    private final AtomicBoolean loaded = new AtomicBoolean();

    /**
     * Both load paths share the same load listener.
     */
    private void loadAd() {


        // load callback
        IUnityAdsLoadListener listener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String s) {
                loaded.set(true);
                if(loadListener != null){
                    loadListener.onLoaded(null);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                if(loadListener != null){
                    // A load error forwards the enum's text and the SDK's message; the first
                    // string parameter is not used.
                    loadListener.onError(unityAdsLoadError.toString(), s1);
                }
            }
        };

        // load with ad markup when a bid config is present
        if(adConfig != null && !TextUtils.isEmpty(adConfig.getId())){
            // generate
            objectId = AdSettings.newObjectId();

            // config
            UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
            // The markup and the newly generated objectId travel together in the load options.
            loadOptions.setAdMarkup(adConfig.getAdMarkup());
            loadOptions.setObjectId(objectId);

            // load
            try{
                // A thrown exception is reported to loadListener as a load error rather than
                // propagating out of onLoad.
                UnityAds.load(placementId, loadOptions, listener);
            }catch (Exception ex){
                if(loadListener != null){
                    loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).getAdKey());
                }
            }
            // Returning here stops the plain placement load from also running after a markup load,
            // whether that load succeeded or threw.
            return;
        }

        // plain placement load
        UnityAds.load(placementId, listener);

    }

    @Override
    public String getNetworkVersion() {
        return UnityAdsProvider.getInstance().getVersion();
    }

    @Override
    public void onLoad(Map<String, Object> mapExtra) {
        if (TextUtils.isEmpty(placementId)) {
            /* PlacementID is null or empty */
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // bid config from extras
        if (mapExtra != null && mapExtra.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) && mapExtra.get(StringDecryptor.decode(new byte[]{}, new byte[]{})) != null) {
            // adConfig is replaced only when the key is present with a non-null value. Otherwise
            // it keeps whatever value it already had.
            adConfig = (AdConfig2) mapExtra.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        // init unity
        UnityAdsProvider.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onFailure(String errorMsg) { }

            @Override
            public void onSuccess() {}

        });

        // load
        loadAd();
    }

    /**
     * Check if ads has been loaded
     *
     * @return boolean
     */
    @Override
    public boolean isLoaded() {
        // The flag turns true on the first successful load callback.
        return loaded.get();
    }

    /**
     * Show ads. If Activity is null, the show failure callback is called.
     */
    @Override
    public void show(final Activity activity) {
        if(activity == null){
            if(adListener != null){
                adListener.onShowFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each show event maps one to one onto adListener, except completion, which is handled
        // below.
        IUnityAdsShowListener listener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                if(adListener != null){
                    adListener.onShowFailed(unityAdsShowError.toString(), s1);
                }
            }

            @Override
            public void onUnityAdsShowStart(String s) {
                if(adListener != null){
                    adListener.onShown();
                }
            }

            @Override
            public void onUnityAdsShowClick(String s) {
                if(adListener != null){
                    adListener.onClicked();
                }
            }

            @Override
            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState completionState) {

                // Only COMPLETED grants a reward. For example, a SKIPPED view still closes the ad
                // but never calls onRewarded.
                if(completionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)){
                    if(adListener != null){
                        adListener.onRewarded();
                    }
                }

                // Both close notifications fire for every completion state, after onRewarded when
                // that was called.
                if(adListener != null){
                    adListener.onClosed();
                    adListener.onRewardedVideoAdClosed();
                }

            }
        };

        // The options carry the objectId from the latest markup load.
        UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
        showOptions.setObjectId(objectId);

        // show ad
        UnityAds.show(activity, placementId, showOptions, listener);
    }

    /**
     * Destroy ads
     */
    @Override
    public void destroy() {

    }

    /**
     * The key and name come from the shared provider, matching what the banner adapter reports.
     */
    @Override
    public String getNetworkKey() {
        return UnityAdsProvider.getInstance().getKey();
    }

    @Override
    public String getNetworkName() {
        return UnityAdsProvider.getInstance().getName();
    }
}
