/*
 * Serves the Flutter method channel "account". Its one supported call, "getPlatformVersion",
 * returns "Android " followed by the device's release string, and every other method name is
 * answered as not implemented.
 */
package app.plugins.account;

import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

/** AccountPlugin */
public final class AccountPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "account");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (Intrinsics.areEqual(call.method, "getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    // Detaching before attaching fails here with Kotlin's uninitialized-property error rather than
    // a plain null dereference.
    if (channel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("channel");
      throw null;
    }
    // Only the handler is cleared, and the channel field keeps its reference.
    channel.setMethodCallHandler(null);
  }
}
