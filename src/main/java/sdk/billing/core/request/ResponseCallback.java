/*
 * Receives an AsyncRequest outcome: a parsed result or an error code.
 */
package sdk.billing.core.request;

public interface ResponseCallback<T> {
    void onSuccess(ApiResult<T> result);

    void onFailure(int errorCode);
}
