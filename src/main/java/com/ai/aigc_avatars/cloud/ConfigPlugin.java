/*
 * Serves the "com.ai/app_config" Flutter channel from one process-wide instance obtained through
 * Companion.getInstance. Dart can ask for the two default rewarded ad unit ids, and native code
 * can push a notification-click event back to Dart with scheduleClickEvent. The click event goes
 * through whichever channel the instance holds when the delayed task runs. It therefore reaches
 * Dart only while the plugin is attached to an engine.
 */
package com.ai.aigc_avatars.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ai.aigc_avatars.ads.AdUnitIds;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Entry point for the shared instance; the private no-argument constructor is reached only
     * through the marker constructor.
     */
    public static final ConfigPluginFactory Companion = new ConfigPluginFactory(null);
    private Context context;
    private final String clickEventName;
    private MethodChannel channel;

    private ConfigPlugin() {
        this.clickEventName = "onNotificationClick";
    }

    public ConfigPlugin(DefaultConstructorMarker marker) {
        this();
    }

    private static final void sendClickEvent(ConfigPlugin plugin, String type) {
        // Read at send time, not at schedule time, so an event scheduled before detach is dropped
        // once the channel has been nulled.
        MethodChannel pooiP8DOD_2 = plugin.channel;
        if (pooiP8DOD_2 != null) {
            pooiP8DOD_2.invokeMethod(plugin.clickEventName, type);
        }
    }

    /**
     * Posts to the main looper because MethodChannel.invokeMethod must run on the platform thread.
     * type is sent 500 ms later as the argument of the "onNotificationClick" call.
     */
    public final void scheduleClickEvent(final String type, boolean from2) {
        // Deliver the click event to Flutter after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ConfigPlugin.sendClickEvent(ConfigPlugin.this, type);
            }
        }, 500L);
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
        // Because the instance is shared, attaching to a second engine replaces the stored
        // channel, and later click events go to the most recent engine.
        MethodChannel pooiP8DOD_2 = new MethodChannel(binding.getBinaryMessenger(), "com.ai/app_config");
        this.channel = pooiP8DOD_2;
        pooiP8DOD_2.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        MethodChannel pooiP8DOD_2 = this.channel;
        if (pooiP8DOD_2 != null) {
            pooiP8DOD_2.setMethodCallHandler(null);
        }
        this.channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only the two ad unit id names are answered; any other name, including null, gets
        // notImplemented.
        String str = call.method;
        if (Intrinsics.areEqual(str, "defConfRewardPaintingUnitId")) {
            result.success(AdUnitIds.PaintingRewardHolder.INSTANCE.getUnitId());
        } else if (Intrinsics.areEqual(str, "defConfRewardDonePageUnitId")) {
            result.success(AdUnitIds.DonePageRewardHolder.INSTANCE.getUnitId());
        } else {
            result.notImplemented();
        }
    }

    /**
     * The shared ConfigPlugin is created by the JVM on first use of this holder class, which makes
     * that creation thread-safe without explicit locking.
     */
    private static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public final ConfigPlugin getInstance() {
            return instance;
        }
        private static final ConfigPlugin instance = new ConfigPlugin(null);
    }

    public static final class ConfigPluginFactory {

        public final ConfigPlugin getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }

        private ConfigPluginFactory() {
        }

        public ConfigPluginFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
