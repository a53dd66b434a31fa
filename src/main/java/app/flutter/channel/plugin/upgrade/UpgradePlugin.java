package app.flutter.channel.plugin.upgrade;

import DoD.Oo.PO8o8i.i8D0oo_2;
import DoD.POOiiPoo0_2;

import android.util.ArrayMap;

import app.flutter.channel.plugin.TaskPlugin;

import app.referrer.AppContextHolder;

import bolts.Task;

import i0.OOOO.ODOPPoiPo.OOOO.PO8o8i;

import io.flutter.embedding.engine.oD0iOo0ii.ODOPPoiPo.ODOPPoiPo;

import java.util.Map;

import z.z.b.upgrade.Upgrade;

/**
 * Plugin that takes method calls from the Flutter side and hands them to Upgrade. The callbacks
 * map is emptied whenever the engine detaches.
 */
public final class UpgradePlugin implements TaskPlugin {
    private final ArrayMap<PO8o8i, PO8o8i.PO8o8i_2> callbacks = new ArrayMap<>();

    /**
     * Picks the action by method name. Any name other than the two handled here gives null, and no
     * exception is thrown.
     */
    private static final Object callMethod(String method, UpgradePlugin plugin, Map arguments) {
        Object result;
        // The arguments map is passed along, but manualCheckUpdate never reads it.
        if (i8D0oo_2.OOOO(method, "manualCheckUpdate")) {
            plugin.manualCheckUpdate(arguments);
            result = POOiiPoo0_2.OOOO;
        } else {
            // The boolean is boxed because the dispatcher returns Object.
            result = i8D0oo_2.OOOO(method, "canUpdate") ? Boolean.valueOf(plugin.canUpdate()) : null;
        }
        return result;
    }

    /**
     * Uses the application-wide context from AppContextHolder rather than anything in the call
     * arguments. That is why it works even with no activity attached.
     */
    private final void manualCheckUpdate(Map<String, ? extends Object> map) {
        Upgrade.manualCheckUpdate(AppContextHolder.getContext());
    }

    private final boolean canUpdate() {
        return Upgrade.canUpdate();
    }

    @Override
    public void onAttachedToEngine(io.flutter.embedding.engine.oD0iOo0ii.OOOO.DPOODOPPO flutterPluginBinding) {
        flutterPluginBinding.DPOODOPPO();
    }

    @Override
    public void onDetachedFromEngine(io.flutter.embedding.engine.oD0iOo0ii.OOOO.DPOODOPPO binding) {
        // Each registered pair has both sides set to null before the map is cleared, so nothing
        // holds a reference to the other after detaching.
        for (Map.Entry<PO8o8i, PO8o8i.PO8o8i_2> entry : this.callbacks.entrySet()) {
            entry.getValue().DPOODOPPO(null);
            entry.getKey().PO8o8i(null);
        }
        // Cleared after the loop, so the entry set is not changed while it is being iterated.
        this.callbacks.clear();
    }

    @Override
    public Task<?> onMethodCall(final String method, final Map<String, ? extends Object> map) {
        // The dispatch is run on the UI thread executor. The Task carries the result, or any
        // exception, back to the caller.
        return Task.call(() -> callMethod(method, this, map), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Activity lifecycle events are not used; the plugin depends only on the engine binding.
     */
    @Override
    public void onAttachedToActivity(ODOPPoiPo binding) {
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ODOPPoiPo binding) {
    }

    @Override
    public void onDetachedFromActivity() {
    }
}
