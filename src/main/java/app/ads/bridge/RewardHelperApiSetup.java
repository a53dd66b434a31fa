/*
 * Binds twelve reward-ad calls from Flutter to one RewardHelperHostApi. Each block opens its own
 * BasicMessageChannel with the shared RewardHelperCodec, casts the incoming list's elements by
 * position into the argument types, and calls the matching api method. It replies with a
 * one-element list: the Boolean result for queries and preloads, or null for the void request and
 * show calls. A failure in the call is replaced by the three-element list from
 * RewardHelperMessages.wrapError. Passing a null api instead clears all twelve handlers.
 */
package app.ads.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;

/** Generated class from Pigeon that registers handlers for RewardHelperApi messages from Flutter. */
public final class RewardHelperApiSetup {

  static public @androidx.annotation.NonNull MessageCodec<Object> getCodec() {
    return RewardHelperMessages.RewardHelperCodec.INSTANCE;
  }
  /**
   * The blocks are independent, so their order does not matter, but each channel name must match
   * the name used on the Dart side exactly, including the trailing 1 on the variants that take a
   * RewardHelperRequest.
   */
  static public void setUp(@androidx.annotation.NonNull BinaryMessenger binaryMessenger, @androidx.annotation.Nullable final RewardHelperMessages.RewardHelperHostApi api) {
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.preloadReward",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // On failure, wrapped is replaced rather than appended to, so a reply never mixes a
              // result with error fields.
              ArrayList<Object> wrapped = new ArrayList<Object>();
              // Arguments arrive as a positional list. The casts sit outside the try, so a
              // wrong-typed or missing argument throws from the handler itself instead of reaching
              // wrapError.
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              try {
                // The Boolean from the api is passed back unchanged as the only element of the
                // reply.
                Boolean output = api.preloadReward(adunitIdArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.preloadReward1",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Same ad unit id at index 0 as preloadReward, now followed by a request object at
              // index 1.
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              // Index 1 is already a RewardHelperRequest because the codec rebuilt it from its
              // tagged list form before this handler runs.
              RewardHelperMessages.RewardHelperRequest requestArg = (RewardHelperMessages.RewardHelperRequest) args.get(1);
              try {
                // The channel name ends in 1, but the method reached is preloadRewardWithRequest.
                Boolean output = api.preloadRewardWithRequest(adunitIdArg, requestArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.preloadRewardWithListener",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              // delay comes through as a Number because the standard codec decodes an integer as
              // Integer or Long depending on its size; intValue turns either into an int, e.g.
              // 3000 stays 3000.
              java.lang.Number delayArg = (java.lang.Number) args.get(1);
              // placement at index 2 is passed through as received.
              java.lang.String placementArg = (java.lang.String) args.get(2);
              try {
                Boolean output = api.preloadRewardWithListener(adunitIdArg, (delayArg == null) ? null : delayArg.intValue(), placementArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.preloadRewardWithListener1",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              // Same request at index 1 as preloadReward1, plus a placement at index 2.
              RewardHelperMessages.RewardHelperRequest requestArg = (RewardHelperMessages.RewardHelperRequest) args.get(1);
              java.lang.String placementArg = (java.lang.String) args.get(2);
              try {
                // Routed to preloadRewardWithRequestAndListener, the one preload variant that
                // takes both a request and a placement.
                Boolean output = api.preloadRewardWithRequestAndListener(adunitIdArg, requestArg, placementArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.requestRewardWithListener",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              // Same three-slot layout as preloadRewardWithListener: ad unit id, delay, placement.
              java.lang.Number delayArg = (java.lang.Number) args.get(1);
              java.lang.String placementArg = (java.lang.String) args.get(2);
              try {
                // Unlike preloadRewardWithListener, this call has no result, so the reply below
                // carries null.
                api.requestRewardWithListener(adunitIdArg, (delayArg == null) ? null : delayArg.intValue(), placementArg);
                // Void calls still reply with a one-element list holding null, so the caller can
                // tell success from the three-element error form.
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.requestRewardWithListener1",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              // Although the channel is requestRewardWithListener1, this handler takes a request
              // object in place of a delay and calls requestRewardWithRequest.
              RewardHelperMessages.RewardHelperRequest requestArg = (RewardHelperMessages.RewardHelperRequest) args.get(1);
              java.lang.String placementArg = (java.lang.String) args.get(2);
              try {
                api.requestRewardWithRequest(adunitIdArg, requestArg, placementArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.requestReward2Show",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The argument order here differs from the other delay calls: placement first, delay
              // second and ad unit id last, matching the parameter order of requestReward2Show.
              java.lang.String placementArg = (java.lang.String) args.get(0);
              java.lang.Number delayArg = (java.lang.Number) args.get(1);
              java.lang.String adunitIdArg = (java.lang.String) args.get(2);
              try {
                // The unpacked values are passed in the same order they were read, so the index
                // order above and the method's parameter order line up.
                api.requestReward2Show(placementArg, (delayArg == null) ? null : delayArg.intValue(), adunitIdArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.requestReward2Show1",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The 1 variant returns to the usual order, with the ad unit id first, the request
              // in between and the placement last.
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              RewardHelperMessages.RewardHelperRequest requestArg = (RewardHelperMessages.RewardHelperRequest) args.get(1);
              java.lang.String placementArg = (java.lang.String) args.get(2);
              try {
                // Routed to requestReward2ShowWithRequest, which takes no delay.
                api.requestReward2ShowWithRequest(adunitIdArg, requestArg, placementArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.showReward",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // showReward and showRewardNoLog below take the same two arguments, ad unit id then
              // placement.
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              java.lang.String placementArg = (java.lang.String) args.get(1);
              try {
                api.showReward(adunitIdArg, placementArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.showRewardNoLog",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // showRewardNoLog reads its arguments exactly as showReward does; only the api
              // method reached differs.
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              java.lang.String placementArg = (java.lang.String) args.get(1);
              try {
                api.showRewardNoLog(adunitIdArg, placementArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.canRewardShow",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // canRewardShow and isRewardAdReady below each read only the ad unit id at index 0.
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              try {
                // The api's Boolean is returned unchanged as the single reply element.
                Boolean output = api.canRewardShow(adunitIdArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.RewardHelperApi.isRewardAdReady",
              getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              java.lang.String adunitIdArg = (java.lang.String) args.get(0);
              try {
                // The same layout and reply shape as canRewardShow, routed to a different api
                // method.
                Boolean output = api.isRewardAdReady(adunitIdArg);
                wrapped.add(0, output);
              } catch (Throwable exception) {
                wrapped = RewardHelperMessages.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
