// Stand-in for the Flutter engine's DartExecutor: the BinaryMessenger between the native
// handlers and the Dart side. No Dart runs; a listener set with setDartSide receives what the
// native side sends and answers it.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public interface DartSide {
        void onMessage(String channel, Object message, Reply reply);
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private DartSide dartSide;

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, Reply callback) {
        if (dartSide != null) dartSide.onMessage(channel, message, callback == null ? reply -> { } : callback);
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    /** Delivers a message from the Dart side; false where no native handler is set. */
    public boolean dispatch(String channel, Object message, Reply reply) {
        Handler handler = handlers.get(channel);
        if (handler == null) return false;
        handler.onMessage(message, reply);
        return true;
    }
}
