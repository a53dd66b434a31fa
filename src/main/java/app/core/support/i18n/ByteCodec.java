/*
 * Converts byte arrays to and from raw deflate data with no zlib header or checksum, because both
 * the Inflater and the Deflater use nowrap true. Output from deflate can therefore go straight
 * into inflate. Any IOException is rethrown as IllegalStateException.
 */
package app.core.support.i18n;

import app.common.util.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class ByteCodec {

    public static byte[] inflate(byte[] compressed) {
        // With nowrap true, the input must be raw deflate; data that carries a zlib header will
        // not inflate.
        InflaterInputStream inflater = new InflaterInputStream(new ByteArrayInputStream(compressed), new Inflater(true));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(2048);
        try {
            StreamUtils.copy(inflater, bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(inflater);
        }
    }

    public static byte[] deflate(byte[] clear) {

        ByteArrayInputStream in    = new ByteArrayInputStream(clear);
        // The buffer starts at the input length and grows if the compressed form turns out larger.
        ByteArrayOutputStream out  = new ByteArrayOutputStream(clear.length);

        DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(9, true));

        try {
            StreamUtils.copy(in, deflater);
            // finish writes out the remaining compressed data before the bytes are read; without
            // it, the tail would be missing from out.
            deflater.finish();
            deflater.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
