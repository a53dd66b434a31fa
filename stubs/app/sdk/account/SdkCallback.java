// Stand-in for the account (sign-in) SDK's readiness callback.
package app.sdk.account;

import android.content.Context;

public interface SdkCallback {
    void onReady();

    void onError(Context context, Integer code, String message);
}
