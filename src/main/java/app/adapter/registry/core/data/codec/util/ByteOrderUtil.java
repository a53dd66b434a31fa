package app.adapter.registry.core.data.codec.util;

/**
 * Big-endian int codec for the payload header (length and CRC32 fields).
 */
public final class ByteOrderUtil {
    private ByteOrderUtil() {
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static int toInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}
