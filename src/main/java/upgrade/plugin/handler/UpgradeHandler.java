/*
 * A handler the plugin drives: it receives engine and activity lifecycle events, and dispatch maps
 * an action name and its arguments to a Task. A null Task means the action is unsupported.
 */
package upgrade.plugin.handler;

import bolts.Task;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;

import java.util.Map;

public interface UpgradeHandler extends ActivityAware {
    void attachToEngine(FlutterPlugin.FlutterPluginBinding binding);

    void detachFromEngine(FlutterPlugin.FlutterPluginBinding binding);

    Task<?> dispatch(String method, Map<String, ?> arguments);
}
