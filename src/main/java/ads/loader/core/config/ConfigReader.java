package ads.loader.core.config;

import android.os.Build;

/** Reads the device serial the ad SDK's start reports. */
public final class ConfigReader {
    private static final ConfigReader INSTANCE = new ConfigReader();

    public static ConfigReader getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public String getSerialNumber() {
        return Build.SERIAL;
    }
}
