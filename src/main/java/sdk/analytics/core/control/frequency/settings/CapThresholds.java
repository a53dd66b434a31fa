package sdk.analytics.core.control.frequency.settings;

import sdk.core.common.report.cap.settings.SettingsManager;

/** The daily cap of each counter (-1: no cap), as the settings hold them. */
public final class CapThresholds {

    public static int getStartup() {
        return SettingsManager.getInstance().startup;
    }

    public static int getCrash() {
        return SettingsManager.getInstance().crash;
    }

    public static int getAutoOpen() {
        return SettingsManager.getInstance().autoOpen;
    }

    public static int getMain() {
        return SettingsManager.getInstance().main;
    }

    public static int getProcess() {
        return SettingsManager.getInstance().process;
    }

    public static int getAttr() {
        return SettingsManager.getInstance().attr;
    }

    public static int getHit() {
        return SettingsManager.getInstance().hit;
    }
}
