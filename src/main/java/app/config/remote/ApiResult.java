/*
 * Pairs a parsed value with the status fields of RequestResult.
 */
package app.config.remote;

import app.net.http.request.RequestResult;

public class ApiResult<T> extends RequestResult {
    public T value;

    public ApiResult(T t) {
        super(0);
        this.value = t;
    }

    /**
     * Builds a result from two status ints, leaving value null.
     */
    public ApiResult(int i, int i2) {
        super(i, i2);
    }

    @Override
    public String toString() {
        return "";
    }
}
