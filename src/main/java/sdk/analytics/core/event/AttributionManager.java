/*
 * Coordinates attribution start-up and install-referrer collection. startAttribution runs only in
 * the main process and stops being effective once it has succeeded (AttributionUtil.isConnected).
 * It applies a persisted gate decision under "ksaiad" before calling initAdjust on one shared
 * AttributionInitializer. scheduleDelayedCheck works on a pool thread: it collects app info,
 * starts referrer collection or retry receivers, and registers the channel correction receiver
 * once. 500 ms later it calls fetchInstallInfo, which starts RetryScheduler only on the first
 * call. notifyEvent sends a throttled event plus a broadcast limited to this app's package.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.android.installreferrer.api.InstallReferrerClient;

import sdk.analytics.core.AnalyticsConfig;
import sdk.analytics.core.ValueReader;
import sdk.analytics.core.api.log.impl.EventLogger;
import sdk.analytics.core.control.throttle.ThrottleGate;
import sdk.common.core.DeviceInfo;
import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;
import sdk.common.core.util.AppInfo;
import sdk.common.core.util.DeviceCheck;
import sdk.common.core.util.PackageUtils;

public class AttributionManager {

    /**
     * The single initializer used by every startAttribution call in the process.
     */
    public static final AttributionInitializer initializer = new AttributionInitializer();

    /**
     * The event is logged only when ThrottleGate allows it today, but the broadcast below is sent
     * on every call.
     */
    public static void notifyEvent(String event) {
        Context context = AppContextHolder.getContext();
        if (ThrottleGate.isDailyAllowed()) {
            Bundle eventData = new Bundle();
            eventData.putString("name_s", event);
            // "type_s" = "first_main" is added only until the "ksmifld" flag is written, so it
            // marks the first event that passes the throttle.
            if (PrefFlags.isNotSet("ksmifld")) {
                eventData.putString("type_s", "first_main");
                PrefsStore.putStatInt("ksmifld", 1);
            }
            EventLogger.forModule("").send(67297141, eventData);
        }
        Intent intent = new Intent("");
        // setPackage confines the broadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Returns early on a null config or once attribution is already connected. Only a successful
     * initAdjust sets isConnected, so a blocked or non-main-process call can be repeated later.
     */
    public static void startAttribution(AnalyticsConfig config) {
        if (config == null) {
            return;
        }
        if (AttributionUtil.isConnected) {
            return;
        }
        // The main process is the one whose name equals the package name, ignoring case; other
        // processes never start Adjust.
        boolean isMainProcess = AppContextHolder.getProcessName()
                .equalsIgnoreCase(AppContextHolder.getContext().getPackageName());
        boolean initSuccess = false;
        if (isMainProcess) {
            if (config.attributionGateEnabled) {
                // stored decision: 1 = allowed, 0 = blocked, -1 = not decided yet
                long gateState = PrefsStore.getStatLong("ksaiad", -1L);
                // A stored 1 starts Adjust without re-running any checks.
                if (gateState == 1L) {
                    initializer.initAdjust(config);
                    initSuccess = true;
                } else if (gateState != 0L) {
                    // When DeviceInfo has a value, the device is allowed immediately, and neither
                    // the device check nor the country check runs.
                    if (!DeviceInfo.hasNoValue()) {
                        PrefsStore.putStatLong("ksaiad", 1L);
                        initializer.initAdjust(config);
                        initSuccess = true;
                    } else if (config.deviceCheckEnabled
                            && DeviceCheck.isBlocked(AppContextHolder.getContext())) {
                        PrefsStore.putStatLong("ksaiad", 0L);
                        InitEventReporter.reportInitReason("");
                    } else if (initializer.isCountryBlocked(config.channel)) {
                        PrefsStore.putStatLong("ksaiad", 0L);
                        InitEventReporter.reportInitReason("black_mcc");
                    } else {
                        PrefsStore.putStatLong("ksaiad", 1L);
                        initializer.initAdjust(config);
                        initSuccess = true;
                    }
                }
            } else {
                // With the gate disabled, Adjust starts unconditionally, and no decision is read
                // or stored.
                initializer.initAdjust(config);
                initSuccess = true;
            }
        }
        if (initSuccess) {
            AttributionUtil.isConnected = true;
            if (AttributionUtil.connectionListener != null) {
                // The listener is told only on the transition to connected, with the current
                // network-marker state.
                AttributionUtil.connectionListener.onChanged(AttributionUtil.hasNetworkMarker());
            }
        }
    }

    /**
     * Starts the RetryScheduler at most once per process, and schedules a delayed
     * FunctionNameLoader when DeviceInfo has no value.
     */
    public static void fetchInstallInfo() {
        KeyUtils.init(ThreadPoolHolder.EXECUTOR);
        SchedulerCallback callback = new SchedulerCallback();
        System.currentTimeMillis();
        RetryScheduler scheduler = RetryScheduler.INSTANCE;
        boolean shouldInit = false;
        // The check and the state change happen under the scheduler's lock, so two concurrent
        // callers cannot both see INVALID.
        synchronized (scheduler) {
            // only the first caller moves the scheduler out of INVALID and starts it
            if (scheduler.state == RetryScheduler.State.INVALID) {
                scheduler.state = RetryScheduler.State.INIT_ING;
                shouldInit = true;
            }
        }
        if (shouldInit) {
            scheduler.callback = callback;
            // The init task runs on the scheduler's own executor, outside the lock.
            Task.call(new SchedulerInitTask(scheduler), scheduler.executor);
        }
        if (DeviceInfo.hasNoValue()) {
            // Waits 6 seconds and then runs FunctionNameLoader on the background executor; this is
            // skipped when DeviceInfo already has a value.
            Task.delay(6000L)
                    .continueWith(new FunctionNameLoader(), Task.BACKGROUND_EXECUTOR);
        }
    }

    /**
     * All work runs on ThreadPoolHolder.executor, so callers return immediately.
     */
    public static void scheduleDelayedCheck() {

        ThreadPoolHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                AppInfo appInfo = new AppInfo(AppContextHolder.getContext());
                appInfo.collect();
                // If the context holder is not ready, nothing past app-info collection runs,
                // including the delayed fetchInstallInfo.
                if (!AppContextHolder.isReady()) {
                    return;
                }
                DeviceInfo.getDeviceId();
                // When DeviceInfo is enabled, the RetryReceiver is registered only if the elapsed
                // time is 0 or equals the stored one; install-referrer collection is skipped on
                // this branch.
                if (DeviceInfo.isEnabled()) {
                    long elapsedTime = DeviceInfo.getElapsedTime();
                    if ((elapsedTime == 0) || AppContextHolder.getStoredElapsedTime() == elapsedTime) {
                        RetryReceiver.register(AppContextHolder.getContext());
                    }
                } else {
                    Context context = AppContextHolder.getContext();
                    boolean isReferrerLibExists = false;
                    boolean isPermissionGranted = false;
                    try {
                        // Class.forName probes whether the install-referrer library is on the
                        // classpath, and any failure leaves both flags false. The permission check
                        // compares against 0, which is PackageManager.PERMISSION_GRANTED.
                        Class.forName("com.android.installreferrer.api.InstallReferrerClient");
                        isReferrerLibExists = true;
                        isPermissionGranted = PackageUtils.checkPermission(context,
                                "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE"
                        ) == 0;
                    } catch (Throwable e) {
                        // ignore
                    }
                    if (isReferrerLibExists && isPermissionGranted) {
                        InstallReferrerListener stateListener = new InstallReferrerListener();
                        InstallReferrerClient referrerClient = InstallReferrerClient.
                                newBuilder(context)
                                .build();
                        // The listener is given the client, so its callbacks can use the same
                        // connection.
                        stateListener.referrerClient = referrerClient;
                        try {
                            referrerClient.startConnection(stateListener);
                        } catch (Exception ignored) {
                        }
                    }
                    // These two calls run whether or not the referrer connection was attempted.
                    ReferrerTask.submit("start", false);
                    RetryReceiver.register(AppContextHolder.getContext());
                }
                // -1 marks the receiver as not yet registered. Setting it to 0 first ensures the
                // receiver is registered and run only once per process.
                if (ChannelCorrectionReceiver.correctionCount == -1) {
                    ChannelCorrectionReceiver.correctionCount = 0;
                    ChannelCorrectionReceiver receiver = new ChannelCorrectionReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(KeyUtils.refreshAction);
                    AppContextHolder.getContext().registerReceiver(receiver, filter);
                    // The receiver is also run once immediately, without waiting for a refresh
                    // broadcast.
                    receiver.run();
                }
                // fetchInstallInfo runs 500 ms after the steps above, on the background executor.
                Task.delay(500L).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> ignored) throws Exception {
                        fetchInstallInfo();
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
                if (FeatureFlags.debugEnabled && !PackageInfoUtils.isFirstInstall()) {
                    long updateVersionCode = ValueReader.getUpdateVersion();
                    // -1 means no update version is available, and no event is logged.
                    if (updateVersionCode != -1) {
                        AnalyticsUtil.logEvent("origin_update",
                                updateVersionCode + "", "update");
                    }
                }
            }
        });
    }

    /** Starts attribution with the app's analytics options. */
    public static void applyOptions(analytics.sdk.core.AnalyticsOptions options) {
        // Only these six fields are copied. The others, such as attributionGateEnabled,
        // deviceCheckEnabled and delayStartSeconds, keep whatever a fresh AnalyticsConfig holds.
        AnalyticsConfig config = new AnalyticsConfig();
        config.channel = options.channel;
        config.appKey = options.appKey;
        config.environment = options.environment;
        config.enableLogs = options.enableLogs;
        config.urlStrategy = options.urlStrategy;
        config.debugMode = options.debugMode;
        startAttribution(config);
    }

    /** Forgets the stored attribution gate decision (key "ksaiad") and the value under key. */
    public static void clear(String key) {
        // -1 restores the "not decided" state, so the next startAttribution that gets past the
        // isConnected check re-runs the gate checks.
        PrefsStore.putStatLong("ksaiad", -1L);
        ReferrerStore.putCachedValue(key, "");
    }
}
