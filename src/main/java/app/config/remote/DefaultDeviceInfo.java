/*
 * Supplies the device and app values that DeviceInfoBase asks for by forwarding each override to a
 * static helper. Platform gives the ABIs and platform name, and AppContextHolder gives the build
 * number, time zone and context. NetworkUtil, AppInfoUtil, DisplayUtil and SystemUtils give
 * hardware, network, package and display data, while AppInfo and ValueReader give fixed values.
 * The class holds no state of its own. getNetworkState calls getBootTime with the same Context, so
 * the two results are linked.
 */
package app.config.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.http.Platform;
import app.referrer.AppContextHolder;
import app.net.http.util.ActivityUtils;
import app.net.http.util.AppInfo;
import app.net.http.util.AppInfoUtil;
import app.net.http.util.DisplayUtil;
import app.net.http.util.NetworkUtil;
import app.net.http.util.SystemUtils;
import app.adapter.registry.StringDecoder;
import app.device.info.DeviceInfoBase;
import analytics.sdk.core.ValueReader;

import java.util.List;

/**
 * Default implementation of {@link DeviceInfoBase} providing concrete
 * system info retrieval logic.
 */
public class DefaultDeviceInfo extends DeviceInfoBase {

    static {
        // Runs once when the class loads, before any getter is used; its return value is
        // discarded.
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    @Override
    protected List<String> getSupportedAbis() {
        return Platform.getNames();
    }

    @Override
    public String getBuildNumber() {
        return AppContextHolder.getBuildNumber();
    }

    @Override
    public String getTag() {
        return StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    @Override
    protected double getBatteryLevel(@NonNull Context context) {
        return 0.0;
    }

    @Override
    public String getAppCode() {
        return AppInfo.APP_CODE;
    }

    @Override
    protected double getAvailableStorage(@NonNull Context context) {
        return 0.0;
    }

    @Override
    public String getCpuInfo(@NonNull Context context) {
        return NetworkUtil.queryHardware(context);
    }

    @Override
    public String getCarrierName(Context context) {
        return NetworkUtil.queryHardware(context);
    }

    @Override
    public String getAppBuildId(@NonNull Context context) {
        // Appending an empty string turns the build id into text whatever its type; if it is a
        // null reference, the result is the text null.
        return AppInfoUtil.getBuildId(context) + "";
    }

    @Override
    protected String getPlatformVersion() {
        return Platform.getName();
    }

    @Override
    public String getNetworkState(Context context) {
        // Passes this class's own getBootTime result as the second argument, so overriding
        // getBootTime in a subclass also changes this network state string.
        return NetworkUtil.queryConnection(context, getBootTime(context));
    }

    @Override
    public String getStorageInfo(@NonNull Context context) {
        // Reads the package code for this app's own package name and turns it into text by
        // concatenation.
        return AppInfoUtil.getPackageCode(context, context.getPackageName()) + "";
    }

    @Override
    public String getMemoryInfo(@NonNull Context context) {
        return NetworkUtil.queryMemory(context);
    }

    @Override
    public String getScreenInfo(@NonNull Context context) {
        return DisplayUtil.getDisplayInfo(context);
    }

    @Override
    public boolean isRooted() {
        return AppInfo.ROOTED;
    }

    @Override
    public String getAdvertisingId(@NonNull Context context) {
        // The status byte picks the returned text: cases 2, 3, 4 and 9 each have their own branch,
        // while 5 to 8 share the default branch with every other value, such as 0 or 1.
        byte status = ActivityUtils.getStatusCode(context);

        switch(status) {
            case 2:
                return StringDecoder.decryptString(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decryptString(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decryptString(new byte[]{}, new byte[]{});
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return StringDecoder.decryptString(new byte[]{}, new byte[]{});
            // Case 9 is listed after default, but Java matches case labels regardless of their
            // order, so a status of 9 still reaches this branch and not the default.
            case 9:
                return StringDecoder.decryptString(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public String getBootTime(Context context) {
        return NetworkUtil.queryMemory(context);
    }

    @Override
    public String getNetworkOperator(Context context) {
        return NetworkUtil.queryOperator(context);
    }

    @Override
    protected String getTimeZone() {
        return AppContextHolder.getTimeZoneId();
    }

    @Override
    public String getInstanceId() {
        // Uses the context held by AppContextHolder instead of a passed one, so the result depends
        // on whatever context that holder returns at call time.
        return SystemUtils.getInstanceId(AppContextHolder.getContext());
    }

    @Override
    public String getConnectionType(@NonNull Context context) {
        // Returns the version name of the app's own package, converted to text by concatenation.
        return AppInfoUtil.getVersionName(context, context.getPackageName()) + "";
    }

    @Override
    public String getAppKey() {
        return ValueReader.getSdkVersion();
    }
}
