/*
 * Wraps Mobile Ads SDK start-up as a lazily created singleton init task. doLoad posts the SDK
 * initialize call to the main thread and, once the SDK reports back, marks the task initialized
 * and finishes it successfully.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AdMobInitializer extends InitTask {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    private volatile boolean initialized = false;
    private static volatile AdMobInitializer instance;

    protected AdMobInitializer() {}

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AdMobInitializer getInstance() {
        if (instance == null) {
            instance = new AdMobInitializer();
        }
        return instance;
    }

    @Override
    public void doLoad(Context context, Attribute attributes){
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Applies a default request configuration before initialize runs.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
                MobileAds.initialize(context, initializationStatus -> {
                    // isAvailable stays false until this callback runs; the status passed in is
                    // not checked, so the task always finishes as successful.
                    initialized = true;
                    finishLoad(true, null);
                });
            }
        });


    }

    @Override
    public String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        return initialized;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
