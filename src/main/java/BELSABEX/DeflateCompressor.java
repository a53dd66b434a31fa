/*
 * Compresses a byte array with java.util.zip.Deflater at best compression, which produces
 * zlib-format deflate output.
 */
package BELSABEX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateCompressor implements ByteTransformer {

    @Override
    public byte[] transform(byte[] source) {
        Deflater compresser = new Deflater();
        compresser.setLevel(Deflater.BEST_COMPRESSION);

        compresser.setInput(source);
        // Calling finish() marks the input as complete, so deflate keeps producing output until
        // finished() turns true; the loop drains that output 1024 bytes at a time.
        compresser.finish();

        ByteArrayOutputStream baos = new ByteArrayOutputStream(source.length);
        int count = -1;

        byte[] bytes = new byte[1024];
        while (!compresser.finished()) {
            count = compresser.deflate(bytes);
            baos.write(bytes, 0, count);
        }

        // Calling end() releases the native memory the Deflater holds.
        compresser.end();
        try {
            baos.close();
        } catch (IOException ignored) {
        }
        return baos.toByteArray();
    }
}
