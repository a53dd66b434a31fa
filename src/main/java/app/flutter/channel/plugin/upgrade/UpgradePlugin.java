/*
 * Exposes update checks to Flutter as an UpgradeHandler: dispatch schedules callMethod on the UI
 * thread through a bolts Task, and callMethod routes the method name to Upgrade's manual update
 * check or its canUpdate query. When the plugin detaches from the engine, it answers each reply
 * stored in callbacks with null, removes that channel's message handler and empties the map.
 */
package app.flutter.channel.plugin.upgrade;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.util.ArrayMap;

import upgrade.plugin.handler.UpgradeHandler;

import app.referrer.AppContextHolder;

import bolts.Task;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.Map;

import z.z.b.upgrade.Upgrade;

public final class UpgradePlugin implements UpgradeHandler {
    private final ArrayMap<BasicMessageChannel<Object>, BasicMessageChannel.Reply<Object>> callbacks = new ArrayMap<>();

    /**
     * Returns Unit.INSTANCE for manualCheckUpdate, a boxed Boolean for canUpdate and null for any
     * other name, so an unknown method yields a null result rather than an error.
     */
    private static final Object callMethod(String method, UpgradePlugin plugin, Map arguments) {
        Object result;
        if (Intrinsics.areEqual(method, "manualCheckUpdate")) {
            plugin.manualCheckUpdate(arguments);
            result = Unit.INSTANCE;
        } else {
            result = Intrinsics.areEqual(method, "canUpdate") ? Boolean.valueOf(plugin.canUpdate()) : null;
        }
        return result;
    }

    private final void manualCheckUpdate(Map<String, ? extends Object> map) {
        Upgrade.manualCheckUpdate(AppContextHolder.getContext());
    }

    private final boolean canUpdate() {
        return Upgrade.canUpdate();
    }

    @Override
    public void attachToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        flutterPluginBinding.getBinaryMessenger();
    }

    @Override
    public void detachFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        for (Map.Entry<BasicMessageChannel<Object>, BasicMessageChannel.Reply<Object>> entry : this.callbacks.entrySet()) {
            entry.getValue().reply(null);
            entry.getKey().setMessageHandler(null);
        }
        this.callbacks.clear();
    }

    @Override
    public Task<?> dispatch(final String method, final Map<String, ? extends Object> map) {
        // Task.call runs the lambda on the UI thread executor; the returned task completes with
        // callMethod's result, or faults if the call throws.
        return Task.call(() -> callMethod(method, this, map), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    }

    @Override
    public void onDetachedFromActivity() {
    }
}
