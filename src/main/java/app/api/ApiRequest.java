package app.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sdk.api.core.callback.ResultCallback;

/**
 * One request: run posts the body over OkHttp and gives the handler the parsed result, or the
 * HTTP code (-1 for no answer or an unreadable one) and message; onFinish comes last.
 */
public final class ApiRequest {
    private final RequestBuilder2 b;

    ApiRequest(RequestBuilder2 builder) {
        this.b = builder;
    }

    public void run() {
        final ResultCallback handler = b.handler;
        if (handler != null) {
            ResultCallback.Companion.hold(handler);
            handler.onStart();
        }
        OkHttpClient client = b.timeout > 0 ? b.client.newBuilder().connectTimeout(b.timeout, TimeUnit.MILLISECONDS).build() : b.client;
        Request.Builder request = new Request.Builder().url(b.url);
        if (b.body != null) {
            request.post(b.body);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(-1, String.valueOf(e.getMessage()), null, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        finish(r.code(), r.message(), null, false);
                        return;
                    }
                    Object result;
                    try {
                        result = b.parser.parse(r.body() == null ? "" : r.body().string(), b.info);
                    } catch (Exception e) {
                        finish(-1, String.valueOf(e.getMessage()), null, false);
                        return;
                    }
                    finish(0, null, result, true);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    void finish(int code, String message, Object result, boolean ok) {
        ResultCallback handler = b.handler;
        if (handler == null) {
            return;
        }
        if (ok) {
            handler.onSuccess(result);
        } else {
            handler.onFailure(code, message);
        }
        handler.onFinish();
    }
}
