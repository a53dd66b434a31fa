package upgrade.plugin;

import lang.UnitValue;
import lang.text.StringSplitter;

import android.util.ArrayMap;

import upgrade.plugin.handler.DefaultHandlerFactory;
import upgrade.plugin.handler.HandlerFactory;
import upgrade.plugin.handler.UpgradeHandler;

import bolts.Task;

import platform.plugin.channel.common.CallChannel;
import platform.plugin.channel.common.ChannelCall;
import platform.plugin.channel.common.Messenger;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.List;
import java.util.Map;

/**
 * Routes channel calls named "<handler>#<action>" to handlers keyed by handler name.
 */
public final class UpgradePlugin implements
        FlutterPlugin,
        CallChannel.CallHandler,
        ActivityAware {
    private final HandlerFactory handlerFactory;
    private final ArrayMap<String, UpgradeHandler> handlers;
    private CallChannel channel;

    public UpgradePlugin() {
        handlerFactory = new DefaultHandlerFactory();
        ArrayMap<String, UpgradeHandler> map = new ArrayMap<>();
        // This key must match the text before '#' in the method name.
        map.put("Upgrade", handlerFactory.createHandler());
        this.handlers = map;
    }

    private final void setupChannel(Messenger binaryMessenger) {
        channel = new CallChannel(binaryMessenger, "plugins.flutter.io/attis_upgrade");
        if (channel != null) {
            channel.setCallHandler(this);
        }
    }

    @Override
    public void OOOO(FlutterPlugin.FlutterPluginBinding binding) {
        this.setupChannel(binding.DPOODOPPO());
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.attachToEngine(binding);
        }
    }

    @Override
    public void POi() {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.POi();
        }
    }

    @Override
    public void PP0iOD8OD() {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.PP0iOD8OD();
        }
    }

    @Override
    public void DPOODOPPO(FlutterPlugin.FlutterPluginBinding binding) {
        // Detach the call handler before dropping the channel, so no further calls reach this
        // plugin.
        if (this.channel != null) {
            this.channel.setCallHandler(null);
        }
        this.channel = null;
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.detachFromEngine(binding);
        }
    }

    @Override
    public void i8(ActivityPluginBinding binding) {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.i8(binding);
        }
    }

    @Override
    public void ODOPPoiPo(ActivityPluginBinding binding) {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.ODOPPoiPo(binding);
        }
    }

    // Reports the finished task to the channel result on the UI thread.
    private static final Task wrapTask(CallChannel.CallResult result, Task task) {
        // Task.UI_THREAD_EXECUTOR makes sure the channel result is sent on the UI thread.
        return Task.call(() -> deliverResult(task, result), Task.UI_THREAD_EXECUTOR);
    }

    private static final UnitValue deliverResult(Task task, CallChannel.CallResult result) {
        if (task.isFaulted()) {
            Exception error = task.getError();
            // Every failure uses the same error code. The message is null when the task has no
            // error.
            result.error("pandora_upgrade_error", error != null ? error.getMessage() : null, null);
        } else {
            result.success(task.getResult());
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public void onCall(ChannelCall call, CallChannel.CallResult result) {
        // Method names have the form "<handler>#<action>".
        String method = call.method;
        CharSequence charSequence = (CharSequence) method;
        String[] strArr = new String[]{"#"};
        // Only the first two tokens are used. "Upgrade#check" gives handler "Upgrade" and action
        // "check".
        List tokens = StringSplitter.split(charSequence, strArr, false, 0, 6, null);
        Task task = null;
        UpgradeHandler handler = (UpgradeHandler) this.handlers.get(tokens.get(0));
        if (handler != null) {
            task = handler.dispatch((String) tokens.get(1), (Map) call.arguments());
        }
        // A null task means either an unknown handler prefix or a null return from dispatch.
        if (task == null) {
            result.notImplemented();
        } else {
            // Runs once the task finishes, whether it succeeded or faulted, and answers the call
            // exactly once.
            task.continueWith(completed -> wrapTask(result, completed));
        }
    }
}
