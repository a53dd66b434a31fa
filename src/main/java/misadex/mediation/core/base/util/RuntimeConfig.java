package misadex.mediation.core.base.util;

/** The mediation base's request settings, as the mediation core gives them. */
public final class RuntimeConfig {

    public static final class Instance {
        public static ads.mediation.sdk.core.loader.runtime.RuntimeConfig getInstance() {
            return ads.mediation.sdk.core.loader.runtime.RuntimeConfig.get();
        }
    }
}
