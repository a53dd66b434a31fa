/*
 * Wraps AppLovin SDK initialization as one shared InitTask used by both ad adapters. doLoad starts
 * the SDK on the app executor and passes to finishLoad whether the SDK reports itself initialized;
 * isAvailable asks the SDK the same question directly. The remaining methods supply the key, name,
 * SDK version and a bid token.
 */
package renbezo.mediation.sdk.adapters.applovin;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SdkAdapter extends InitTask {

    private static volatile SdkAdapter instance;

    // Forces early initialization of the string decoder.
    static {
        StringLookup.decode(new byte[]{}, new byte[]{});
    }

    protected SdkAdapter() { }

    /**
     * Synchronized lazy creation gives every caller the same instance, so both adapters share one
     * load state.
     */
    public synchronized static SdkAdapter getInstance() {
        if (instance == null) {
            instance = new SdkAdapter();
        }
        return instance;
    }

    @Override
    public void doLoad(Context context, Attribute attribute) {
        // Initialization runs off the calling thread. finishLoad receives the SDK's own
        // initialized flag rather than an assumed success, with null as its second argument.
        AppContext.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
                        finishLoad(sdk.isInitialized(), null);
                    }
                });
            }
        });
    }

    @Override
    public String getKey() {
        return StringLookup.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        return sdk.isInitialized();
    }

    @Override
    public String getDefaultValue() {
        // Reports the AppLovin SDK's version constant.
        return AppLovinSdk.VERSION;
    }

    @Override
    public void onReady(ErrorCallback callback) {
        String token = "";
        // An exception while reading leaves token empty, and finally still passes it to the
        // callback, so the callback runs once either way.
        try {
            AppLovinSdk sdk = AppLovinSdk.getInstance(AppContext.getContext());
            token = sdk.getAdService().getBidToken();
        } catch (Exception e) {
            // An empty token is reported when the bid token can't be read.
        } finally {
            callback.onError(token);
        }
    }

    @Override
    public String getName() {
        return StringLookup.decode(new byte[]{}, new byte[]{});
    }
}
