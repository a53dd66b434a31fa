package wakelock;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the pigeon message channels of WakelockHostApi: "toggle" takes a WakelockRequest and
 * sets keep-screen-on, "isEnabled" answers a WakelockState. A null api removes the handlers.
 * Replies are maps with "result", or "error" from WakelockMessages.mapError.
 */
public final class WakelockChannels {
  static final String TOGGLE = "dev.flutter.pigeon.WakelockApi.toggle";
  static final String IS_ENABLED = "dev.flutter.pigeon.WakelockApi.isEnabled";

  private WakelockChannels() {
  }

  @SuppressWarnings("unchecked")
  public static void setUp(BinaryMessenger binaryMessenger, WakelockMessages.WakelockHostApi api) {
    BasicMessageChannel<Object> toggle =
        new BasicMessageChannel<>(binaryMessenger, TOGGLE, WakelockMessages.WakelockCodec.INSTANCE);
    BasicMessageChannel<Object> isEnabled =
        new BasicMessageChannel<>(binaryMessenger, IS_ENABLED, WakelockMessages.WakelockCodec.INSTANCE);
    if (api == null) {
      toggle.setMessageHandler(null);
      isEnabled.setMessageHandler(null);
      return;
    }
    toggle.setMessageHandler((message, reply) -> {
      Map<String, Object> wrapped = new HashMap<>();
      try {
        ArrayList<Object> args = (ArrayList<Object>) message;
        WakelockMessages.WakelockRequest msgArg = (WakelockMessages.WakelockRequest) args.get(0);
        if (msgArg == null) {
          throw new NullPointerException("msgArg unexpectedly null.");
        }
        api.setEnabled(msgArg);
        wrapped.put("result", null);
      } catch (Exception exception) {
        wrapped.put("error", WakelockMessages.mapError(exception));
      }
      reply.reply(wrapped);
    });
    isEnabled.setMessageHandler((message, reply) -> {
      Map<String, Object> wrapped = new HashMap<>();
      try {
        wrapped.put("result", api.isEnabled());
      } catch (Exception exception) {
        wrapped.put("error", WakelockMessages.mapError(exception));
      }
      reply.reply(wrapped);
    });
  }
}
