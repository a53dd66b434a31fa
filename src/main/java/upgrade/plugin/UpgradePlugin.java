/*
 * A Flutter plugin that routes method-channel calls to named handlers and relays engine and
 * activity lifecycle events to every one of them. The constructor registers a single handler under
 * the key "Upgrade". onAttachedToEngine opens the channel and attaches the handlers. onMethodCall
 * splits the method name on '#', picks the handler by the first part and dispatches the second
 * part with the call's arguments. The bolts Task that comes back is reported to Flutter on the UI
 * thread, either as the task's result or as an error.
 */
package upgrade.plugin;

import kotlin.Unit;
import kotlin.text.StringsKt;

import android.util.ArrayMap;

import upgrade.plugin.handler.DefaultHandlerFactory;
import upgrade.plugin.handler.HandlerFactory;
import upgrade.plugin.handler.UpgradeHandler;

import bolts.Task;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.List;
import java.util.Map;

public final class UpgradePlugin implements
        FlutterPlugin,
        MethodChannel.MethodCallHandler,
        ActivityAware {
    private final HandlerFactory handlerFactory;
    /**
     * Keyed by the prefix before '#' in a channel method name; filled once in the constructor and
     * never changed.
     */
    private final ArrayMap<String, UpgradeHandler> handlers;
    private MethodChannel channel;

    public UpgradePlugin() {
        handlerFactory = new DefaultHandlerFactory();
        ArrayMap<String, UpgradeHandler> map = new ArrayMap<>();
        map.put("Upgrade", handlerFactory.createHandler());
        this.handlers = map;
    }

    private final void setupChannel(BinaryMessenger binaryMessenger) {
        channel = new MethodChannel(binaryMessenger, "plugins.flutter.io/attis_upgrade");
        if (channel != null) {
            channel.setMethodCallHandler(this);
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.setupChannel(binding.getBinaryMessenger());
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.attachToEngine(binding);
        }
    }

    @Override
    public void onDetachedFromActivity() {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.onDetachedFromActivity();
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.onDetachedFromActivityForConfigChanges();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (this.channel != null) {
            // Unregisters this plugin so that calls arriving after detachment are not routed to
            // it; the channel is then dropped.
            this.channel.setMethodCallHandler(null);
        }
        this.channel = null;
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.detachFromEngine(binding);
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.onAttachedToActivity(binding);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        for (UpgradeHandler handler : this.handlers.values()) {
            handler.onReattachedToActivityForConfigChanges(binding);
        }
    }

    // Reports the finished task to the channel result on the UI thread.
    private static final Task wrapTask(MethodChannel.Result result, Task task) {
        return Task.call(() -> deliverResult(task, result), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A faulted task becomes an error with the code "pandora_upgrade_error" and the exception's
     * message, or a null message when the task holds no exception. Otherwise the task's result is
     * sent as it is, even if it is null.
     */
    private static final Unit deliverResult(Task task, MethodChannel.Result result) {
        if (task.isFaulted()) {
            Exception error = task.getError();
            result.error("pandora_upgrade_error", error != null ? error.getMessage() : null, null);
        } else {
            result.success(task.getResult());
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Method names have the form "<handler>#<action>".
        String method = call.method;
        CharSequence charSequence = (CharSequence) method;
        String[] strArr = new String[]{"#"};
        // Splits case-sensitively with no limit, so "Upgrade#check" gives ["Upgrade", "check"],
        // and "Upgrade#a#b" gives three tokens of which only "a" is used.
        List tokens = StringsKt.split(charSequence, strArr, false, 0);
        Task task = null;
        UpgradeHandler handler = (UpgradeHandler) this.handlers.get(tokens.get(0));
        if (handler != null) {
            // The name must carry a '#' after a registered key; the token after it becomes the
            // action name passed to the handler.
            task = handler.dispatch((String) tokens.get(1), (Map) call.arguments());
        }
        // A null task covers both an unknown handler key and a handler that returns null for the
        // action; both answer notImplemented.
        if (task == null) {
            result.notImplemented();
        } else {
            // Runs once the handler's task finishes, whether it succeeded or failed; wrapTask then
            // moves delivery onto the UI thread, where Flutter channel replies are made.
            task.continueWith(completed -> wrapTask(result, completed));
        }
    }
}
