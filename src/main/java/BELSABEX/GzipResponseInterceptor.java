/*
 * OkHttp interceptor that decompresses gzip response bodies after the network call. intercept
 * sends the request unchanged and passes the response to gunzipBody. When Content-Encoding is
 * gzip, gunzipBody wraps the body source in an okio GzipSource; any other response, or one with no
 * body, is returned as it came.
 */
package BELSABEX;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class GzipResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return gunzipBody(response);
    }

    private Response gunzipBody(Response from) {
        if (from.body() == null) {
            return from;
        }
        Response to = from;
        final String encoding = to.headers().get("Content-Encoding");
        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            // The length passed to the new body is the content length reported by the original,
            // compressed body.
            long length = to.body().contentLength();
            BufferedSource source = to.body().source();
            MediaType contentType = to.body().contentType();
            GzipSource gzipped = new GzipSource(source);

            Headers headers = to.headers().newBuilder().build();
            Response.Builder builder = to.newBuilder();
            builder.headers(headers);
            // When the response has no content type, "text/html; charset=UTF-8" is used instead.
            String contentTypeValue = contentType == null ? "text/html; charset=UTF-8" : contentType.toString();
            builder.body(new RealResponseBody(contentTypeValue, length, Okio.buffer(gzipped)));
            to = builder.build();
        }
        return to;
    }
}
