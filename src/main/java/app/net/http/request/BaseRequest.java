package app.net.http.request;

import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import app.referrer.AppContextHolder;

import java.util.Collections;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Runs blocking HTTP calls with OkHttp and folds the outcome into a RequestResult. execute2 takes
 * the URL from a RequestHandle, calls prepare before applyTo so the body is ready, adds a
 * User-Agent from buildUserAgent, and sends the request through the shared static client, which it
 * builds on first use. Status 400 or above maps to type -2, other responses go to the
 * ResponseMapper, and exceptions map to type -1.
 */
public class BaseRequest {

    /**
     * Null until the first execute2 call builds it with buildClient.
     */
    public static OkHttpClient client;

    public static OkHttpClient buildClient() {

        // The executor starts with no threads, grows to 20 and ends idle ones after 10 seconds;
        // with a SynchronousQueue, a task arriving while 20 threads are busy is rejected instead
        // of queued.
        Dispatcher dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 20, 10L, TimeUnit.SECONDS, new SynchronousQueue(), Util.threadFactory("", false)));
        dispatcher.setMaxRequests(24);
        dispatcher.setMaxRequestsPerHost(8);
        // Each timeout is 60 seconds, and the pool keeps at most one idle connection for one
        // second, so connections are seldom reused.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .dispatcher(dispatcher)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                .hostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates to OkHttp's default hostname check.
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                })
                .retryOnConnectionFailure(true);
        // If build throws AssertionError, the client is rebuilt with only the cleartext connection
        // spec, so that client handles plain HTTP only.
        try {
            return builder.build();
        } catch (AssertionError e) {
            builder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
            return builder.build();
        }
    }


    /**
     * Request failures do not escape as exceptions: a 404 gives type -2 with code 404, a timeout
     * before any response gives type -1 with code 0, and an exception in the mapper gives type -1
     * with the response status.
     */
    public static RequestResult execute2(RequestHandle handle, ResponseMapper mapper) {
        RequestResult result;
        Response response = null;
        try {
            String userAgent = buildUserAgent();
            String url = handle.getUrl();
            // prepare must run before applyTo, because RequestParams fills its body bytes there
            // and its contentLength and writeTo read them.
            handle.prepare();
            // removeHeader followed by addHeader leaves one User-Agent value unless applyTo adds
            // another.
            Request.Builder builder = (new Request.Builder())
                                         .url(url)
                                         .cacheControl(CacheControl.FORCE_NETWORK)
                                         .removeHeader("User-Agent")
                                         .addHeader("User-Agent", userAgent);
            handle.applyTo(builder);
            Request request = builder.build();
            if (null == client) {
                client = buildClient();
            }
            response = client.newCall(request).execute();
            if (null != response) {
                int code = response.code();
                if (code >= 400) {
                    result = new RequestResult(-2, code);
                } else {
                    result = mapper.map(response);
                }
            } else {
                result = new RequestResult(-2, 0);
            }
        } catch (Exception e) {
            int errorCode;
            if (null != response) {
                errorCode = response.code();
            } else {
                errorCode = 0;
            }
            result = new RequestResult(-1, errorCode);
        } finally {
            // The response is closed after the mapper returns, so a mapper must read the body
            // inside map and not keep it for later.
            if (null != response) {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }

        }
        return result;
    }

    /**
     * Produces text such as "Android 13; en_US; Pixel Build/" plus the build id, then the
     * package-name CRC32, the default id, 'Q' and the current millis, with no separators between
     * those last parts.
     */
    public static String buildUserAgent() {
        StringBuilder builder = new StringBuilder("Android ");
        String release = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)) {
            builder.append(release);
        } else {
            // An empty release falls back to "1.0".
            builder.append("1.0");
        }
        builder.append("; ");
        // Only the first locale of the default list is used.
        builder.append(LocaleListCompat.getDefault().get(0).toString());
        builder.append("; ");
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            builder.append(model);
        }
        builder.append(" Build/").append(Build.ID);
        String packageName = AppContextHolder.getContext().getPackageName();
        CRC32 crc = new CRC32();
        // getBytes uses the platform default charset.
        crc.update(packageName.getBytes());
        builder.append(crc.getValue());
        builder.append(AppContextHolder.getOrCreateDefaultId());
        builder.append('Q');
        builder.append(System.currentTimeMillis());
        String raw = builder.toString();
        // Keep only printable ASCII characters for the header value.
        StringBuilder filtered = new StringBuilder();
        for (int i = 0; i < raw.length(); ++i) {
            char c = raw.charAt(i);
            // Drops anything outside 32 to 126, such as accented letters in a model name, because
            // OkHttp rejects header values containing other characters.
            if (c >= 32 && c <= 126) {
                filtered.append(c);
            }
        }
        raw = filtered.toString();
        return raw;
    }
}
