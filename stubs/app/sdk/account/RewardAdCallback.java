// Stand-in for the account (sign-in) SDK's set-up builder: init keeps the settings and reports
// the SDK ready. No sign-in service is reached. Its getters give the request tasks'
// SessionManager (app.request) the session's settings.
package app.sdk.account;

import app.referrer.AppContextHolder;
import sdk.api.core.SyncListener;
import sdk.api.core.TaskSet;

public final class RewardAdCallback {
    private final String key;
    private final String serverUrl;
    private SdkConfig config;
    private SdkCallback callback;
    private SdkEventListener listener;

    public RewardAdCallback(String key, String serverUrl) {
        this.key = key;
        this.serverUrl = serverUrl;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    public void setCallback(SdkCallback callback) {
        this.callback = callback;
    }

    public void setListener(SdkEventListener listener) {
        this.listener = listener;
    }

    public void init() {
        if (callback != null) {
            callback.onReady();
        }
    }

    public String getSessionKey() {
        return key;
    }

    public String getName2() {
        return serverUrl;
    }

    public SdkEventListener getListener() {
        return listener;
    }

    public AppContextHolder getAppContext() {
        return AppContextHolder.isEnabled() ? AppContextHolder.INSTANCE : null;
    }

    /** The session's tasks: the login types of its config. */
    public TaskSet getTasks() {
        return config == null ? null : config::getLoginTypes;
    }

    public SyncListener getSyncListener() {
        return null;
    }
}
