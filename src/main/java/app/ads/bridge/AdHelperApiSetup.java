/*
 * Binds four AdHelperApi message channels to a BridgeErrors.ValueChecker, or clears their handlers
 * when the checker is null. Each handler calls one checker method, puts the Boolean at index 0 of
 * a new list and replies with it, and any Throwable is replaced by BridgeErrors.wrapError's list.
 * canLoad and isUnitEnable read a unit id from the first message argument, while the two preload
 * channels read no arguments. Every channel gets a fresh StandardMessageCodec from messageCodec().
 */
package app.ads.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;

/** Registers the handlers of the AdHelperApi message channels. */
public final class AdHelperApiSetup {
  /** The codec used by AdHelperApi. */
  public static @NonNull MessageCodec<Object> messageCodec() {
    // A new plain StandardMessageCodec on each call; the arguments and results handled here are
    // only strings, Booleans and lists.
    return new StandardMessageCodec();
  }

  /** Sets up an instance of `AdHelperApi` to handle messages through the `binaryMessenger`. */
  public static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeErrors.ValueChecker api) {
    {
      BasicMessageChannel<Object> canLoadChannel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.AdHelperApi.canLoad", messageCodec());
      if (api != null) {
        canLoadChannel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              // These casts run before the try block, so a message that is not a list, or is an
              // empty list, throws without an error reply being built.
              ArrayList<Object> args = (ArrayList<Object>) message;
              String unitIdArg = (String) args.get(0);
              try {
                // canLoad answers with isSupported, not with a method of the same name.
                Boolean output = api.isSupported(unitIdArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                // The success list is replaced, not appended to, so a reply never mixes a result
                // with error data.
                wrapped = BridgeErrors.wrapError(exception);
              }
              // reply is called once per message on both the success and the failure path.
              reply.reply(wrapped);
            });
      } else {
        // With no checker, clearing the handler unregisters any handler set earlier under this
        // channel name.
        canLoadChannel.setMessageHandler(null);
      }
    }
    {
      BasicMessageChannel<Object> isUnitEnableChannel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.AdHelperApi.isUnitEnable", messageCodec());
      if (api != null) {
        isUnitEnableChannel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String unitIdArg = (String) args.get(0);
              try {
                // isUnitEnable answers with hasPermission.
                Boolean output = api.hasPermission(unitIdArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = BridgeErrors.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        isUnitEnableChannel.setMessageHandler(null);
      }
    }
    {
      BasicMessageChannel<Object> preloadHighPoolChannel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.AdHelperApi.preloadHighPool", messageCodec());
      if (api != null) {
        preloadHighPoolChannel.setMessageHandler(
            (message, reply) -> {
              // No arguments are read; the message content is ignored.
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                // preloadHighPool replies with isEnabled's value.
                Boolean output = api.isEnabled();
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = BridgeErrors.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        preloadHighPoolChannel.setMessageHandler(null);
      }
    }
    {
      BasicMessageChannel<Object> preloadHighRewardChannel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.AdHelperApi.preloadHighReward", messageCodec());
      if (api != null) {
        preloadHighRewardChannel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                // preloadHighReward replies with isReady's value, and errors are wrapped the same
                // way as on the other channels.
                Boolean output = api.isReady();
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = BridgeErrors.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        preloadHighRewardChannel.setMessageHandler(null);
      }
    }
  }
}
