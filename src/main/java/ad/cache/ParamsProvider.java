package ad.cache;

import app.ads.core.mediation.base.ProviderRegistry;
import app.ads.core.runtime.config.remote.AdUnitValidator;

import java.util.Map;

/** One ad placement's config: its formats, unit and slot ids, and the prefix it is known by. */
public abstract class ParamsProvider {
    public abstract ParamBuilder getDeviceInfo();

    public abstract ParamBuilder getNetworkInfo();

    public abstract ParamBuilder getSystemInfo();

    public abstract String getAdUnitId();

    public abstract String getSlotId();

    public abstract String getPackageName();

    public abstract boolean isEnabled();

    public abstract String getPrefix();

    /** Writes this placement's entries, each under its prefix. */
    public void putParams(Map<String, String> map) {
        String p = getPrefix();
        map.put(p + "_format", getDeviceInfo() + "," + getNetworkInfo() + "," + getSystemInfo());
        map.put(p + "_unit", getAdUnitId());
        map.put(p + "_slot", getSlotId());
        map.put(p + "_package", getPackageName());
        map.put(p + "_enabled", String.valueOf(isEnabled()));
        if (isEnabled()) {
            AdUnitValidator.getInstance().register(p, getDeviceInfo().name(), getAdUnitId());
            // the provider that serves this placement's format, as the loaders look it up
            ProviderRegistry.register(getDeviceInfo().name(), getNetworkInfo().name());
        }
    }
}
