// Stand-in for the account (sign-in) SDK's configuration interface.
package app.sdk.account;

import android.os.Bundle;

import java.util.List;

public interface SdkConfig {
    Integer getTheme();

    List<Integer> getLoginTypes();

    Bundle getExtras();

    String getAppId();

    final class DefaultImpls {
        public static Integer getTheme(SdkConfig config) {
            return null;
        }

        public static Bundle getExtras(SdkConfig config) {
            return null;
        }
    }
}
