package sdk.common.core.util;

import android.content.Context;

/** The client description the referrer report carries, collected once. */
public class AppInfo {
    public static volatile String cachedInfo = "";
    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public void collect() {
        cachedInfo = SystemUtils.getClientInfo(context);
    }
}
