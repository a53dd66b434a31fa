// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served). Messages
// travel as plain Java values between the native handlers and whoever plays the Dart side.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface Handler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object reply);
    }

    void setMessageHandler(String channel, Handler handler);

    void send(String channel, Object message, Reply callback);
}
