/*
 * Callback interface that gets a String-keyed map of Endpoint values, or an AdError2 on failure.
 */
package app.device.info;

import sdk.core.runtime.base.module.AdError2;
import app.sdk.core.model.config.Endpoint;

import java.util.Map;

public interface MapCallback {
    void onError(AdError2 adError2);

    void onSuccess(Map<String, Endpoint> map);
}
