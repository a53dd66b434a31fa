/*
 * Gzips a byte array in memory and returns the compressed bytes.
 */
package BELSABEX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor implements ByteTransformer {
    @Override
    public byte[] transform(byte[] data) {
        // An empty input is returned as the same array, so it stays zero bytes instead of becoming
        // a header-only gzip stream.
        if (data.length == 0) {
            return data;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
            gzipStream.write(data);
            gzipStream.finish();
            gzipStream.close();
        } catch (IOException e) {
        }
        // An IOException is swallowed, so whatever bytes were written before it are returned.
        return outputStream.toByteArray();
    }
}
