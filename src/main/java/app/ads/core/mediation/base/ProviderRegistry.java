package app.ads.core.mediation.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which provider serves each configured ad format. */
public final class ProviderRegistry {
    private static final Map<String, String> PROVIDERS = new ConcurrentHashMap<>();

    private ProviderRegistry() {
    }

    public static void register(String format, String providerCode) {
        PROVIDERS.put(format, providerCode);
    }

    public static String lookup(String format) {
        return format == null ? null : PROVIDERS.get(format);
    }
}
