package app.net.http.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

import app.referrer.AppContextHolder;

/**
 * Acts as a request body whose bytes are made once in prepare by the subclass's writeContent and
 * kept in content. After that, contentLength reports their size and writeTo replays them, so the
 * same body can be sent more than once, as on a retry. applyTo attaches this object as a POST
 * body. The static helpers build a separate form body from common app fields, a task id and extra
 * params.
 */
public abstract class RequestParams extends RequestBody implements RequestHandle {


    /**
     * Null until prepare completes; while null, contentLength is -1 and writeTo sends nothing.
     */
    public byte[] content;

    /** A task's form: the common params, the task id and the params given. */
    public static RequestBody buildRequestBody(int id, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        addCommonParams(form);
        // task_id goes after the common params and before the given ones.
        form.add("task_id", String.valueOf(id));
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as the text "null".
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }

    /** The app facts every account request carries. */
    public static void addCommonParams(FormBody.Builder form) {
        form.add("package", AppContextHolder.getPackageName());
        form.add("version_code", String.valueOf(AppContextHolder.getVersionCode()));
    }

    @Override
    public final void prepare() {

        BufferedSink dst = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            dst = Okio.buffer(Okio.sink(baos));
            writeContent(dst);
            // Flushing pushes the sink's buffered bytes into baos before they are copied out.
            dst.flush();
            content = baos.toByteArray();
        } catch(Exception e) {
            // content stays unset when the body cannot be written
        } finally {
            if (null != dst) {
                try {
                    dst.close();
                } catch (IOException e) {
                }
            }
            if (null != baos) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(this);
    }

    public abstract void writeContent(BufferedSink out) throws IOException;

    @Override
    public final long contentLength() {
        // OkHttp reads -1 as an unknown length.
        return null == content ? -1 : content.length;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public final void writeTo(BufferedSink src) throws IOException {
        // Writes nothing if prepare never produced content.
        if (null != content) {
            src.write(content);
            src.flush();
        }
    }
}
