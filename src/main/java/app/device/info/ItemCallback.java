/*
 * Callback contract that gets one Endpoint on success, or an AdError2 on failure.
 */
package app.device.info;

import sdk.core.runtime.base.module.AdError2;
import app.sdk.core.model.config.Endpoint;

public abstract class ItemCallback {
    public abstract void onError(AdError2 adError2);

    public abstract void onSuccess(Endpoint cacheEntry);
}
