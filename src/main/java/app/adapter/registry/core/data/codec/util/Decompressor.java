/*
 * Inflates raw deflate data into a new byte array, reversing the compression step in
 * PayloadEncoder; PayloadReader calls it after checking the CRC and undoing the XOR masking.
 */
package app.adapter.registry.core.data.codec.util;

import app.common.util.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class Decompressor {
    public static byte[] inflate(byte[] data) {
        // The Inflater is built with nowrap set, so it expects raw deflate data with no zlib
        // header or trailer, matching the nowrap Deflater in PayloadEncoder.
        final InflaterInputStream inflater = new InflaterInputStream(
                new ByteArrayInputStream(data),
                new Inflater(true));
        final ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
        try {
            StreamUtils.copy(inflater, out);
            return out.toByteArray();
        } catch (IOException e) {
            // Read failures become an unchecked IllegalStateException, including malformed
            // compressed data reported as a ZipException.
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(inflater);
        }
    }
}
