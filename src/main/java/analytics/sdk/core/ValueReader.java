package analytics.sdk.core;

import analytics.common.util.BuildInfo;
import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;
import analytics.common.util.exec.BackgroundTasks;
import app.sdk.core.util.ByteStringDecoder;
import sdk.analytics.core.event.AbstractEntry;
import sdk.analytics.core.event.ActionReceiver2;
import sdk.analytics.core.event.AnalyticsUtil;
import sdk.analytics.core.event.AppStateMonitor;
import sdk.analytics.core.event.AttributionManager;
import sdk.analytics.core.event.LaputaDbHelper;
import sdk.analytics.core.event.CacheSchema;
import sdk.analytics.core.event.CacheTableSchema;
import analytics.sdk.core.internal.ChannelConfig;
import analytics.sdk.core.internal.ChannelHolder;
import sdk.analytics.core.event.CloudInitTask;
import analytics.sdk.core.internal.ConfigLifecycleCallbacks;
import sdk.analytics.core.event.DatabaseHolder;
import sdk.analytics.core.event.DefaultInstanceHolder;
import sdk.analytics.core.event.EventBus;
import sdk.analytics.core.event.EventParamFilter;
import analytics.sdk.core.internal.EventStore;
import analytics.sdk.core.internal.EventStoreConfig;
import sdk.analytics.core.event.FeatureFlags;
import sdk.analytics.core.event.ForegroundObserver;
import sdk.analytics.core.event.LocalUpdateReceiver;
import analytics.sdk.core.internal.MonitorBackgroundTask;
import analytics.sdk.core.internal.MonitorHandlerTask;
import analytics.sdk.core.internal.MonitorLifecycleCallbacks;
import analytics.sdk.core.internal.MonitorWorker;
import sdk.analytics.core.event.StartupController;
import sdk.analytics.core.control.frequency.FrequencyCapManager;
import sdk.core.common.report.cap.settings.SettingsManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for starting the SDK, sending events and reading
 * configured values.
 */
public class ValueReader {

    public static volatile boolean started;

    public static volatile boolean initialized;

    /** Receives an action together with its parameters. */
    public interface EventListener {
        void onEvent(String action, Map<String, String> params);
    }

    /** Callback receiving a boolean result. */
    public interface BoolListener {
        void onResult(boolean value);
    }

    public static void initInternal(Application app, String key, String secret, String channel) {
        synchronized (ValueReader.class) {
            if (started) {
                return;
            }
            started = true;
        }

        TextUtils.isEmpty(secret);
        ChannelConfig.parseChannel(channel);

        AppContextHolder.init(app, key, secret);

        DatabaseHolder.pending.add(new CacheTableSchema());
        DatabaseHolder.pending.add(new CacheSchema());
        DatabaseHolder.helper = new LaputaDbHelper(DatabaseHolder.pending);
        FrequencyCapManager.warmUp();

        ChannelHolder.channel = channel;
        ChannelConfig.setChannelTag(channel);

        FeatureFlags.releaseEnabled = false;
        int currentVer = AppContextHolder.getVersionCode();
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences("", Context.MODE_PRIVATE);
        int storedVer = sp.getInt("", 0);
        if (storedVer >= 0 && storedVer <= currentVer) {
            if (storedVer == 0) {
                FeatureFlags.firstRun = true;
            }
            if (storedVer != 0 && storedVer != currentVer) {
                FeatureFlags.releaseEnabled = true;
            }
            sp.edit().putInt("", currentVer).apply();
        }

        if (AppContextHolder.isDebug()) {
            List<String> filter = new ArrayList<>();
            filter.add(Placeholders.PRIMARY_ENTRY);
            filter.add(Placeholders.SECONDARY_ENTRY);
            ActionReceiver2.register(filter);
        }
        ForegroundObserver.register(AppContextHolder.getApplication());
        AttributionManager.scheduleDelayedCheck();

        // Start the app state monitor only once; its lifecycle callbacks are registered on that first start.
        AppStateMonitor monitor = AppStateMonitor.InstanceHolder.instance;
        boolean monitorStarted = false;
        synchronized (AppStateMonitor.class) {
            if (!monitor.initialized) {
                monitor.initialize();
                BackgroundTasks.execute(new MonitorBackgroundTask(monitor));
                monitor.initialized = true;
                try {
                    monitor.eventStore = new EventStore(new EventStoreConfig());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                MonitorWorker worker = monitor.worker;
                worker.handler.post(new MonitorHandlerTask(monitor));
                monitorStarted = true;
            }
        }
        if (monitorStarted) {
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new MonitorLifecycleCallbacks());
        }

        if (!TextUtils.isEmpty(channel)) {
            if (channel.startsWith(
                    ByteStringDecoder.decode(
                            new byte[] {}))) {
                throw new IllegalArgumentException(
                        ByteStringDecoder.decode(
                                new byte[] {}));
            } else {
                final AbstractEntry config =
                        new AbstractEntry() {};
                if (EventBus.initialized.compareAndSet(false, true)) {
                    EventBus.entry = config;
                    boolean dbg = AppContextHolder.isDebug();
                    AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new ConfigLifecycleCallbacks());
                    new Thread(new CloudInitTask(dbg)).start();
                    StartupController.initialize();

                    if (AppContextHolder.isDebug()) {
                        ActionReceiver2.addReceiver(
                                new LocalUpdateReceiver());
                    }
                }
                addListener(
                        new EventListener() {
                            @Override
                            public void onEvent(
                                    String action,
                                    Map<String, String> params) {
                                if (params.containsKey("")) {
                                    SettingsManager.getInstance().setMode(1);
                                }
                                if (params.containsKey("")) {
                                    FrequencyCapManager.getInstance()
                                            .applyDefaultMode();
                                }
                            }
                        },
                        null);
            }
        }

        initialized = true;
    }

    /**
     * Sends an event with the given payload.
     */
    public static void sendEvent(int eventId, Bundle payload) {
        DefaultInstanceHolder.getInstance().sendEvent(eventId, payload);
    }

    /**
     * Registers listeners listening on event actions.
     *
     * @param listener an implementation of {@link EventListener}; ignored when {@code null}
     * @param actions  action codes this listener should receive
     */
    public static void addListener(EventListener listener, List<String> actions) {
        if (listener == null) {
            return;
        }
        EventBus.registerListener(listener, actions);
    }

    /** Whether {@link #initInternal(Application, String, String, String)} has run to its end. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** Whether the underlying analytics engine reports itself ready. */
    public static boolean isReady() {
        return AnalyticsUtil.isEnabled();
    }

    /**
     * Sets the channel name and initializes the SDK with the values read back
     * from {@link ChannelConfig}.
     *
     * @param app     application used across all components
     * @param channel channel name passed to {@link ChannelConfig#setChannelName(String)}
     */
    public static void initWithOptions(Application app, String channel) {
        ChannelConfig.setChannelName(channel);
        initInternal(app,
            ChannelConfig.getKey(),
            ChannelConfig.buildSecondaryKey(),
            ChannelConfig.getChannel());
    }

    /**
     * Reads an integer value.
     *
     * @param key  lookup key
     * @param def  fallback value
     * @return stored value or the fallback
     */
    public static int getInt2(String key, int def) {
        return EventBus.getInt(key, def);
    }

    /**
     * Reads a long value.
     */
    public static long getLong(String key, long def) {
        return EventBus.getLong(key, def);
    }

    /**
     * Reads a double value.
     */
    public static double getDouble(String key, double def) {
        return EventBus.getDouble(key, def);
    }

    /**
     * Reads a string value.
     */
    public static String getString(String key, String def) {
        return EventBus.getString(key, def);
    }

    public static long getStoredLong() {
        return ReferrerStore.getLongValue("", -1L);
    }

    public static void reset() {
        AttributionManager.clear("");
    }

    public static String getSdkVersion() {
        return BuildInfo.sdkVersion();
    }

    public static String getAppVersion() {
        return BuildInfo.appVersion();
    }

    public static void registerOptions(AnalyticsOptions opts) {
        AttributionManager.applyOptions(opts);
    }

    /**
     * Deferred bundle construction hook. {@link #build(Bundle)} lets the
     * implementation fill a fresh {@link Bundle} and hands it, together with
     * the target bundle, to {@link EventParamFilter}.
     */
    public abstract static class BundleBuilder {

        public abstract void populate(Bundle bundle);

        public final void build(Bundle into) {
            Bundle built = new Bundle();
            populate(built);
            EventParamFilter.copyParams(into, built);
        }
    }
}
