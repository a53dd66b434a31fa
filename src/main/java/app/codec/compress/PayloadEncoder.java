/*
 * Compresses a byte array with raw deflate, masks the compressed bytes with a one-byte XOR key and
 * prepends a 9-byte header. Data flows from a ByteArrayInputStream through pump into a
 * DeflaterOutputStream whose sink is an XorOutputStream, so the masking happens as the compressed
 * bytes are produced. The header holds a marker byte, the body length and a CRC32 of the masked
 * body, in the layout PayloadReader parses.
 */
package app.codec.compress;

import app.adapter.registry.StringDecoder;
import app.adapter.registry.core.data.codec.util.ByteOrderUtil;
import app.adapter.registry.core.data.codec.util.XorOutputStream;
import app.common.util.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PayloadEncoder {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each thread gets its own reusable 8 KB copy buffer, so concurrent encodes never share one.
     */
    private static final ThreadLocal<byte[]> BUFFER = new ThreadLocal<byte[]>() {
        @Override
        protected byte[] initialValue() {
            return new byte[8192];
        }
    };

    private final byte[] input;

    public PayloadEncoder(byte[] input) {
        this.input = input;
    }

    private static void pump(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = BUFFER.get();
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
    }

    public byte[] encode(byte key) throws IOException {
        final ByteArrayInputStream stream = new ByteArrayInputStream(input);
        // input.length / 3 is only a starting capacity that grows as needed; an input shorter than
        // 3 bytes starts at capacity 0.
        final XorOutputStream xor = new XorOutputStream(input.length / 3, key);
        final DeflaterOutputStream deflater = new DeflaterOutputStream(xor,
                new Deflater(Deflater.BEST_SPEED, true));
        try {
            pump(stream, deflater);
            // finish pushes the remaining deflate output into the XOR stream before its bytes are
            // taken; close also closes the XOR stream, whose close does nothing, so the bytes stay
            // readable.
            deflater.finish();
            deflater.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        byte[] compressed = xor.toByteArray();

        int compressedLength = compressed.length;
        CRC32 crc32 = new CRC32();
        crc32.update(compressed);
        // The CRC covers the masked bytes, not the original input, and the cast keeps its low 32
        // bits as a signed int.
        int checksum = (int) crc32.getValue();

        // header: marker byte 4, compressed length, CRC32 of the compressed bytes
        byte[] result = new byte[compressed.length + 9];
        result[0] = 4;
        // Bytes 1 to 4 take the length and bytes 5 to 8 the checksum, each as the four bytes
        // ByteOrderUtil.toBytes returns; PayloadReader reads them back with ByteOrderUtil.toInt.
        byte[] output2 = ByteOrderUtil.toBytes(compressedLength);
        result[1] = output2[0];
        result[2] = output2[1];
        result[3] = output2[2];
        result[4] = output2[3];

        output2 = ByteOrderUtil.toBytes(checksum);
        result[5] = output2[0];
        result[6] = output2[1];
        result[7] = output2[2];
        result[8] = output2[3];

        // A 100-byte compressed body gives a 109-byte result, with the body starting at index 9.
        System.arraycopy(compressed, 0, result, 9, compressed.length);
        return result;
    }
}
