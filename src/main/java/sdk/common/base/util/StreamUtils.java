package sdk.common.base.util;

import java.io.Closeable;

/** Closes a stream and ignores what that throws. */
public final class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
