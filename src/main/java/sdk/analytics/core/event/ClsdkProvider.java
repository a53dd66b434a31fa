/*
 * Sets up EventBatcher for one source: a prefs key derived from the app id, version name "cl_sd",
 * source 5 and tag "clnsdk", with create as a factory.
 */
package sdk.analytics.core.event;

import app.referrer.AppContextHolder;

public class ClsdkProvider extends EventBatcher {

    public static ClsdkProvider create() {
        return new ClsdkProvider();
    }

    @Override
    public String getPrefsKey() {
        return AppContextHolder.getAppId() + "_cl_s_v_1";
    }

    @Override
    public String getVersionName() {
        return "cl_sd";
    }

    @Override
    public int getSource() {
        return 5;
    }

    @Override
    public String getTag() {
        return "clnsdk";
    }

}
