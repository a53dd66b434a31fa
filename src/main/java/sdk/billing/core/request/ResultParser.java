/*
 * Turns an OkHttp Response into an ApiResult and keeps it so that AsyncRequest can read it after
 * the request runs.
 */
package sdk.billing.core.request;

import okhttp3.Response;

import sdk.billing.core.ByteArrayHelper;
import app.net.http.request.ResponseMapper;

/**
 * API结果
 */
public abstract class ResultParser<T> implements ResponseMapper {
    // 请求结果
    protected ApiResult<T> result;

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public ApiResult<T> getResult() {
        return result;
    }


    @Override
    public final ApiResult<T> map(Response response) {
        // Only 2xx responses reach parseResponse; any other status becomes a result that carries
        // just its HTTP code.
        if (response.isSuccessful()) {
            result = parseResponse(response);
        } else {
            // 对异常结果封装
            result = new ApiResult<T>(response.code());
        }
        return result;
    }

    /**
     * 响应处理
     */
    protected abstract ApiResult<T> parseResponse(Response response);
}
