/*
 * Tracks login state and drives login through the account SDK. Callers ask for a token with
 * getTokenOrLogin, which returns the current session id or starts login. login uses the
 * loginInProgress flag to block overlapping attempts. On success it notifies, in order, the
 * AccountSdk listener, a local broadcast, the caller's callback and every registered Observer. The
 * loggedIn, pendingLogin and loginInProgress flags are static and shared by all callers.
 * isNeedLogin and isLoggedIn combine loggedIn with the Adjust install campaign and the stored
 * registration time.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.util.prefs.PrefsHelper;
import app.sdk.account.AccountManager;
import app.sdk.account.LoginListener;
import app.sdk.account.LoginProvider;
import app.sdk.account.callback.ResultCallback;
import logger.core.data.entity.LogRecord;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import analytics.client.api.Analytics;
import app.referrer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public final class LoginManager {
    /**
     * Set only through setLoggedIn; read by isNeedLogin and isLoggedIn.
     */
    private static boolean loggedIn;
    /**
     * True from the start of a login until the provider reports success or failure, or until no
     * provider is found; while it is true, further login calls return at once.
     */
    private static boolean loginInProgress;
    private static boolean pendingLogin;

    public static final LoginManager INSTANCE = new LoginManager();
    /**
     * Each observer gets update(null, null) after every successful login.
     */
    private static final List<Observer> observers = new ArrayList<>();

    /**
     * A session counts as valid when the SDK has a current user whose level is not 11; any
     * exception or AssertionError from the SDK counts as no session.
     */
    public final boolean isSessionValid() {
        try {
            LogRecord sessionInfo = AccountManager.INSTANCE.getCurrentUser();
            if (sessionInfo == null || sessionInfo.getLevel() == 11) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        } catch (AssertionError e2) {
            return false;
        }
    }

    // Bit 0 of the mask means the callback was omitted.
    public static String getTokenOrLoginDefault(LoginManager loginManager, Function0<Unit> onLoggedIn, int i, Object obj) {
        // For example, a mask of 1 discards whatever callback was passed and calls
        // getTokenOrLogin(null).
        if ((i & 1) != 0) {
            onLoggedIn = null;
        }
        return loginManager.getTokenOrLogin(onLoggedIn);
    }

    private LoginManager() {
    }

    public final void addObserver(Observer observer) {
        observers.add(observer);
    }

    public final void setPendingLogin(boolean z) {
        pendingLogin = z;
    }

    public final boolean isPendingLogin() {
        return pendingLogin;
    }

    public final void setLoginInProgress(boolean z) {
        loginInProgress = z;
    }

    /**
     * True only for users who are not from an iaaads campaign, registered recently and not yet
     * marked logged in. isLoggedIn is not its negation: a recent non-campaign user who is logged
     * in gets false from both.
     */
    public final boolean isNeedLogin() {
        return !isFromIaaCampaign() && isRegisteredRecently() && !loggedIn;
    }

    public final boolean isLoggedIn() {
        return (isFromIaaCampaign() || !isRegisteredRecently()) && loggedIn;
    }

    public final void setLoggedIn(boolean z) {
        loggedIn = z;

    }

    /**
     * Returns null when init has not stored a context. Otherwise it returns the current user's
     * session id. With no current user it starts login and returns null at once; onLoggedIn runs
     * later, and only if that login succeeds.
     */
    public final String getTokenOrLogin(Function0<Unit> onLoggedIn) {
        String str;
        Context context = AccountSdk.INSTANCE.getContext();
        if (context == null) {
            return null;
        }
        try {
            LogRecord paymentInfo = AccountManager.INSTANCE.getCurrentUser();
            if (paymentInfo == null) {
                str = null;
                Context context2 = AccountSdk.INSTANCE.getContext();
                if (context2 != null) {
                    login(context2, new LoginCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(String s) {
                            if (onLoggedIn != null) {
                                onLoggedIn.invoke();
                            }
                        }

                        @Override
                        public void onError(Integer code, String msg) {
                        }
                    });
                }
            } else {
                str = paymentInfo.getSessionId();
            }
            return str;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null unless isSessionValid passes and the user has a session id. The user is fetched
     * again after the check, so it is tested for null a second time. A missing tag or detail
     * becomes an empty string.
     */
    public final synchronized UserInfo getStoredUser() {
        if (!isSessionValid()) {
            return null;
        }
        try {
            LogRecord sessionInfo = AccountManager.INSTANCE.getCurrentUser();
            if (sessionInfo == null) {
                return null;
            }
            String sessionId = sessionInfo.getSessionId();
            if (sessionId == null) {
                return null;
            }
            String tag = sessionInfo.getTag();
            String detail = sessionInfo.getDetail();
            if (detail == null) detail = "";
            if (tag == null) tag = "";
            return new UserInfo(sessionId, tag, detail);
        } catch (Exception e) {
            return null;
        } catch (AssertionError e2) {
            return null;
        }
    }

    public final String getStoredValue(Context context, String str) {
        try {
            return AccountManager.INSTANCE.getValue(str);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns without calling the callback when a login is already running or the session is
     * already valid, so callers must not wait on a callback in those cases. The provider is
     * created for login type 11; if none is available, the flag is reset and nothing is reported.
     */
    public final void login(Context context, LoginCallback loginCallback) {
        if (loginInProgress) {
            return;
        }
        if (isSessionValid()) {
            loginInProgress = false;
            return;
        }
        loginInProgress = true;
        LoginProvider provider = LoginProvider.Factory.INSTANCE.create(context, 11);
        if (provider != null) {
            provider.login(new LoginListener() {
                @Override
                public void onFailure(int code, String msg) {
                    // Clearing the flag before the callback runs lets that callback start a new
                    // login.
                    LoginManager.INSTANCE.setLoginInProgress(false);
                    if (loginCallback != null) {
                        loginCallback.onError(code, msg);
                    }
                }

                @Override
                public void onSuccess(LogRecord record) {
                    LoginManager.INSTANCE.setLoginInProgress(false);
                    AccountSdk.StateListener listener = AccountSdk.INSTANCE.getListener();
                    if (listener != null) {
                        listener.onStateChanged(1);
                    }
                    // LocalBroadcastManager keeps this broadcast inside the app process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.ai.account.ACTION_LOGIN_SUCCESS"));
                    if (loginCallback != null) {
                        // The success callback gets null here, not a token.
                        loginCallback.onSuccess(null);
                    }
                    for (Observer observer : observers) {
                        observer.update(null, null);
                    }
                }

                @Override
                public void onStart() {
                    LoginListener.DefaultImpls.onStart(this);
                }

                @Override
                public void onStatusChanged(int status) {
                    LoginListener.DefaultImpls.onStatusChanged(this, status);
                }
            });
        } else {
            loginInProgress = false;
        }
    }

    /**
     * Refreshes the SDK session and, on success, calls login with the same callback. Because login
     * returns silently when the session is already valid, a successful refresh can end without
     * onSuccess. Start, finish and error events are forwarded when the callback is non-null. A
     * null context returns without any callback.
     */
    public final void refreshSession(Context context, final LoginCallback loginCallback) {
        if (context == null) {
            return;
        }
        AccountManager.INSTANCE.refreshSession(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoginManager.INSTANCE.login(context, loginCallback);
            }

            @Override
            public void onError(int code, String msg) {
                LoginCallback loginCallback2 = loginCallback;
                if (loginCallback2 != null) {
                    loginCallback2.onError(code, msg);
                }
            }

            @Override
            public void onStart() {
                LoginCallback loginCallback2 = loginCallback;
                if (loginCallback2 != null) {
                    loginCallback2.onStart();
                }
            }

            @Override
            public void onFinish() {
                LoginCallback loginCallback2 = loginCallback;
                if (loginCallback2 != null) {
                    loginCallback2.onFinish();
                }
            }
        });
    }

    /**
     * A missing attribution or campaign becomes an empty string, and the test is a case-sensitive
     * substring match on "iaaads".
     */
    public final boolean isFromIaaCampaign() {
        AdjustAttribution attribution = Adjust.getAttribution();
        String campaign;
        if (attribution == null || (campaign = attribution.campaign) == null) {
            campaign = "";
        }
        return StringsKt.contains(campaign, "iaaads", false);
    }

    // Registration counts as recent within the remotely configured number of hours.
    public final boolean isRegisteredRecently() {
        long now = System.currentTimeMillis();
        // The stored time defaults to now, so with no stored registration the difference is 0 and
        // the result is true whenever the configured hour count is positive. Example: registered 2
        // hours ago with 24 configured gives 7,200,000 < 86,400,000, so true. A configured 0 gives
        // false unless the stored time lies in the future.
        return now - PrefsHelper.INSTANCE.getLongPref("sp_name_user", AppContextHolder.getContext(), "sp_key_user_register_time", now) < ((long) Analytics.INSTANCE.getInt("eHQ8DdS", 0)) * 3600000;
    }
}
