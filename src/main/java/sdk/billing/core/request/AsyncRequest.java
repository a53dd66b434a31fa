/*
 * Runs an HTTP request on TaskExecutor and reports the parsed outcome to a ResponseCallback.
 * execute3 wraps the request, its ResultParser and the callback in a Worker2 task. The task runs
 * the request through BaseRequest.execute2 with the parser, then reads the result that the parser
 * stored.
 */
package sdk.billing.core.request;

import java.io.IOException;

import sdk.billing.core.ByteArrayHelper;
import sdk.core.billing.support.TaskExecutor;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestHandle;

/**
 * 异步请求
 */
public final class AsyncRequest<T> extends BaseRequest {

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
    private RequestHandle request;
    private ResultParser parser;
    private Worker2 worker;

    public AsyncRequest(RequestHandle request, ResultParser parser) {
        this.request = request;
        this.parser = parser;
    }

    public final void execute3(ResponseCallback<T> callback) {
        worker = new Worker2(this.request, this.parser, callback);
        TaskExecutor.getInstance().post(this.worker);
    }

    final class Worker2 implements Runnable {

        private ResponseCallback<T> callback;
        private RequestHandle request;
        private ResultParser parser;

        Worker2(RequestHandle request, ResultParser parser, ResponseCallback<T> callback) {
            this.callback = callback;
            this.request = request;
            this.parser = parser;
        }

        @Override
        public final void run() {
            try {
                BaseRequest.execute2(this.request, this.parser);
                final ApiResult<T> result = (ApiResult<T>) this.parser.getResult();
                // Success needs all three conditions: a stored result, a code of exactly 200 and a
                // non-null payload. Otherwise the result's code goes to onFailure, or 0 when there
                // is no result.
                if (result != null && result.code == 200 && result.payload != null) {
                    this.callback.onSuccess(result);
                } else {
                    new Exception(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                    this.callback.onFailure(result == null ? 0 : result.code);
                }
            } catch (final Exception e) {
                new IOException(e);
                // Any exception inside the try, including one thrown from the callback's own
                // onSuccess, is reported as onFailure(-200).
                this.callback.onFailure(-200);
            }
        }
    }
}
