package app.config.remote;

import app.net.http.request.ResponseMapper;
import app.adapter.registry.StringDecoder;

import okhttp3.Response;

/**
 * Generic base parser for API responses that produces {@link ApiResult}
 * payloads or maps HTTP error codes.
 *
 * @param <T> The expected result type
 */
public abstract class BaseResponseParser<T> implements ResponseMapper {

    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }
    /** Internal reference to the last parsed result. */
    protected ApiResult<T> result;

    /** Returns the last parsed {@link ApiResult}. */
    public ApiResult<T> getResult() {
        return result;
    }

    /**
     * Handles HTTP-level response mapping. Successful responses are
     * delegated to {@link #parseResponse(Response)}, otherwise an error
     * result is generated using the status code.
     *
     * @param response the raw OkHttp response
     * @return parsed {@link ApiResult}
     */
    @Override
    public final ApiResult<T> map(Response response) {
        if (response.isSuccessful()) {
            result = parseResponse(response);
            return result;
        }

        result = new ApiResult<T>(-2, response.code());
        return result;
    }

    /**
     * Hook for subclasses to implement specific body parsing logic.
     *
     * @param response the successful HTTP response
     * @return parsed {@link ApiResult} result object
     */
    protected abstract ApiResult<T> parseResponse(Response response);
}
