package ads.mediation.sdk.core.loader.settings;

/**
 * Settings of one ad network, keyed by network name in AdsInitializer.initialize.
 */
public class NetworkSettings {
}
