// Stand-in for the account (sign-in) SDK's set-up builder: init keeps the settings and reports
// the SDK ready. No sign-in service is reached.
package app.sdk.account;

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
}
