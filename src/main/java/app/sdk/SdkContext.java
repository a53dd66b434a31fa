package app.sdk;

import app.referrer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The page ids asked for so far and the app id the config requests name.
 */
public final class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private static final List<String> knownIds = new ArrayList<>();

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public static List<String> getKnownIds() {
        return knownIds;
    }

    public String getAppId() {
        return AppContextHolder.getPackageName();
    }
}
