/*
 * Callback contract that gets a list of AdConfig2 objects on success, or an AdError2 on failure.
 */
package app.device.info;

import app.sdk.core.model.ad.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

import java.util.List;

public abstract class TaskCallback {
    public abstract void onConfigs(List<AdConfig2> list);

    public abstract void onError(AdError2 adError2);
}
