package misadex.common.base.ads.request;

import app.adapter.core.base.info.ResultCallback;
import app.adapter.registry.core.util.Platforms;
import sdk.core.runtime.base.module.loader.Report;

/** A new request of the network adapter registered for a key; null when none is registered or its class is not in the build. */
public final class RequestFactory {
    public static Report create(ResultCallback info) {
        return Platforms.create(info, Report.class);
    }
}
