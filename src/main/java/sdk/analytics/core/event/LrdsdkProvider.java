/*
 * Sets up EventBatcher for one source: a prefs key derived from the app id, version name "lrd_sd",
 * source 6 and tag "lrdsdk", with create as a factory.
 */
package sdk.analytics.core.event;

import app.referrer.AppContextHolder;

public class LrdsdkProvider extends EventBatcher {

    public static LrdsdkProvider create() {
        return new LrdsdkProvider();
    }

    @Override
    public String getPrefsKey() {
        return AppContextHolder.getAppId() + "_lr_s_v_1";
    }

    @Override
    public String getVersionName() {
        return "lrd_sd";
    }

    @Override
    public int getSource() {
        return 6;
    }

    @Override
    public String getTag() {
        return "lrdsdk";
    }

}
