/*
 * Wires the single initialize call from Flutter to an AdValidator. setUp opens one
 * BasicMessageChannel with the shared AdMessageCodec and unpacks the first argument as an
 * AdRequest2. It replies with either a one-element list holding the Boolean result or the error
 * list built by wrapError.
 */
package app.ads.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;

/** Generated class from Pigeon that registers handlers for AdsInitializerApi messages from Flutter. */
public final class AdsInitializerApiSetup {

  static public @androidx.annotation.NonNull MessageCodec<Object> getCodec() {
    return NativeAdMessages.AdMessageCodec.INSTANCE;
  }
  static public void setUp(@androidx.annotation.NonNull BinaryMessenger binaryMessenger, @androidx.annotation.Nullable final NativeAdMessages.AdValidator api) {
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.AdsInitializerApi.initialize",
              getCodec());
      // A null api clears the handler, which is how AdsPlugin unbinds this channel on engine
      // detach.
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              NativeAdMessages.AdRequest2 paramsArg = (NativeAdMessages.AdRequest2) args.get(0);
              try {
                Boolean output = api.initialize(paramsArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                // Any Throwable, not only Exception, becomes an error reply, so a failure inside
                // the api call still gets answered.
                wrapped = NativeAdMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
