/*
 * Receives the outcome of a request: a response, or an error code and message.
 */
package misadex.common.base.ads.preload;

import sdk.core.runtime.base.module.loader.Task2;

public interface RequestCallback {
    void onSuccess(Task2 commonResponse);

    void onError(String code, String message);
}
