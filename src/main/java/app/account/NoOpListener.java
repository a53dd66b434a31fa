/*
 * SDK event listener that ignores every event it receives.
 */
package app.account;

import android.os.Bundle;

import app.sdk.account.SdkEventListener;

public final class NoOpListener implements SdkEventListener {
    NoOpListener() {
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }
}
