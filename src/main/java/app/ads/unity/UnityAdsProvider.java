/*
 * Wraps Unity Ads setup as an InitTask. doLoad checks the configured key, then starts
 * UnityAds.initialize on the main thread and reports the result through finishLoad from whichever
 * initialization callback fires. One shared instance comes from getInstance, and the banner and
 * rewarded adapters read version, key and name from it. Once the SDK is initialized, onReady
 * fetches a bidding token and passes it to the supplied callback.
 */
package app.ads.unity;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

/**
 * UnityAds Provider: initializes UnityAds and provides bidding tokens.
 */

public class UnityAdsProvider extends InitTask {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    
    /* Singleton instance */
    private static volatile UnityAdsProvider instance;

    /* Protected constructor */
    protected UnityAdsProvider() {}

    /**
     * Static method to get instance for class
     *
     * @return UnityAdsProvider
     */
    public static synchronized UnityAdsProvider getInstance() {
        // The synchronized method guards the lazy creation, so two first calls at the same time
        // still get one instance.
        if (instance == null) {
            instance = new UnityAdsProvider();
        }
        return instance;
    }

    /**
     * loaderConfig is inherited from InitTask. If the config is null or its key is empty, the load
     * ends as failed and the SDK is never touched.
     */
    @Override
    public void doLoad(Context context, Attribute attribute) {
        // a configured key is required
        if (loaderConfig == null || TextUtils.isEmpty(loaderConfig.getKey())) {
            // returns error
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // on main thread
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // initialize ads
                UnityAds.initialize(context, loaderConfig.getKey(), false, new IUnityAdsInitializationListener() {
                    // Success does not rest on which callback fired. isInitialized is read again
                    // and that value goes to finishLoad.
                    @Override
                    public void onInitializationComplete() {
                        // check initSucceed state
                        boolean initSucceed = UnityAds.isInitialized();
                        // notify state for app
                        finishLoad(initSucceed, null);
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String tag) {
                        // check initSucceed state
                        boolean initSucceed = UnityAds.isInitialized();
                        // On failure the SDK's message string is forwarded as the error. The error
                        // enum is not passed on, and finishLoad still gets the SDK's current
                        // initialized flag.
                        finishLoad(initSucceed, tag);
                    }
                });
            }
        });
    }

    @Override
    public String getKey() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultValue(){ return StringDecryptor.decode(new byte[]{}, new byte[]{}); }

    @Override
    public String getName(){
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Availability follows the SDK's own initialized flag, not any state kept in this class.
     */
    @Override
    protected boolean isAvailable(Context context) { return UnityAds.isInitialized(); }

    @Override
    public void onReady(ErrorCallback callback) {
        if (callback != null) {
            // The token arrives asynchronously. With a null callback no token request is made at
            // all.
            UnityAds.getToken(new IUnityAdsTokenListener() {
                @Override
                public void onUnityAdsTokenReady(String token) {
                    // The token is delivered through onError, the only ErrorCallback method this
                    // code invokes.
                    callback.onError(token);
                }
            });
        }
    }
}
