/*
 * Registers Flutter message handlers that let Dart code call a NativeHelperApi.HostApi
 * implementation on the Android side. setUpNativeHelperApi opens one BasicMessageChannel per
 * channel name on the given BinaryMessenger, all sharing the codec from getMessageCodec. Each
 * handler unpacks a positional argument list, calls one HostApi method and replies with a list
 * that holds either the result or the value from NativeHelperApi.wrapError. Passing a null api
 * instead clears the handler on every one of those channels, so the same call both installs and
 * removes the bridge. The class keeps no state of its own; each handler captures only the api.
 */
package app.ads.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;

/**
 * Holder for the static setup entry point; the shown code never creates an instance of it.
 */
public final class NativeHelperApiSetup {

    /**
     * Every channel below is built with this codec, so the Dart side must encode with a matching
     * codec. The AdParams and ShowParams casts in the handlers succeed only if this codec decodes
     * those arguments into those types.
     */
    @NonNull
    public static MessageCodec<Object> getMessageCodec() {
        return NativeHelperApi.ApiCodec.INSTANCE;
    }


    /**
     * Builds twelve channels, each in its own block so the local name channel can be reused.
     * Channel names map to HostApi methods exactly as written here, not by similar names: for
     * example preloadNative calls hasAd and isBanner calls isLoaded. Calling this again on the
     * same messenger replaces the handler for each name, with the new api or with none.
     */
    public static void setUpNativeHelperApi(@NonNull BinaryMessenger binaryMessenger, @Nullable NativeHelperApi.HostApi api) {
        {
            // The name string must equal the one the Dart caller sends on, and the codec must
            // match the one it encodes with.
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.preloadNative", //channel:方法
                            getMessageCodec());
            // A non-null api installs a handler; a null api takes the else branch and removes
            // whatever handler was registered for this name.
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            // Starts empty so the result lands at index 0, which makes the reply a
                            // one-element list.
                            ArrayList<Object> wrapped = new ArrayList<>();
                            // The message is a list of positional arguments in the order the Dart
                            // caller sends them; on this channel index 0 is the ad unit id.
                            ArrayList<Object> args = (ArrayList<Object>) message; //参数
                            // The cast and get run before the try, so a wrong type or a too-short
                            // list throws from the handler itself and is not turned into an error
                            // reply.
                            String argAdUnitId = (String)args.get(0);
                            // Only the api call is guarded; catching Throwable covers Errors as
                            // well as exceptions.
                            try {
                                Boolean output = api.hasAd(argAdUnitId);
                                // On success the reply is [result]. For example, if hasAd("unitA")
                                // returns true the caller gets [true], and a null Boolean gives
                                // [null].
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                // On failure the whole list is replaced by wrapError's result, so
                                // the caller receives that error value instead of a result.
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            // Exactly one reply is sent per message, on both the success and the
                            // error path. It goes out only after the api call returns, so a slow
                            // api method delays the Dart caller.
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                // After this, no handler installed by this method is left on the channel.
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.preloadNative1",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message; //参数
                            // This channel takes two arguments: a funnel string at index 0 and
                            // AdParams at index 1.
                            String argFunnel = (String)args.get(0);
                            NativeHelperApi.AdParams argParams = (NativeHelperApi.AdParams)args.get(1);
                            try {
                                // The Boolean from isOptionsValid is sent back as the single
                                // element of the reply.
                                Boolean output = api.isOptionsValid(argFunnel, argParams);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped);  //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.preloadNativeWithListener",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message; //参数
                            // Both arguments are strings here: the funnel at index 0 and a
                            // callback id at index 1.
                            String argFunnel = (String)args.get(0);
                            String argCallbackId = (String)args.get(1);
                            try {
                                // The reply carries checkPair's Boolean unchanged.
                                Boolean output = api.checkPair(argFunnel, argCallbackId);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.preloadNativeWithListener1", //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // This channel takes three arguments in this order: funnel, AdParams,
                            // callback id.
                            String argFunnel = (String)args.get(0);
                            NativeHelperApi.AdParams argParams = (NativeHelperApi.AdParams)args.get(1);
                            String argCallbackId = (String)args.get(2);
                            try {
                                // canLoadAd's Boolean becomes the only element of the reply.
                                Boolean output = api.canLoadAd(argFunnel, argParams, argCallbackId);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.requestNativeWithListener",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // Same two-string layout as preloadNativeWithListener, funnel then
                            // callback id, but it is routed to a method with no result.
                            String argFunnel = (String)args.get(0);
                            String argCallbackId = (String)args.get(1);
                            try {
                                api.setLabel(argFunnel, argCallbackId);
                                // setLabel returns nothing, so null is stored at index 0 to keep
                                // the reply a one-element list; the caller receives [null] as an
                                // acknowledgement.
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.requestNativeWithListener1",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // Trace: the message ["feed", params, "cb7"] gives the funnel "feed",
                            // params at index 1 and the callback id "cb7".
                            String argFunnel = (String)args.get(0);
                            NativeHelperApi.AdParams argParams = (NativeHelperApi.AdParams)args.get(1);
                            String argCallbackId = (String)args.get(2);
                            try {
                                // That trace calls loadAd("feed", params, "cb7"), and if it
                                // returns normally the reply is [null].
                                api.loadAd(argFunnel, argParams, argCallbackId);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.requestNative2Show",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            String argFunnel = (String)args.get(0);
                            // Here index 1 is ShowParams rather than AdParams, so the Dart side
                            // must order arguments per channel and not by one shared pattern.
                            NativeHelperApi.ShowParams argShowParams = (NativeHelperApi.ShowParams)args.get(1);
                            String argCallbackId = (String)args.get(2);
                            try {
                                api.updateNativeAd(argFunnel, argShowParams, argCallbackId);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.requestNative2Show1",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            String argFunnel = (String)args.get(0);
                            NativeHelperApi.AdParams argParams = (NativeHelperApi.AdParams)args.get(1);
                            // With four arguments this is the widest list. AdParams stays at index
                            // 1, ShowParams moves to index 2 and the callback id to index 3.
                            NativeHelperApi.ShowParams argShowParams = (NativeHelperApi.ShowParams)args.get(2);
                            String argCallbackId = (String)args.get(3);
                            try {
                                // createNativeAd receives both parameter objects. Its reply is
                                // [null] on success or the wrapError value on failure.
                                api.createNativeAd(argFunnel, argParams, argShowParams, argCallbackId);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.showNativeNoLog",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // The first argument here is an ad unit id, not a funnel, followed by
                            // ShowParams and a callback id.
                            String argAdUnitId = (String)args.get(0);
                            NativeHelperApi.ShowParams argShowParams = (NativeHelperApi.ShowParams)args.get(1);
                            String argCallbackId = (String)args.get(2);
                            try {
                                // showAd has no result, so this channel only acknowledges with
                                // [null] or reports the caught error.
                                api.showAd(argAdUnitId, argShowParams, argCallbackId);
                                wrapped.add(0, null);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.canNativeShow",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // Single-argument channel: only the ad unit id at index 0 is read, and
                            // any extra list entries are ignored.
                            String argAdUnitId = (String)args.get(0);
                            try {
                                // canNativeShow replies with whatever isDisposed returns for that
                                // ad unit id.
                                Boolean output = api.isDisposed(argAdUnitId);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.isNativeAdReady",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            String argAdUnitId = (String)args.get(0);
                            try {
                                // isNativeAdReady is routed to removeAd, and the reply holds
                                // removeAd's Boolean.
                                Boolean output = api.removeAd(argAdUnitId);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger,
                            "dev.flutter.pigeon.NativeHelperApi.isBanner",  //channel:方法
                            getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            ArrayList<Object> wrapped = new ArrayList<>();
                            ArrayList<Object> args = (ArrayList<Object>) message;  //参数
                            // As on the two channels before it, only index 0 is read as the ad
                            // unit id.
                            String argAdUnitId = (String)args.get(0);
                            try {
                                // This is the last registration: isBanner replies with the Boolean
                                // from isLoaded, or with the wrapped error if isLoaded throws.
                                Boolean output = api.isLoaded(argAdUnitId);
                                wrapped.add(0, output);
                            } catch (Throwable exception) {
                                wrapped = NativeHelperApi.wrapError(exception);
                            }
                            reply.reply(wrapped); //回调结果
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
