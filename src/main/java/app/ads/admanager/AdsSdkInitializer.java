/*
 * Starts the Google Mobile Ads SDK at most once and hands the result to callers through
 * AdNetworkInitializer.InitCallback. Two flags, initialized and initializing, and a single pending
 * callback record progress. The first call sets the request configuration, logs a start event, and
 * starts the SDK on the main thread through AppContext. When the SDK finishes, the completion
 * handler sets the flags, logs the elapsed time, applies the stored mute setting and sends
 * onSuccess to the pending callback. A call made while startup is running gets onFailure at once,
 * and a call made after startup gets onSuccess.
 */
package app.ads.admanager;

import app.ads.revenue.AdEventLogger;
import app.ads.mediation.sdk.core.AppContext;
import app.ads.mediation.sdk.core.settings.AudioSettings;
import ads.loader.core.report.AdNetworkInitializer;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * {@link AdsSdkInitializer} handles the initialization of the Google Mobile Ads (AdMob) SDK.
 * <p>
 * This class provides a unified entry point for initializing the AdMob SDK.
 */
public final class AdsSdkInitializer extends AdNetworkInitializer {

    private static AdsSdkInitializer instance;

    private boolean initialized;
    private boolean initializing;

    private AdNetworkInitializer.InitCallback pendingCallback;

    static {
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private AdsSdkInitializer() { }

    /**
     * Singleton retrieval method.
     */
    public static synchronized AdsSdkInitializer getInstance() {
        // Creates the instance on first use inside a synchronized method, so every caller shares
        // the state below.
        if (instance == null) {
            instance = new AdsSdkInitializer();
        }
        return instance;
    }

    /**
     * Initializes the Google Mobile Ads SDK.
     */
    @Override
    public final void initialize(Context context, AdNetworkInitializer.InitCallback callback) {
        // While startup is running a new callback is not stored, so the callback that is already
        // pending keeps its place.
        if (callback != null && !initializing) {
            this.pendingCallback = callback;
        }

        // After startup, the callback stored just above gets onSuccess once and is then cleared.
        if (initialized) {
            if (pendingCallback != null) {
                pendingCallback.onSuccess();
                pendingCallback = null;
            }
            return;
        }

        // A call made during startup is not queued; its callback gets onFailure with a decoded
        // message instead.
        if (initializing) {
            notifyCallback(callback);
            return;
        }

        // The flag is set before startup begins, so repeated calls that arrive before completion
        // take the branch above.
        initializing = true;
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        startInitialization(context, callback);
    }

    /**
     * Starts the actual SDK initialization and logs its timing.
     */
    private void startInitialization(Context context, AdNetworkInitializer.InitCallback callback) {
        AppContext.RuntimeConfig appContext = AppContext.getRuntimeConfig();
        appContext.setRequestStart(SystemClock.elapsedRealtime());

        // The delay sent below is the time between this reading and the start time stored just
        // before it.
        long eventId = SystemClock.elapsedRealtime();
        AdEventLogger.getInstance().sendDelayed(
                appContext.getSdkKey(),
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                appContext.getTimeoutMillis(),
                (eventId - appContext.getRequestStart()));

        appContext.runOnMain(() -> {
            com.google.android.gms.ads.MobileAds.initialize(context, status -> {
                initializing = false;
                initialized = true;

                // The elapsed time is counted from eventId, e.g. a start at 1000 ms and completion
                // at 1800 ms gives 800, and 800 plus the configured timeout is also sent.
                long elapsed = SystemClock.elapsedRealtime() - eventId;
                AdEventLogger.getInstance().sendTimed(
                    AppContext.getRuntimeConfig().getSdkKey(),
                    ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                    elapsed,
                    elapsed + AppContext.getRuntimeConfig().getTimeoutMillis());

                // Inject mute state
                boolean isMuted = AudioSettings.getInstance().isMuted();
                // The mute state is applied only after the SDK reports that startup has finished.
                com.google.android.gms.ads.MobileAds.setAppMuted(isMuted);
                if (pendingCallback != null) {
                    pendingCallback.onSuccess();
                    // Clearing the field makes sure the success callback runs only once.
                    pendingCallback = null;
                }
            });
        });
    }

    public final String getNetworkName() {
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only sends onFailure with a decoded message; a null callback is ignored.
     */
    public final void notifyCallback(AdNetworkInitializer.InitCallback callback) {
        if (callback != null) {
            callback.onFailure(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public final String getVersion() {
        return AdsSdkVersion.getVersion();
    }
}
