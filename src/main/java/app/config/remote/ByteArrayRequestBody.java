/*
 * An OkHttp request body backed by a public byte array that subclasses fill in; attaching it to a
 * builder makes the request a POST carrying this body.
 */
package app.config.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

import app.adapter.registry.StringDecoder;
import app.net.http.RequestHandle;

public abstract class ByteArrayRequestBody extends RequestBody implements RequestHandle {
    public byte[] content;

    @Override
    public void attachTo(Request.Builder builder) {
        builder.post(this);
    }

    @Override
    public final long contentLength() {
        byte[] bytes = this.content;
        // A null array reports -1, which OkHttp treats as an unknown length; otherwise the array
        // length is used, so 12 bytes gives 12.
        return bytes == null ? -1L : (long) bytes.length;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        byte[] bytes = this.content;
        // With no content nothing is written, which matches the -1 length.
        if (bytes != null) {
            sink.write(bytes);
            sink.flush();
        }
    }

    @Override
    public final void close() {
    }
}
