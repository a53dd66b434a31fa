/*
 * Sends two kinds of progress requests through AsyncRequest with a ResponseParser and reports the
 * outcome to a ResultCallback. Both methods build a request body, execute it, log an analytics
 * event for every outcome, then call onSuccess with the parsed purchases or onError with a fixed
 * message. They differ in the body type and the tracker call: logEvent for lookups by id,
 * trackNamedEvent for paged requests.
 */
package sdk.client.core.request;

import sdk.billing.core.ByteArrayHelper;
import sdk.billing.core.request.ApiResult;
import sdk.billing.core.request.AsyncRequest;
import sdk.billing.core.request.ResponseCallback;
import sdk.core.network.api.progress.IdListBody;
import sdk.client.core.request.api.PagedBody;
import sdk.core.network.api.progress.ResponseParser;
import sdk.commerce.billing.data.response.progress.ProgressResult;
import sdk.client.core.tracking.EventTracker;

import java.util.List;

public final class RequestClient {

    /**
     * targetNos goes unchanged into IdListBody. resultCallback may be null, in which case only the
     * event is logged.
     */
    public static void requestByIds(List<Integer> targetNos, ResultCallback resultCallback) {
        final IdListBody requestBody = new IdListBody(targetNos);

        new AsyncRequest<ProgressResult>(requestBody, new ResponseParser()).execute3(new ResponseCallback<ProgressResult>() {
            @Override
            public final void onSuccess(ApiResult<ProgressResult> apiResult) {
                // The instanceof check also rejects a null payload, so that case takes the error
                // branch instead of throwing.
                if (apiResult.payload instanceof ProgressResult) {
                    ProgressResult responseBody = (ProgressResult) apiResult.payload;
                    EventTracker.logEvent( ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(responseBody.code),responseBody.purchases==null? "":responseBody.purchases.toString());

                    if (resultCallback != null) {
                        // purchases is passed through as it is and may be null; the event above
                        // logs it as "" in that case.
                        resultCallback.onSuccess(responseBody.purchases);
                    }
                } else {
                    String errMsg = apiResult.toString();
                    EventTracker.logEvent( ByteArrayHelper.decode(new byte[]{}, new byte[]{}),ByteArrayHelper.decode(new byte[]{}, new byte[]{}),errMsg);
                    if (resultCallback != null) {
                        resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public final void onFailure(int errorCode) {
                EventTracker.logEvent( ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(errorCode));
                if (resultCallback != null) {
                    resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    /**
     * pageNo, windowId and considerServiceCategory go unchanged into PagedBody. Response handling
     * mirrors requestByIds, and resultCallback may be null.
     */
    public static void submitRequest(final int pageNo, final int windowId, String considerServiceCategory,
                                     final ResultCallback resultCallback) {
        PagedBody body = new PagedBody(pageNo, windowId, considerServiceCategory);
        new AsyncRequest<ProgressResult>(body, new ResponseParser()).execute3(new ResponseCallback<ProgressResult>() {
            @Override
            public final void onSuccess(ApiResult<ProgressResult> result) {
                if (result.payload instanceof ProgressResult) {
                    ProgressResult data = (ProgressResult) result.payload;
                    EventTracker.trackNamedEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), String.valueOf(data.code),data.purchases==null? "":data.purchases.toString());
                    if (resultCallback != null) {
                        resultCallback.onSuccess(data.purchases);
                    }
                } else {
                    String errMsg = result.toString();
                    EventTracker.trackNamedEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                            errMsg);
                    if (resultCallback != null) {
                        resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public final void onFailure(int i) {
                EventTracker.trackNamedEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(i));
                if (resultCallback != null) {
                    resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
