/*
 * Callback contract receiving a list of attributes on success, or an AdError2 on failure.
 */
package app.device.info;

import sdk.core.runtime.base.module.AdError2;
import app.sdk.sdk.core.model.Attribute;

import java.util.List;

public abstract class BatchCallback {
    public abstract void onAttributes(List<Attribute> list);

    public abstract void onError(AdError2 adError2);
}
