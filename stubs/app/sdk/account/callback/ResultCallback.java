// Stand-in for the account (sign-in) SDK's result callback.
package app.sdk.account.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);

    void onStart();

    void onFinish();
}
