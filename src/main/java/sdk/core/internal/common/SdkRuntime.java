package sdk.core.internal.common;

import android.content.Context;

import app.referrer.AppContextHolder;

/**
 * The ad SDK's runtime facts that the analytics logger reads: the app context and the remote
 * config JSON (null until one is set).
 */
public final class SdkRuntime {

    public static volatile RemoteConfig remoteConfig;

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /** The app facts the ad events carry. */
    public static AppInfo getAppInfo() {
        return AppInfo.INSTANCE;
    }

    public static RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static final class RemoteConfig {
        public final String json;

        public RemoteConfig(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }
    }

    public static final class AppInfo {
        static final AppInfo INSTANCE = new AppInfo();

        public String getAppId() {
            return AppContextHolder.getAppId();
        }
    }
}
