package app.device.info;

/**
 * The device facts the config requests carry; one instance for the app.
 */
public abstract class DeviceInfoBase {
    private static volatile DeviceInfoBase instance;

    protected DeviceInfoBase() {
        instance = this;
    }

    public static DeviceInfoBase getInstance() {
        return instance;
    }

    public abstract boolean isSessionActive();
}
