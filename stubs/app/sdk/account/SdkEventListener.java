// Stand-in for the account (sign-in) SDK's event listener.
package app.sdk.account;

import android.os.Bundle;

public interface SdkEventListener {
    void onEvent(int code, Bundle extras);
}
