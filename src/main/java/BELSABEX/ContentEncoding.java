/*
 * Chooses a byte compressor for a named content encoding and supplies the Accept-Encoding value
 * for requests. One instance is kept per process, and the encoding name passed to the first
 * getInstance call decides between DeflateCompressor and GzipCompressor.
 */
package BELSABEX;

import android.text.TextUtils;

public class ContentEncoding {
    private static ContentEncoding instance;
    private String encoding;
    ByteTransformer compressor;

    private ContentEncoding(String encoding) {
        if (!TextUtils.isEmpty(encoding)) {
            this.encoding = encoding.trim();
            // The name match ignores case, so "GZIP" or "Deflate" select their compressors.
            if ("deflate".equalsIgnoreCase(encoding)) {
                compressor = new DeflateCompressor();
            } else if ("gzip".equalsIgnoreCase(encoding)) {
                compressor = new GzipCompressor();
            }
        }
    }

    public static final ContentEncoding getInstance(String encoding) {
        if (instance == null) {
            instance = new ContentEncoding(encoding);
        }
        return instance;
    }

    public byte[] compress(byte[] data) {
        if (TextUtils.isEmpty(encoding)) {
            return null;
        }
        return compressor.transform(data);
    }

    public static String getAcceptEncoding() {
        return "gzip,deflate";
    }
}
