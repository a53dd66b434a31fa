package app.sdk.core.common.remote.config;

import sdk.core.runtime.base.config.RequestConfig;

/** Keeps the request config of the ad last shown. */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private volatile RequestConfig config;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void saveConfig(RequestConfig config) {
        this.config = config;
    }
}
