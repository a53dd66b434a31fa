/*
 * Holds the app-wide context and state listener, and starts the account SDK. init stores both in
 * static fields before building the SDK client, so getContext and getListener already return them
 * while setup runs. The client is given DefaultConfig and callbacks that ignore every event, is
 * initialised, and is then handed to the session manager. Any exception during setup is swallowed,
 * so init itself does not throw, but the SDK may be left unstarted.
 */
package app.account;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;

import app.request.SessionManager;
import app.sdk.account.RewardAdCallback;
import app.sdk.account.SdkConfig;
import logger.core.data.config.Constants;

import java.util.List;

public final class AccountSdk {
    public static final AccountSdk INSTANCE = new AccountSdk();
    private static Context appContext;
    private static StateListener listener;

    public interface StateListener {
        void onStateChanged(int i);
    }

    private AccountSdk() {
    }

    public final StateListener getListener() {
        return listener;
    }

    public final Context getContext() {
        return appContext;
    }

    public final void init(Context context, StateListener stateListener) {
        listener = stateListener;
        appContext = context;
        initSdk();
    }

    private final void initSdk() {
        // One try block covers every step, so a failure partway leaves the earlier steps done and
        // skips the rest.
        try {
            RewardAdCallback builder = new RewardAdCallback(Constants.key, "https://account.service.example");
            builder.setConfig(new DefaultConfig());
            builder.setCallback(new NoOpSdkCallback());
            builder.setListener(new NoOpListener());
            builder.init();
            // the SDK's request tasks: the session starts (and its flush runs when a day has passed)
            SessionManager.INSTANCE.start(builder);
        } catch (Exception unused) {
        }
    }

    /**
     * Only the login types and app id are set here: login types is a one-element list holding 11,
     * and theme and extras come from the interface defaults.
     */
    public static final class DefaultConfig implements SdkConfig {
        @Override
        public Integer getTheme() {
            return SdkConfig.DefaultImpls.getTheme(this);
        }
@Override
public List<Integer> getLoginTypes() {
    return CollectionsKt.listOf(11);
    }
@Override
public Bundle getExtras() {
    return SdkConfig.DefaultImpls.getExtras(this);
    }

@Override
public String getAppId() {
    return "YOUR_APP_ID";
    }
}
}
