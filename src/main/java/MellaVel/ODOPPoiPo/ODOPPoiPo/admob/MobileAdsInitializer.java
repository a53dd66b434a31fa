/*
 * Provides one shared InitTask that starts the Mobile Ads SDK and reports the outcome through
 * finishLoad. getInstance creates the singleton lazily under the class lock. doLoad posts to the
 * main thread, applies a default request configuration and calls MobileAds.initialize. In the
 * initialize callback the task marks itself initialized and checks the adapter states. The
 * adapters call getKey, getDefaultValue and getVersion on this instance for their own reports.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Map;

/**
 * AdMob 初始化器
 */
public class MobileAdsInitializer extends InitTask {
    /**
     * Written only inside the synchronized getInstance; volatile makes the reference visible to
     * other threads.
     */
    private static volatile MobileAdsInitializer instance;

    /**
     * Set to true once initialize calls back, whether or not any adapter became READY; isAvailable
     * returns it.
     */
    private volatile boolean initialized = false;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Protected, so outside this package only subclasses can call it; everyone else goes through
     * getInstance.
     */
    protected MobileAdsInitializer() {

    }

    public static synchronized MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    @Override
    public void doLoad(Context context, Attribute attribute) {
        AppContext.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                // Built with no options set, so the SDK's default request configuration is
                // applied.
                RequestConfiguration builder = new RequestConfiguration.Builder().build();
                MobileAds.setRequestConfiguration(builder);
                MobileAds.initialize(context, initializationStatus -> {
                    initialized = true;

                    // Fails only when no adapter reports READY
                    boolean allNotLoad = true;
                    Map<String, AdapterStatus> map = initializationStatus.getAdapterStatusMap();
                    // Example: two adapters, one NOT_READY and one READY, give success; an empty
                    // map leaves allNotLoad true and reports failure.
                    for (String key : map.keySet()) {
                        AdapterStatus value = map.get(key);
                        if (value != null && value.getInitializationState() == AdapterStatus.State.READY) {
                            allNotLoad = false;
                            break;
                        }
                    }
                    if (allNotLoad) {
                        MobileAdsInitializer.this.finishLoad(false, StringDecryptor.decode(new byte[]{},
                                new byte[]{}));
                    } else {
                        MobileAdsInitializer.this.finishLoad(true, null);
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
    protected boolean isAvailable(Context context) {
        return initialized;
    }

    @Override
    public String getDefaultValue() {
        try {
            // Any exception from the SDK version lookup yields an empty string.
            return MobileAds.getVersion().toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
}
