/*
 * SDK callback whose ready and error notifications do nothing, so SDK startup results go
 * unreported.
 */
package app.account;

import android.content.Context;

import app.sdk.account.SdkCallback;

public final class NoOpSdkCallback implements SdkCallback {
    NoOpSdkCallback() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(Context context, Integer num, String str) {
    }
}
