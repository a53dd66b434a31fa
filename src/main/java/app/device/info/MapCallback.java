package app.device.info;

import sdk.core.runtime.base.module.AdError2;
import app.sdk.model.CacheEntry;

import java.util.Map;

public interface MapCallback {
    void onError(AdError2 adError2);

    void onSuccess(Map<String, CacheEntry> map);
}
