/*
 * Sends BindDeviceRequest bodies through a lazily built shared OkHttpClient and reports outcomes
 * on the handler from MainHandler. post2 builds a POST from the shared headers and the gzipped
 * body. enqueueCall registers the call in a SparseArray under an id from a rising counter and
 * writes that id into the request. Every completion path, success or error, then calls cancel with
 * that id, which cancels the call if it is still live and removes the entry.
 */
package BELSABEX;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import app.push.core2.MainHandler;
import dravaLia.oo0i.OOOO.constant.MediaTypes;

public class HttpUtil {
    /**
     * Starts one above Integer.MIN_VALUE, so the first id is -2147483647. Ids count upward from
     * there, and cancel ignores -1, the request's unset value.
     */
    private static AtomicInteger requestIdCounter = new AtomicInteger(-2147483647);

    /**
     * Enqueues the call, then stores it under the next id and writes that id into the request. The
     * callbacks' cancel(request.getRetryCount()) therefore removes this entry. The id is also
     * returned to the caller.
     */
    private static int enqueueCall(Call call, final BindDeviceRequest request, final Listener<ResponseData> listener, final ResultCallback resultCallback) {
        call.enqueue(new Callback() {
            @Override // okhttp3.Callback
            public void onFailure(Call failedCall, final IOException iOException) {
                // A network failure reaches resultCallback as an HttpException wrapping the
                // IOException; the listener is not called.
                MainHandler.getInstance().getHandler().post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (resultCallback != null) {
                            resultCallback.onResult(new HttpException(iOException));
                        }
                        HttpUtil.cancel(request.getRetryCount());
                    }
                });
            }

            @Override // okhttp3.Callback
            public void onResponse(Call respondedCall, Response response) {
                try {
                    // The body is read on OkHttp's callback thread before posting, because
                    // string() blocks while reading, consumes the body and closes it.
                    final String string = response.body().string();
                    final boolean isSuccessful = response.isSuccessful();
                    MainHandler.getInstance().getHandler().post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            try {
                                // A status outside 200–299 or an empty body is reported as an
                                // error, even when the server sent text.
                                if (!isSuccessful || TextUtils.isEmpty(string)) {
                                    if (resultCallback != null) {
                                        resultCallback.onResult(new HttpException("No content in response"));
                                    }
                                    HttpUtil.cancel(request.getRetryCount());
                                    return;
                                }
                                // Text that is not a JSON object throws JSONException, which the
                                // catch below reports through resultCallback.
                                JSONObject json = new JSONObject(string);
                                ResponseData responseData = new ResponseData();
                                responseData.json = json;
                                // An exception thrown inside listener.accept also lands in the
                                // catch below and is reported as an error.
                                if (listener != null) {
                                    listener.accept(responseData);
                                }
                                HttpUtil.cancel(request.getRetryCount());
                            } catch (Throwable th) {
                                th.printStackTrace();
                                if (resultCallback != null) {
                                    resultCallback.onResult(new HttpException(th));
                                }
                                HttpUtil.cancel(request.getRetryCount());
                            }
                        }
                    });
                } catch (Throwable th) {
                    // Reached when reading the body fails; unlike the other paths, this runs on
                    // OkHttp's thread rather than the main handler.
                    th.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onResult(new HttpException(th));
                    }
                    HttpUtil.cancel(request.getRetryCount());
                }
            }
        });
        int andIncrement = requestIdCounter.getAndIncrement();
        putCall(andIncrement, call);
        request.setRetryCount(andIncrement);
        return andIncrement;
    }

    private static volatile OkHttpClient client = null;

    /**
     * Maps call id to its live Call; entries are added in enqueueCall and removed by cancel.
     */
    private static SparseArray<Call> activeCalls = new SparseArray<>();

    /**
     * Content-Encoding is fixed to gzip, matching the body that getEncodedBody produces. Names
     * come from a HashMap, so their order in the request is unspecified. Names that are empty are
     * skipped.
     */
    public static Headers buildHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Accept-Encoding", ContentEncoding.getAcceptEncoding());
        hashMap.put("Content-Encoding", "gzip");
        hashMap.put("User-Agent", UserAgentHelper.getUserAgent());
        hashMap.put("X-version", AppInfoEncoder.buildAppInfo());
        if (hashMap.size() <= 0) {
            return null;
        }
        Set keySet = hashMap.keySet();
        if (keySet == null || keySet.size() <= 0) {
            return null;
        }
        Headers.Builder builder = new Headers.Builder();
        for (String key : (Set<String>) keySet) {
            if (!TextUtils.isEmpty(key)) {
                builder.set(key, (String) hashMap.get(key));
            }
        }
        return builder.build();
    }

    public static void removeCall(int i) {
        activeCalls.remove(i);
    }

    public static String stripNonPrintable(String str) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        while (true) {
            int index = i;
            if (index < str.length()) {
                char charAt = str.charAt(index);
                if (charAt >= ' ' && charAt <= '~') {
                    sb.append(charAt);
                }
                i = index + 1;
            } else {
                return sb.toString();
            }
        }
    }

    /**
     * Returns the call id, or -1 when the body cannot be built or the URL is rejected. A body
     * failure is reported to resultCallback later on the main handler. A rejected URL returns -1
     * without calling resultCallback.
     */
    public static int post2(final BindDeviceRequest request, final Listener<ResponseData> listener, final ResultCallback resultCallback) {
        RequestBody create;
        // Builds the client before client.newCall below, which needs a non-null client.
        init();
        try {
            byte[] encodedBody = request.getEncodedBody();
            create = RequestBody.create(MediaTypes.RAW, encodedBody);
        } catch (final Exception e) {
            e.printStackTrace();
            MainHandler.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onResult(new HttpException(e));
                    }
                    HttpUtil.cancel(request.getRetryCount());
                }
            });
            return -1;
        }
        Request.Builder builder = new Request.Builder();
        Headers buildHeaders = buildHeaders();
        if (buildHeaders != null) {
            builder.headers(buildHeaders);
        }
        try {
            builder.url(request.getUrl());
        } catch (Exception e) {
            return -1;
        }
        builder.post(create);
        Request build = builder.build();
        return enqueueCall(client.newCall(build), request, listener, resultCallback);
    }

    public static void init() {
        MainHandler.getInstance();
        getClient();
    }

    /**
     * Double-checked locking on the volatile field builds the client at most once across threads.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    // The logger discards every message, so Level.BODY buffers request and
                    // response bodies but writes nothing.
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                        }
                    });
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // Connect and read timeouts are 30 seconds each. On requests, application
                    // interceptors run in the order added, so the gzip interceptor wraps the
                    // logging one.
                    client = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).addInterceptor(new GzipResponseInterceptor()).addInterceptor(httpLoggingInterceptor).build();
                }
            }
        }
        return client;
    }

    /**
     * Returns false when there is no client or no registered call, when the id is -1, or when the
     * id is already gone. Otherwise it cancels a still-running call, removes the entry and returns
     * true. Called from a finished call's callback, it mainly clears the entry.
     */
    public static boolean cancel(int i) {
        if (client == null || activeCalls.size() <= 0) {
            return false;
        }
        if (i == -1) {
            return false;
        }
        Call call = getCall(i);
        if (call == null) {
            return false;
        }
        if (!call.isCanceled()) {
            call.cancel();
        }
        removeCall(i);
        return true;
    }

    private static Call getCall(int i) {
        return activeCalls.get(i);
    }

    private static void putCall(int i, Call call) {
        activeCalls.put(i, call);
    }
}
