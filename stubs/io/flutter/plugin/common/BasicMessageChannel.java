// Stand-in for Flutter's BasicMessageChannel over the stand-in BinaryMessenger: messages and
// replies are plain values, the codec is kept but not applied.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage((T) message, value -> reply.reply(value)));
    }

    public void send(T message) {
        send(message, null);
    }

    @SuppressWarnings("unchecked")
    public void send(T message, Reply<T> callback) {
        messenger.send(name, message, callback == null ? null : value -> callback.reply((T) value));
    }
}
