package ads.loader.core.config;

import android.os.Build;

/** The device serial as reported: "" where the system hides it. */
public final class AdUnitValidator {
    private static final AdUnitValidator INSTANCE = new AdUnitValidator();

    public static AdUnitValidator getInstance() {
        return INSTANCE;
    }

    public String getValidatedSerial() {
        String serial = ConfigReader.getInstance().getSerialNumber();
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }
}
