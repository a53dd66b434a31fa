package ads.mediation.sdk.core.loader.network;

/**
 * Network config handed to the mediation core (AdsInitializer.setConfig).
 */
public class AdNetworkConfig {

    public static final class Builder {
        public AdNetworkConfig build() {
            return new AdNetworkConfig();
        }
    }
}
