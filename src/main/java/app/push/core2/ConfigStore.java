/*
 * Holds one process-wide push configuration. init stores a new PushConfig only when every check
 * passes, so a failed init keeps any earlier config. Until then, getConfig returns a placeholder
 * with -1 ids and an empty URL.
 */
package app.push.core2;

import android.text.TextUtils;

public class ConfigStore {

    private static PushConfig currentConfig;

    private static PushConfig defaultConfig = new PushConfig(-1, -1, -1, "");

    public static void init(int aid, int pid, int mid, String url) {
        if (!validate(aid, pid, mid, url)) {
            logError("params");
            return;
        }
        currentConfig = new PushConfig(aid, pid, mid, url);
    }

    /**
     * Checks aid, pid, mid, then url, and logs only the first one that fails. For example, pid=-1
     * with an empty url logs "pid".
     */
    private static boolean validate(int aid, int pid, int mid, String url) {
        String name = "";
        if (!isValidId(aid)) {
            name = "aid";
        } else if (!isValidId(pid)) {
            name = "pid";
        } else if (!isValidId(mid)) {
            name = "mid";
        } else if (TextUtils.isEmpty(url)) {
            name = "pushUrl";
        } else {
            return true;
        }
        logError(name);
        return false;
    }

    private static boolean isValidId(int id) {
        return id >= 0;
    }

    private static void logError(String name) {
    }

    public static PushConfig getConfig() {
        if (currentConfig == null) {
            return defaultConfig;
        }
        return currentConfig;
    }

}
