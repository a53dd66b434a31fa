package app.sdk.core.config.service.remote;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.remote.ApiResult;
import app.config.remote.ResponseListener;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestHandle;
import app.net.http.request.RequestResult;
import app.net.http.request.ResponseMapper;

/** Sends a request off the main thread and hands its mapped result to the listener on the main thread. */
public class RequestRunner<T> {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final RequestHandle body;
    private final ResponseMapper parser;

    public RequestRunner(RequestHandle body, ResponseMapper parser) {
        this.body = body;
        this.parser = parser;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(ResponseListener listener) {
        executor.execute(() -> {
            RequestResult result = BaseRequest.execute2(body, parser);
            main.post(() -> {
                if (result instanceof ApiResult && result.type == 0) {
                    listener.onResult((ApiResult) result);
                } else {
                    listener.onFailure(result.code, null);
                }
            });
        });
    }
}
