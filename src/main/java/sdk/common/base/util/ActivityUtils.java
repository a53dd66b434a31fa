package sdk.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.lifecycle.tracker.AppContext;

/** The foreground activity's name and whether the network lets an upload go. */
public final class ActivityUtils {

    public static String getCurrentActivity(Context context) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    public static boolean canUpload(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
