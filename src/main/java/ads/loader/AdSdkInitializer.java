/*
 * Starts the ad SDK at most once per process and tracks its state in two static flags that the
 * adapters and SdkLoadCallback read and write. initialize checks and sets those flags under a
 * lock. startInit then builds a DeviceInfo from config serials and any DeviceHolder data,
 * registers it with MediationManager, logs a delayed event and runs MediationManager
 * initialization on the main thread. SdkLoadCallback later clears initializing, and sets
 * initialized only on success, so a request that arrives while initializing is still true is
 * answered through reportError.
 */
package ads.loader;

import ads.api.DeviceHolder;
import sdk.core.runtime.base.module.DeviceInfo;
import app.ads.mediation.sdk.core.AppContext;
import ads.loader.core.report.AdNetworkInitializer;
import ads.loader.core.report.AdNetworkInitializer.InitCallback;
import java.util.ArrayList;
import ads.loader.core.config.AdUnitValidator;
import ads.loader.core.config.ConfigReader;
import app.ads.revenue.AdEventLogger;
import app.adapter.registry.MediationManager;
import app.ads.sdk.util.StringDecoder;

import android.content.Context;
import android.os.SystemClock;

public final class AdSdkInitializer extends AdNetworkInitializer {


    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce one
     * instance.
     */
    private static AdSdkInitializer instance;
    /**
     * Volatile so adapters can read it without taking the lock; only SdkLoadCallback.onSuccess
     * sets it true.
     */
    public static volatile boolean initialized = false;
    /**
     * True from the moment initialize accepts a request until SdkLoadCallback reports either
     * outcome; package-private so that callback can clear it.
     */
    static volatile boolean initializing = false;
    private final Object lock = new Object();

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private AdSdkInitializer() {
    }

    public static synchronized AdSdkInitializer getInstance() {
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }


    @Override
    public void initialize(Context context, InitCallback callback) {
        // Check and set happen together under the lock so two threads cannot both start
        // initialization; startInit itself runs outside the lock.
        synchronized (lock) {
            if (initialized) {
                if (callback != null) callback.onSuccess();
                return;
            }
            // a second request while initialization is running is rejected
            if (initializing) {
                reportError(callback);
                return;
            }
            initializing = true;
        }
        startInit(context, callback);
    }

    public String getConfigKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getSdkName() {
        return ConfigLoader.getConfig();
    }

    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void reportError(InitCallback callback) {
        if (callback != null) callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void startInit(Context context, InitCallback callback) {
        DeviceInfo.Builder builder = new DeviceInfo.Builder();
        // The supplier is asked for its value when DeviceInfo needs it, so the ConfigReader serial
        // is read at that time, not here.
        builder.setSupplier(new DeviceInfo.ValueSupplier() {
            @Override
            public String getValue() {
                return ConfigReader.getInstance().getSerialNumber();
            }
        });
        builder.setSerial(AdUnitValidator.getInstance().getValidatedSerial());
        // Default used when DeviceHolder has no device info; otherwise it is overwritten below.
        builder.setDebugMode(false);
        if (DeviceHolder.getDeviceInfo() != null) {
            DeviceInfo info = DeviceHolder.getDeviceInfo();
            builder.setBrand(info.getBrand());
            builder.setManufacturer(info.getManufacturer());
            builder.setDevice(info.getDevice());
            builder.setRooted(info.isRooted());
            builder.setDebugMode(info.isDebugMode());
            builder.setEmulator(info.isEmulator());
            builder.setModel(info.getModel());
        }

        MediationManager mediationManager = MediationManager.getInstance();
        mediationManager.addListener(builder.build());


        // requestStart is stored and startTime read immediately after, so the last argument to
        // sendDelayed is only the gap between two clock reads, usually 0 or a few milliseconds.
        AppContext.getRuntimeConfig().setRequestStart(SystemClock.elapsedRealtime());
        long startTime = SystemClock.elapsedRealtime();

        AdEventLogger.getInstance().sendDelayed(AppContext.getRuntimeConfig().getSdkKey(), getPlatformName(), AppContext.getRuntimeConfig().getTimeoutMillis(), startTime - AppContext.getRuntimeConfig().getRequestStart());


        // startTime goes to SdkLoadCallback, which measures initialization duration from it.
        AppContext.getRuntimeConfig().runOnMain(() -> {
            MediationManager.getInstance().initialize(app.lifecycle.tracker.AppContext.getInstance().getCurrentContext(), new SdkLoadCallback(this, startTime, callback), new ArrayList<>());
        });

    }

}
