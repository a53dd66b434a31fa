package app.net.http;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/** The device's platform: its ABIs and Android version. */
public final class Platform {
    private Platform() {
    }

    public static List<String> getNames() {
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }

    public static String getName() {
        return Build.VERSION.RELEASE;
    }
}
