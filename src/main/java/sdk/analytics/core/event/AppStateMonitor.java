/*
 * Reacts to screen and connectivity broadcasts, and to app-state flags, by telling the event
 * logger, the report scheduler and two delayed batchers to flush or schedule work. It also does
 * startup bookkeeping in preferences. One shared instance is kept in InstanceHolder, and
 * onAppStateFlags reaches its batchers through that instance rather than through this. compress
 * turns a byte array into raw deflate output. initialize records the analysis-enabled flag in
 * CloudConfig under that class's lock, updates version and first-run markers, and can start a
 * delayed ProcessStartTask and a heartbeat.
 */
package sdk.analytics.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;

import bolts.Task;
import sdk.analytics.core.batch.PendingBatch;
import sdk.analytics.core.control.throttle.ThrottleGate;
import app.referrer.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class AppStateMonitor {
    public final EventLogger eventHandler = EventLogger.create();
    public final ReportScheduler networkMonitor = ReportScheduler.create();
    public boolean initialized = false;
    public List<PendingBatch> pendingBatches = new ArrayList<>();
    public LrdsdkProvider delayedRunner = LrdsdkProvider.create();
    public ClsdkProvider secondaryDelayer = ClsdkProvider.create();
    public PlaceholderState idleTracker = new PlaceholderState();
    public SingletonValueHolder valueHolder;
    public analytics.sdk.core.internal.EventStore eventStore;
    public final analytics.sdk.core.internal.MonitorWorker worker = new analytics.sdk.core.internal.MonitorWorker();

    /**
     * The JVM initializes this nested class on first access to instance, so the singleton is built
     * once, lazily, without explicit locking.
     */
    public static class InstanceHolder {
        public static final AppStateMonitor instance = new AppStateMonitor();
    }

    public class ScreenAndNetworkReceiver extends BroadcastReceiver {

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Handles the action tagged "screen_on": it flushes an idle logger, optionally posts a
            // message, schedules the stale check and report check, and queues both batchers.
            if (StorageKeys.PRIMARY_KEY.equals(action)) {
                eventHandler.flushIfIdle("screen_on");
                // The message is posted only when the feature is enabled and warmup is done. It is
                // built on an executor thread but delivered through the logger's own handler, with
                // what 12 and the bken extra.
                if (AppContextHolder.isFeatureEnabled() && ThrottleGate.isWarmupDone()) {
                    ThreadPoolHolder.EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            EventLogger logger = eventHandler;
                            Message message = logger.handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("bken", "ocl_screen_on");
                            message.what = 12;
                            message.setData(bundle);
                            logger.handler.sendMessage(message);
                        }
                    });
                }
                eventHandler.scheduleStaleCheck();
                networkMonitor.scheduleCheck();
                // Both batchers get the same tag and the same 500 ms delay, so one broadcast
                // queues one run in each.
                delayedRunner.scheduleDelayed("screen_on", 500L);
                secondaryDelayer.scheduleDelayed("screen_on", 500L);
            } else if (StorageKeys.SECONDARY_KEY.equals(action)) {
                // A null context or a missing ConnectivityManager ends handling before the stale
                // check further down runs. A network that is merely unavailable still reaches that
                // check.
                if (context == null) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return;
                }
                NetworkInfo info = null;
                // An exception here leaves info null, which is treated the same as no network, so
                // only the stale check runs.
                try {
                    info = cm.getActiveNetworkInfo();
                } catch (Exception ignored) {

                }
                if (info != null && info.isAvailable()) {
                    eventHandler.flushIfIdle("well_network");
                    networkMonitor.scheduleCheck();
                    delayedRunner.scheduleDelayed("well_network", 500L);
                    secondaryDelayer.scheduleDelayed("well_network", 500L);
                }
                // Runs whether or not a usable network was found, as long as a ConnectivityManager
                // was obtained.
                eventHandler.scheduleStaleCheck();
            }
        }
    }

    /**
     * The flags pass through a Bundle under one key and are read back with default 0, so the test
     * sees the same bits. For example, 0x801 masks to 2048 and schedules "back", while 0x001 masks
     * to 0 and schedules nothing.
     */
    public void onAppStateFlags(int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("", flags);
        AppStateMonitor monitor = InstanceHolder.instance;
        // Acts only when the network state reads 0 and the shared instance's idleTracker is
        // non-null.
        if (RecordCodec.currentNetworkState() == 0 && monitor.idleTracker != null) {
            AppStateMonitor current = InstanceHolder.instance;
            EventBatcher primary = current.delayedRunner;
            EventBatcher secondary = current.secondaryDelayer;
            // flag 0x800 triggers the "back" schedule
            if ((bundle.getInt("", 0) & 0x800) == 2048) {
                primary.scheduleDelayed("back", 500L);
                secondary.scheduleDelayed("back", 500L);
            }
        }
    }

    /**
     * nowrap=true produces raw deflate with no zlib header or checksum, so the reader must inflate
     * with nowrap as well. A write failure is swallowed and whatever bytes were produced are
     * returned, possibly none.
     */
    public final byte[] compress(byte[] bArr) {
        int length = bArr.length;
        Deflater deflater = new Deflater(9, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater);
        try {
            deflaterOutputStream.write(bArr, 0, length);
            deflaterOutputStream.finish();
            deflaterOutputStream.flush();
        } catch (Exception ignored) {
        } finally {
            try {
                deflaterOutputStream.close();
            } catch (IOException unused) {
            }
            // A Deflater passed in from outside is not ended by the stream's close, so end() is
            // called here to free its native memory.
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }


    public final void initialize() {
        boolean isRelease = !PackageInfoUtils.isDebuggable();
        // Both CloudConfig flags are set under the class lock, so readers that lock
        // CloudConfig.class see the loaded flag and the enabled value together.
        synchronized (CloudConfig.class) {
            PrefsStore.putStatBoolean("ksiou", isRelease);
            CloudConfig.isAnalysisEnabled = isRelease;
            CloudConfig.isCloudConfigLoaded = true;
        }
        int currentVersion = AppContextHolder.getVersionCode();
        SharedPreferences prefs = PrefsStore.getMainPrefs();
        int lastVersion = prefs.getInt("", 0);
        // Writes the current version only when it is higher than the stored one. For example,
        // stored 5 and current 7 writes 7, while stored 7 and current 7 writes nothing.
        if (lastVersion < currentVersion) {
            PrefsStore.putStatInt("", currentVersion);
        }
        // The -1 default marks ksafls as never set, so it is set to 1 only once, and only in
        // debuggable or debugFlag builds with the feature enabled.
        if (AppContextHolder.isFeatureEnabled() && ((PackageInfoUtils.isDebuggable() || FeatureFlags.debugFlag)
                && PrefsStore.getMainPrefs().getInt("ksafls", -1) == -1)) {
            PrefsStore.putStatInt("ksafls", 1);
        }
        // The block ends by writing true to the flag it tests, so it runs only while that flag
        // reads false.
        if (!PrefsStore.getMainPrefs().getBoolean("", false)) {
            if (PackageInfoUtils.isDebuggable() && AppContextHolder.isFeatureEnabled()) {
                SharedPreferences.Editor editor = PrefsStore.statLocalPrefs();
                editor.putLong("", 0);
                editor.apply();
            }
            SharedPreferences.Editor editor = PrefsStore.statLocalPrefs();
            editor.putBoolean("", true);
            editor.apply();
        }
        // With the feature enabled the session cap decides; otherwise warmup completion decides.
        // If the gate passes, ProcessStartTask runs on the background executor 2000 ms later.
        if (AppContextHolder.isFeatureEnabled() ? ThrottleGate.isSessionCapAllowed() : ThrottleGate.isWarmupDone()) {
            Task.delay(2000).continueWith(new ProcessStartTask(this), Task.BACKGROUND_EXECUTOR);
        }
        if (AppContextHolder.isFeatureEnabled()) {
            eventHandler.scheduleHeartbeat();
        }
        // Stores the start of the current day for debuggable builds only. Any failure is ignored,
        // so initialize still completes.
        if (PackageInfoUtils.isDebuggable()) {
            try {
                PrefsStore.putStatLong("", RecordCodec.getDayStartMillis());
            } catch (Exception unused) {
            }
        }
    }

}
