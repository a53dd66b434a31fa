// Stand-in for Flutter's MethodChannel over the stand-in BinaryMessenger: a call is a
// MethodCall value; a reply is {"success": v}, {"error": [code, message, details]} or
// {"notImplemented": true}.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall((MethodCall) message, new Result() {
            public void success(Object result) {
                reply.reply(Collections.singletonMap("success", result));
            }

            public void error(String code, String msg, Object details) {
                reply.reply(Map.of("error", Arrays.asList(code, msg, details)));
            }

            public void notImplemented() {
                reply.reply(Map.of("notImplemented", true));
            }
        }));
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            Map<?, ?> map = reply instanceof Map ? (Map<?, ?>) reply : Map.of("notImplemented", true);
            if (map.containsKey("success")) {
                callback.success(map.get("success"));
            } else if (map.containsKey("error")) {
                List<?> e = (List<?>) map.get("error");
                callback.error((String) e.get(0), (String) e.get(1), e.get(2));
            } else {
                callback.notImplemented();
            }
        });
    }
}
