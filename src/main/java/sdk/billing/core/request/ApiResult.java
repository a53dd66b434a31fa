/*
 * Carries a payload with status 0, or status -2 with an error code when the request failed.
 */
package sdk.billing.core.request;

import app.net.http.request.RequestResult;

public final class ApiResult<T> extends RequestResult {
  public T payload;

  public ApiResult(T result) {
    super(0);
    this.payload = result;
  }

  public ApiResult(int code) {
    super(-2, code);
  }

  @Override
  public final String toString() {
    return "";
  }
}
