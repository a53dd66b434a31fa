package misadex.common.base.ads.model;

import sdk.core.runtime.base.module.AdRequestBase;

/** What a cached loader is asked for: the runtime's request (placement, parameters) and its title. */
public class AdParam extends AdRequestBase {
    public volatile String title;
    public volatile String appVersion;
}
