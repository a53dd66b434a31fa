package app.device.info;

import android.content.Context;

import java.util.List;
import java.util.UUID;

import app.referrer.AppContextHolder;
import app.sdk.core.base.AppEnvironment;

/**
 * The device facts the config requests carry; one instance for the app.
 */
public abstract class DeviceInfoBase {
    private static volatile DeviceInfoBase instance;
    private final String sessionId = UUID.randomUUID().toString();

    protected DeviceInfoBase() {
        instance = this;
    }

    public static DeviceInfoBase getInstance() {
        return instance;
    }

    /** Whether the configs are read from the bundled files instead of the server. */
    public boolean isSessionActive() {
        return false;
    }

    public String getBaseUrl() {
        return AppEnvironment.getSettings().getServerUrl();
    }

    /** This process's session. */
    public String getSessionId() {
        return sessionId;
    }

    /** The install's id. */
    public String getUserSessionId() {
        return String.valueOf(AppContextHolder.getOrCreateDefaultId());
    }

    /** The device's id. */
    public String getDeviceSessionId() {
        return getInstanceId();
    }

    protected abstract List<String> getSupportedAbis();

    public abstract String getBuildNumber();

    public abstract String getTag();

    protected abstract double getBatteryLevel(Context context);

    public abstract String getAppCode();

    protected abstract double getAvailableStorage(Context context);

    public abstract String getCpuInfo(Context context);

    public abstract String getCarrierName(Context context);

    public abstract String getAppBuildId(Context context);

    protected abstract String getPlatformVersion();

    public abstract String getNetworkState(Context context);

    public abstract String getStorageInfo(Context context);

    public abstract String getMemoryInfo(Context context);

    public abstract String getScreenInfo(Context context);

    public abstract boolean isRooted();

    public abstract String getAdvertisingId(Context context);

    public abstract String getBootTime(Context context);

    public abstract String getNetworkOperator(Context context);

    protected abstract String getTimeZone();

    public abstract String getInstanceId();

    public abstract String getConnectionType(Context context);

    public abstract String getAppKey();
}
