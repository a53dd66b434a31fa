/*
 * Connects Flutter message channels to an IapMessages.Api implementation. For each of eleven
 * operations it opens a BasicMessageChannel on the given messenger, and all of them share the
 * IapMessages codec. Each handler unpacks the positional argument list, calls the matching Api
 * method and replies. A reply is always a list: the result at index 0 on success, or the
 * three-element list from IapMessages.wrapError when the call throws. Passing a null api removes
 * every handler instead, so one method both registers and unregisters, and a later call with
 * another api replaces the handlers on the same channel names.
 */
package bridge.iap.flutter.helper;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;
import java.util.Map;

/**
 * Registers the IapHelperApi message handlers.
 */
public final class IapApiSetup {
    /**
     * The codec used by Api.
     */
    @NonNull
    public static MessageCodec<Object> getCodec() {
        // Returns the one shared codec instance rather than a new one, so every channel here
        // encodes VipState with the same custom type tag. A plain StandardMessageCodec could not
        // write a VipState reply.
        return IapMessages.IapMessageCodec.INSTANCE;
    }

    /**
     * Sets up an instance of `Api` to handle messages through the `binaryMessenger`.
     */
    public static void registerHandlers(@NonNull BinaryMessenger binaryMessenger, @androidx.annotation.Nullable IapMessages.Api api) {
        {

            // The channel name is the only link to the caller. The Flutter side must use exactly
            // this string and the same codec, or its messages never reach this handler.
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "dev.flutter.pigeon.IapHelperApi.isVip", getCodec());
            // With an api, messages are answered; without one, the handler is cleared and later
            // messages on this name find no Java handler.
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            // Success replies are [result]; failure replies are replaced wholesale
                            // by the code, message and details list.
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            try {

                                // isVip takes no arguments, so the incoming message is never read.
                                Boolean output = api.isVip();
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                // Any Throwable, Errors included, is caught and turned into the
                                // error list instead of escaping into the messenger.
                                wrapped = IapMessages.wrapError(exception);
                            }
                            // reply is called exactly once per message, on both the success path
                            // and the error path.
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "dev.flutter.pigeon.IapHelperApi.getVipState", getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            try {

                                // The VipState result is written by the codec under its custom
                                // tag, not as a plain map.
                                IapMessages.VipState output = api.getVipState();
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.startVipActivity",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            // Arguments come as a positional list: index 0 is the route and index
                            // 1 the extras map, and either may be null.
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            String routeArg = (String) args.get(0);
                            Map<Object, Object> argumentsArg = (Map<Object, Object>) args.get(1);
                            try {

                                // The Api method's Boolean is sent back unchanged as element 0.
                                Boolean output = api.startVipActivity(routeArg, argumentsArg);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.showVipDialog",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            // Only index 0 of the argument list is read; any further elements are
                            // ignored.
                            String routeArg = (String) args.get(0);
                            try {

                                Boolean output = api.showVipDialog(routeArg);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            // This operation and startRefundActivity take no arguments, so their handlers never
            // cast the message.
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.watchVipState",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            try {

                                api.watchVipState();
                                // A void call still answers with a one-element list holding null,
                                // which keeps the same shape as value-returning calls.
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.startRefundActivity",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            try {

                                api.startRefundActivity();
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.startRedeem",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            // Index 0 carries the code to redeem. The reply holds only null, so it
                            // confirms that startRedeem returned, not what it achieved.
                            String argArg = (String) args.get(0);
                            try {

                                api.startRedeem(argArg);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.isRedeemEnterVisible",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            try {

                                Boolean output = api.isRedeemEnterVisible();
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.getEquityByType",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            // Casting Object to int unboxes through Integer. The standard codec
                            // delivers integers that fit in 32 bits as Integer, but a larger value
                            // arrives as Long and this cast throws ClassCastException. That
                            // happens before the try, so it is not turned into an error reply.
                            int argArg = (int) args.get(0);
                            try {

                                api.getEquityByType(argArg);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.safeConsumeEquity",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            // Positions follow the Api signature: index 0 is the type, 1 the order
                            // quantity and 2 the nullable payment method. Both int casts follow
                            // the same Integer rule as getEquityByType.
                            int typeArg = (int) args.get(0);
                            int orderQuantityArg = (int) args.get(1);
                            String paymentMethodArg = (String) args.get(2);
                            try {

                                api.safeConsumeEquity(typeArg, orderQuantityArg, paymentMethodArg);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {

            BasicMessageChannel channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.IapHelperApi.watchEquityChangeByType",
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<Object>();
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            // Index 0 is the equity type to watch, and it must arrive as an
                            // Integer, as in getEquityByType.
                            int argArg = (int) args.get(0);
                            try {

                                // Only null goes back; whatever the implementation sets up for
                                // watching is not reflected in the reply.
                                api.watchEquityChangeByType(argArg);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = IapMessages.wrapError(exception);
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
