/*
 * Callback contract for the start, finish, success and error of login calls.
 */
package app.account;

public interface LoginCallback {
    void onStart();

    void onFinish();

    void onSuccess(String str);

    void onError(Integer num, String str);
}
