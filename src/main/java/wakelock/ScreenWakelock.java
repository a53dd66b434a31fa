package wakelock;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public final class ScreenWakelock {
  private Activity activity;

  private final boolean isKeepScreenOn() {
    Activity it = this.activity;
    return (it.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
  }

  @NonNull
  public final WakelockMessages.WakelockState isEnabled() {
    if (this.activity == null) {
      throw sneakyThrow(new NoForegroundActivityException());
    } else {
      WakelockMessages.WakelockState state = new WakelockMessages.WakelockState();
      state.setEnabled(this.isKeepScreenOn());
      return state;
    }
  }

  public final void setActivity(@Nullable Activity activity) {
    this.activity = activity;
  }

  public final void setEnabled(@NonNull WakelockMessages.WakelockRequest request) {
    Activity activity = this.activity;
    if (activity == null) {
      throw sneakyThrow(new NoForegroundActivityException());
    }
    boolean keepScreenOn = this.isKeepScreenOn();
    Boolean enable = request.getEnable();
    if (enable) {
      if (!keepScreenOn) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    } else if (keepScreenOn) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  @Nullable
  public final Activity getActivity() {
    return this.activity;
  }

  /** Throws a checked exception from a method that does not declare it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
