// Stand-in for the account (sign-in) SDK's account store: nobody is signed in and no value is
// kept; a session refresh fails, as no sign-in service is reached.
package app.sdk.account;

import app.sdk.account.callback.ResultCallback;
import logger.core.data.entity.LogRecord;

public final class AccountManager {
    public static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public LogRecord getCurrentUser() {
        return null;
    }

    public String getValue(String key) {
        return null;
    }

    public void refreshSession(ResultCallback<String> callback) {
        callback.onStart();
        callback.onError(-1, "no sign-in service");
        callback.onFinish();
    }
}
