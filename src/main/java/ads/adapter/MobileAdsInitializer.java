/*
 * Initializes the Google Mobile Ads SDK once per process and reports the outcome through an
 * InitCallback and AdEventLogger timing events. initialize may first abort with a toast, depending
 * on a stored setting and the install referrer. Under initLock it then reports success if the SDK
 * is already initialized, reports failure if a run is in progress, or marks one as started.
 * initializeAds records start times, logs a delayed event and starts MobileAds.initialize on the
 * main thread. The completion listener clears the in-progress flag, counts the run as successful
 * when any adapter is READY, applies the mute setting, then sets initialized and notifies.
 */
package ads.adapter;

import app.ads.mediation.sdk.core.AppContext;
import ads.loader.core.report.AdNetworkInitializer;
import app.ads.revenue.AdEventLogger;
import app.ads.mediation.sdk.core.settings.AudioSettings;
import app.referrer.AppContextHolder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

public final class MobileAdsInitializer extends AdNetworkInitializer {

    /**
     * Only one instance exists, because the constructor is private and getInstance is
     * synchronized, so this instance lock guards the static flags in practice.
     */
    private final Object initLock = new Object();

    /**
     * Set under initLock but cleared from the SDK completion listener without the lock; volatile
     * makes that write visible to other threads.
     */
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static MobileAdsInitializer instance;

    static {
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    private MobileAdsInitializer() {
    }

    public synchronized static MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public final String getAdType() {
        return TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    public final String getSdkName() {
        return TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    public final String getSdkVersion() {
        return AdSdkInfo.getVersion();
    }

    @Override
    public final void initialize(Context context, InitCallback callback) {

        // Skips initialization and shows a toast when the stored setting and the install referrer match
        if (TextResolver.resolve(new byte[]{}, new byte[]{}).equals(loadSetting(context, TextResolver.resolve(new byte[]{}, new byte[]{})))) {
            // Non-empty referrer that contains either of two substrings or equals a third value.
            // Returning here leaves both flags untouched, so a later call runs this check again.
            if (!TextUtils.isEmpty(AppContextHolder.getReferrer()) &&
                    (AppContextHolder.getReferrer().contains(TextResolver.resolve(new byte[]{}, new byte[]{})) || AppContextHolder.getReferrer().contains(TextResolver.resolve(new byte[]{}, new byte[]{})) || TextResolver.resolve(new byte[]{}, new byte[]{}).equals(AppContextHolder.getReferrer()))) {
                AppContext.getRuntimeConfig().runOnMain(()-> Toast.makeText(context, TextResolver.resolve(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
                return;
            }
        }

        // Testing and setting the flags together under the lock lets only one caller go on to
        // initializeAds; a concurrent caller gets a failure rather than waiting.
        synchronized (initLock) {
            if (initialized) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }

            if (initializing) {
                notifyFailure(callback);
                return;
            }

            initializing = true;
        }

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new com.google.android.gms.ads.RequestConfiguration.Builder().build()
        );

        initializeAds(context, callback);
    }

    private void initializeAds(Context context, InitCallback callback) {
        // The delayed event's last argument is initStart minus the request start stored just
        // before.
        AppContext.getRuntimeConfig().setRequestStart(SystemClock.elapsedRealtime());

        long initStart = SystemClock.elapsedRealtime();
        AdEventLogger.getInstance().sendDelayed(
                AppContext.getRuntimeConfig().getSdkKey(),
                getAdType(),
                AppContext.getRuntimeConfig().getTimeoutMillis(),
                initStart - AppContext.getRuntimeConfig().getRequestStart()
        );

        AppContext.getRuntimeConfig().runOnMain(()-> com.google.android.gms.ads.MobileAds.initialize(context, initStatus -> {
            // Cleared first, so the failure path also allows a later retry through
            // initializeIfNeeded.
            initializing = false;

            Map<String, com.google.android.gms.ads.initialization.AdapterStatus> statusMap =
                    initStatus.getAdapterStatusMap();
            // Initialization counts as successful once any adapter reports READY
            boolean noneReady = true;
            // An empty status map leaves noneReady true, so it counts as failure.
            for (String key : statusMap.keySet()) {
                com.google.android.gms.ads.initialization.AdapterStatus status = statusMap.get(key);
                if (status != null && status.getInitializationState() == com.google.android.gms.ads.initialization.AdapterStatus.State.READY) {
                    noneReady = false;
                    break;
                }
            }
            long durationMs = SystemClock.elapsedRealtime() - initStart;

            if (noneReady) {
                notifyFailure(callback);
                // Failure is logged with -1 as the last value.
                AdEventLogger.getInstance().sendTimed(
                        AppContext.getRuntimeConfig().getSdkKey(),
                        getAdType(),
                        durationMs,
                        -1L
                );
                return;
            }

            // The last value is the duration plus the timeout: 800 ms with a 5000 ms timeout gives
            // 5800.
            AdEventLogger.getInstance().sendTimed(
                    AppContext.getRuntimeConfig().getSdkKey(),
                    getAdType(),
                    durationMs,
                    durationMs + AppContext.getRuntimeConfig().getTimeoutMillis()
            );

            // Mute is applied before initialized is set, so callers notified of success see the
            // SDK already muted or unmuted.
            com.google.android.gms.ads.MobileAds.setAppMuted(AudioSettings.getInstance().isMuted());
            initialized = true;
            if (callback != null) {
                callback.onSuccess();
            }

            // Runs after the callback, and only on success.
            AppContext.getRuntimeConfig().onSdkReady();
        }));
    }

    /**
     * A null callback is ignored, as in the calls from initializeIfNeeded.
     */
    public final void notifyFailure(InitCallback callback) {
        if (callback != null) {
            callback.onFailure(TextResolver.resolve(new byte[]{}, new byte[]{}));
        }
    }

    public final void initializeIfNeeded() {
        // This check is unlocked; initialize repeats it under initLock, so a race here only causes
        // a redundant call.
        if (!initializing && !initialized) {
            initialize(AppContext.getContext(), null);
        }
    }
}
