/*
 * Checks and unpacks a payload in the layout PayloadEncoder writes. It takes the CRC32 from the
 * header, compares it with one computed over the body, XORs the body with the key and inflates it.
 * The result is null on a checksum mismatch, a RecordTable wrapped over the inflated bytes on
 * success, or the inflated bytes themselves if wrapping throws. When encoded is set, its header
 * and body replace anything read from stream.
 */
package app.codec.compress;

import app.adapter.registry.StringDecoder;
import app.codec.RecordTable;
import app.adapter.registry.core.data.codec.util.ByteOrderUtil;
import app.adapter.registry.core.data.codec.util.Decompressor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;

public class PayloadReader {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private InputStream stream;

    private byte[] encoded;

    public PayloadReader(byte[] encoded, Class<?> meta) {
        this.encoded = encoded;
    }

    public Object readPayload(byte key) throws IOException {
        byte[] compressed;
        int crc32;
        if (stream != null) {
            DataInputStream dataInputStream = new DataInputStream(stream);
            // The marker byte is read and discarded, and DataInputStream reads the length and CRC
            // as big-endian ints.
            dataInputStream.readByte();
            int compressedLength = dataInputStream.readInt();
            crc32 = dataInputStream.readInt();
            compressed = new byte[compressedLength];
            dataInputStream.readFully(compressed);
        } else {
            compressed = null;
            crc32 = 0;
        }
        if (encoded != null) {
            ByteOrderUtil.toInt(Arrays.copyOfRange(encoded, 1, 5));
            crc32 = ByteOrderUtil.toInt(Arrays.copyOfRange(encoded, 5, 9));
            // The body runs from index 9 to the end of the array.
            compressed = Arrays.copyOfRange(encoded, 9, encoded.length);
        }
        CRC32 crc32_2 = new CRC32();
        crc32_2.update(compressed);
        int checksum = (int) crc32_2.getValue();
        // A mismatch returns null rather than throwing, so callers must handle a null result.
        if (crc32 != checksum) {
            return null;
        }
        // XOR with the same key undoes the masking from XorOutputStream, working in place on an
        // array this method owns.
        for (int i = 0; i < compressed.length; i++) {
            compressed[i] ^= key;
        }
        compressed = Decompressor.inflate(compressed);
        try {
            ByteBuffer buffer = ByteBuffer.wrap(compressed);
            RecordTable table = new RecordTable();
            // If the inflated data is shorter than four bytes, reading the root offset throws, and
            // the raw inflated bytes are returned instead.
            RecordTable.getRootAsRecordTable(buffer, table);
            return table;
        } catch (Exception e) {
            return compressed;
        }
    }
}
