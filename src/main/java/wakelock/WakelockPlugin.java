package wakelock;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

@SuppressWarnings("WeakerAccess")
public final class WakelockPlugin implements FlutterPlugin, WakelockMessages.WakelockHostApi, ActivityAware {
  private ScreenWakelock screenWakelock;

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    WakelockChannels.setUp(binding.getBinaryMessenger(), null);
    this.screenWakelock = null;
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    ScreenWakelock wakelock = this.screenWakelock;
    if (wakelock != null) {
       wakelock.setActivity(binding.getActivity());
    }
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    WakelockChannels.setUp(binding.getBinaryMessenger(), this);
    this.screenWakelock = new ScreenWakelock();
  }

  @Override
  public void setEnabled(@NonNull WakelockMessages.WakelockRequest request) {
    this.screenWakelock.setEnabled(request);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    this.onDetachedFromActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    ScreenWakelock wakelock = this.screenWakelock;
    if (wakelock != null) {
       wakelock.setActivity(null);
    }
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    this.onAttachedToActivity(binding);
  }

  @NonNull
  @Override
  public WakelockMessages.WakelockState isEnabled() {
    return this.screenWakelock.isEnabled();
  }
}
