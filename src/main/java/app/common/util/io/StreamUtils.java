package app.common.util.io;

import app.common.util.io.output.FixedSizeOutputStream;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Copies an input stream to an output stream through a byte buffer and returns the byte count,
 * with helpers for writing a nullable array and closing without checked exceptions. copy picks a
 * 4096-byte buffer, copyWithBufferSize allocates a buffer of the given size, and copyWithBuffer
 * runs the read-write loop that all copy paths end in. A static initializer runs once when the
 * class loads and rethrows any failure unchecked.
 */
public class StreamUtils {

    /**
     * A negative size makes the array allocation throw NegativeArraySizeException before anything
     * is read.
     */
    public static long copyWithBufferSize(InputStream inputStream, OutputStream outputStream, int size) throws IOException {
        byte[] buffer = new byte[size];
        return copyWithBuffer(inputStream, outputStream, buffer);
    }

    public static void writeBytes(byte[] data, OutputStream outputStream) throws IOException {
        if (data != null) {
            outputStream.write(data);
        }
    }

    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyWithBufferSize(inputStream, outputStream, 1024*4);
    }

    /**
     * The whole stream is copied before the check, so a count such as 3,000,000,000 yields -1
     * instead of a wrapped negative int.
     */
    public static int copyAsInt(InputStream inputStream, OutputStream outputStream) throws IOException {
        long size = (long)copy(inputStream, outputStream);
        if(size > (long)Integer.MAX_VALUE) {
            return -1;
        } else {
            return (int)size;
        }
    }

    public static long copyWithBuffer(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        long count;
        int n;
        // Loops until read returns -1 at end of stream; neither stream is closed here, so the
        // caller keeps ownership of both.
        for(count = 0L; -1 != (n = inputStream.read(buffer)); count += (long)n) {
            outputStream.write(buffer, 0, n);
        }
        return count;
    }

    /**
     * Only IOException is swallowed; a RuntimeException from close still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    static {
        // Any failure here is rethrown unchecked through sneakyThrow, so it stops this class from
        // initializing.
        try {
            char separatorChar = File.separatorChar;
            try (FixedSizeOutputStream stream = new FixedSizeOutputStream(4);
                 PrintWriter writer = new PrintWriter(stream)) {
                writer.println();
                stream.toString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves with no throws clause;
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
