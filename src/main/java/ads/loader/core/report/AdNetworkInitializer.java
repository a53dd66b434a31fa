package ads.loader.core.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.loader.InitTask;

/**
 * Base of the ad network initializers (created by class name, see app.device.ReflectionFactory),
 * on the runtime's start task: its load runs the network's initialize, whose answer finishes it.
 */
public abstract class AdNetworkInitializer extends InitTask {

    public interface InitCallback {
        void onSuccess();

        void onFailure(String error);
    }

    public interface Listener {
        void onSuccess();

        void onFailure(String error);
    }

    public abstract void initialize(Context context, InitCallback callback);

    @Override
    protected void doLoad(Context context, Attribute config) {
        initialize(context, new InitCallback() {
            @Override public void onSuccess() { finishLoad(true, null); }
            @Override public void onFailure(String error) { finishLoad(false, error); }
        });
    }

    /** The initializers answer at once when their SDK is up: the runtime asks them each time. */
    @Override
    protected boolean isAvailable(Context context) {
        return false;
    }

    /** The start's name and key in the runtime's states: the networks' own are hidden strings (""). */
    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getKey() {
        return getName();
    }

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
