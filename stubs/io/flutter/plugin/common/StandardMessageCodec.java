// Stand-in for Flutter's StandardMessageCodec. Channels of the stand-in engine pass plain
// values, so no byte encoding happens: a custom codec's hooks are never reached.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        throw new IllegalArgumentException("the stand-in engine encodes no values");
    }

    protected final Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        throw new IllegalArgumentException("the stand-in engine decodes no values");
    }
}
