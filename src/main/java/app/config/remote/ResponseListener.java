/*
 * Receives either a failure code with its cause or a finished ApiResult.
 */
package app.config.remote;

public interface ResponseListener<T> {
    void onFailure(int i, Throwable th);

    void onResult(ApiResult<T> apiResult);
}
