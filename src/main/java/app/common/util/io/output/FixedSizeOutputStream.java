package app.common.util.io.output;

import java.io.ByteArrayOutputStream;

/**
 * An in-memory output stream that starts with the given capacity.
 */
public class FixedSizeOutputStream extends ByteArrayOutputStream {
    public FixedSizeOutputStream(int size) {
        super(size);
    }
}
