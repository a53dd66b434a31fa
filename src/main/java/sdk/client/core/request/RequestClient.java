package sdk.client.core.request;

import sdk.client.core.network.ApiRequest;
import sdk.client.core.network.ApiResult;
import sdk.client.core.network.ApiCallback;
import sdk.client.core.ByteArrayHelper;
import sdk.core.network.api.progress.IdListBody;
import sdk.client.core.request.api.PagedBody;
import sdk.core.network.api.progress.ResponseParser;
import sdk.client.core.request.api.response.ListResponse;
import sdk.client.core.tracking.EventTracker;

import java.util.List;

public final class RequestClient {

    public static void requestByIds(List<Integer> targetNos, ResultCallback resultCallback) {
        final IdListBody requestBody = new IdListBody(targetNos);

        new ApiRequest<>(requestBody, new ResponseParser()).execute(new ApiCallback() {
            @Override
            public final void onResult(ApiResult apiResult) {
                if (apiResult.data instanceof ListResponse) {
                    ListResponse responseBody = (ListResponse) apiResult.data;
                    EventTracker.logEvent( ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(responseBody.getCode()),responseBody.purchases==null? "":responseBody.purchases.toString());

                    if (resultCallback != null) {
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
            public final void onErrorCode(int errorCode) {
                EventTracker.logEvent( ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(errorCode));
                if (resultCallback != null) {
                    resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    public static void submitRequest(final int pageNo, final int windowId, String considerServiceCategory,
                                     final ResultCallback resultCallback) {
        PagedBody body = new PagedBody(pageNo, windowId, considerServiceCategory);
        new ApiRequest<>(body, new ResponseParser()).execute(new ApiCallback() {
            @Override
            public final void onResult(ApiResult result) {
                if (result.data instanceof ListResponse) {
                    ListResponse data = (ListResponse) result.data;
                    EventTracker.trackNamedEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), String.valueOf(data.getCode()),data.purchases==null? "":data.purchases.toString());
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
            public final void onErrorCode(int i) {
                EventTracker.trackNamedEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ByteArrayHelper.decode(new byte[]{}, new byte[]{}),String.valueOf(i));
                if (resultCallback != null) {
                    resultCallback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
