// Stand-in for the account (sign-in) SDK's login provider: a login starts and fails, as no
// sign-in service is reached.
package app.sdk.account;

import android.content.Context;

public interface LoginProvider {
    void login(LoginListener listener);

    final class Factory {
        public static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public LoginProvider create(Context context, int loginType) {
            return listener -> {
                listener.onStart();
                listener.onFailure(-1, "no sign-in service");
            };
        }
    }
}
