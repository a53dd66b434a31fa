// Stand-in for the account (sign-in) SDK's login listener.
package app.sdk.account;

import logger.core.data.entity.LogRecord;

public interface LoginListener {
    void onFailure(int code, String message);

    void onSuccess(LogRecord record);

    void onStart();

    void onStatusChanged(int status);

    final class DefaultImpls {
        public static void onStart(LoginListener listener) {
        }

        public static void onStatusChanged(LoginListener listener, int status) {
        }
    }
}
