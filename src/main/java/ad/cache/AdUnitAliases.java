package ad.cache;

import app.ads.core.runtime.config.remote.AdUnitValidator;

/** The name an ad unit is reported under: its configured format. */
public final class AdUnitAliases {
    private AdUnitAliases() {
    }

    public static String resolveAlias(String adUnitId) {
        String format = AdUnitValidator.getInstance().lookupKey(adUnitId);
        return format == null ? "" : format;
    }
}
