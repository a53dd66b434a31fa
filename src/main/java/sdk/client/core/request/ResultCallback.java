/*
 * Receives a request's outcome: the purchase counters, possibly null, or an error message.
 */
package sdk.client.core.request;

import sdk.commerce.billing.data.response.progress.ProgressCounter;

import java.util.List;

public interface ResultCallback {
    void onSuccess(List<ProgressCounter> purchases);

    void onError(String error);
}
