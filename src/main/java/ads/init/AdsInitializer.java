/*
 * Starts the ad SDK once per process through a lazily created singleton. initialize applies the
 * network settings, keeps the caller's callback and refuses to start when SdkState is disabled or
 * no context is given. Otherwise it starts AppContext with a listener that relays success or
 * failure to the stored callback. Only a start that returns without throwing marks the instance
 * initialized, so every earlier exit allows a retry.
 */
package ads.init;

import ads.mediation.sdk.core.loader.AppContext;
import ads.mediation.sdk.core.loader.AppSettings;
import ads.mediation.sdk.core.loader.network.AdNetworkConfig;
import ads.loader.core.report.AdNetworkInitializer;
import ads.mediation.sdk.core.loader.runtime.SdkState;
import ads.mediation.sdk.core.loader.settings.NetworkSettings;

import java.util.Map;

public final class AdsInitializer {
    private volatile boolean initialized;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built object.
     */
    private static volatile AdsInitializer instance;
    /**
     * Static and shared across calls. A later initialize with a null callback keeps the earlier
     * one.
     */
    private static InitCallback callback;

    static {
        StringDecryptor.decode(new byte[]{
                
        }, new byte[]{
                
        });
    }

    private AdsInitializer() {
    }

    public static AdsInitializer getInstance() {
        if (instance == null) {
            synchronized (AdsInitializer.class) {
                if (instance == null) {
                    instance = new AdsInitializer();
                }
            }
        }
        return instance;
    }

    public final void setConfig(AdNetworkConfig config) {
        AppContext.get().setConfig(config);
    }

    public final synchronized void initialize(android.content.Context context,
                   Map<String, NetworkSettings> settings,
                   InitCallback initCallback) {
        if (initialized) {
            return;
        }

        // Applied on every call that gets past the initialized check, including calls that then
        // fail.
        AppSettings.applySettings(settings);

        if (initCallback != null) {
            callback = initCallback;
        }

        // A disabled SDK reports failure and returns without marking initialized.
        if (!SdkState.getInstance().isEnabled()) {
            if (callback != null) {
                callback.onFailure(StringDecryptor.decode(new byte[]{
                                
                        }, new byte[]{
                                
                        }));
            }
            return;
        }

        try {
            if (context == null) {
                if (callback != null) {
                    callback.onFailure(StringDecryptor.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                }
                return;
            }

            AppContext.get().init(context, new AdNetworkInitializer.Listener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (callback != null) {
                        // The message is a decoded prefix followed by the error text, used as the
                        // format string.
                        callback.onFailure(String.format(StringDecryptor.decode(new byte[]{
                                        
                                }, new byte[]{
                                        
                                }) + error));
                    }
                }
            });

        } catch (Exception | Error e) {
            // A failed start is reported and not marked as initialized, so a later call tries again.
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
            return;
        }
        // Set once AppContext.init returns. A failure later reported through the listener does not
        // reset it.
        initialized = true;
    }
}
