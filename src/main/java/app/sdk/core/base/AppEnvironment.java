package app.sdk.core.base;

import android.content.Context;

import app.adapter.registry.StringDecoder;
import app.referrer.AppContextHolder;

/** The config SDK's environment: the app context and its settings (the config server's address). */
public final class AppEnvironment {
    private static final Settings settings = new Settings();

    private AppEnvironment() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        private volatile String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        public String getServerUrl() {
            return serverUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }
    }
}
