package ads.loader.core.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Base of the ad network initializers (created by class name, see app.device.ReflectionFactory).
 */
public abstract class AdNetworkInitializer {

    public interface InitCallback {
        void onSuccess();

        void onFailure(String error);
    }

    public interface Listener {
        void onSuccess();

        void onFailure(String error);
    }

    public abstract void initialize(Context context, InitCallback callback);

    /**
     * Reads a value of the application's manifest meta-data; null when it is not there.
     */
    protected String loadSetting(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data == null || !data.containsKey(key)) {
                return null;
            }
            Object value = data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
