/*
 * Initializes the PAG SDK for the Pangle adapters as a lazily created singleton InitTask. doLoad
 * validates loaderConfig, then on the main thread builds a PAGConfig and calls PAGSdk.init,
 * reporting the outcome through finishLoad. A missing app id falls back to a manifest meta-data
 * entry, and a missing package name falls back to the context's own package name. isAvailable and
 * the version getters query PAGSdk directly.
 */
package app.ads.adapter2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

public class PangleInitManager extends InitTask {
    protected PangleInitManager() {
    }

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Name of the manifest meta-data key that is read when no app id is supplied.
     */
    private static final String appIdMetaKey = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the meta-data value as a string, converting non-string values with toString. A
     * missing key, meta-data bundle or package info yields an empty string; any lookup exception
     * is printed and also yields an empty string.
     */
    public static String readMetaData(Context ctx, String key) {
        Object value = null;
        PackageManager packageManager = ctx.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    value = applicationInfo.metaData.get(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value != null ? value.toString() : "";
    }


    private static volatile PangleInitManager instance;

    /**
     * Uses double-checked locking. The volatile field makes the fully built instance visible to
     * other threads, and the second null check stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static PangleInitManager getInstance() {
        if (instance == null) {
            synchronized (PangleInitManager.class) {
                if (instance == null) {
                    instance = new PangleInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty arguments are replaced: appId by the manifest value and packageName by the
     * context's package. Multi-process support is turned on and debug logging off.
     */
    private static PAGConfig buildConfig(final Context context, String appId, String packageName) {
        return new PAGConfig.Builder()
                .appId(TextUtils.isEmpty(appId) ? readMetaData(context, appIdMetaKey) : appId)
                .setPackageName(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName)
                .debugLog(false).supportMultiProcess(true).build();
    }

    /**
     * Any exception from the SDK version call yields an empty string.
     */
    public String getSdkVersion() {
        try{
            return PAGSdk.getSDKVersion();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void doLoad(final Context context, Attribute attribute) {
        // A missing config, or an empty value (which is later used as the app id), ends the task
        // as failed without touching the SDK.
        if (loaderConfig == null || TextUtils.isEmpty(loaderConfig.getValue())) {
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // defaultConfig is built from manifest data alone and is used only if loaderConfig
                // has become null by the time this runs on the main thread.
                final PAGConfig defaultConfig = buildConfig(context, null, null);
                final PAGConfig newConfig = loaderConfig != null ? buildConfig(context, loaderConfig.getValue(), loaderConfig.getPackageName()) : defaultConfig;

                // Both SDK outcomes go through finishLoad. Success carries no message; failure
                // passes the SDK's message and drops its code.
                PAGSdk.init(context, newConfig, new PAGSdk.PAGInitCallback() {
                    @Override
                    public void fail(int code, String s) {
                        finishLoad(false, s);
                    }

                    @Override
                    public void success() {
                        finishLoad(true, null);
                    }
                });

            }

        });
    }


    @Override
    public String getKey() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Availability reflects PAGSdk's own init state, not whether finishLoad was reached.
     */
    @Override
    protected boolean isAvailable(Context context) {
        return PAGSdk.isInitSuccess();
    }

    /**
     * Returns the same result as getSdkVersion, including an empty string on any exception.
     */
    @Override
    public String getDefaultValue() {
        try{
            return PAGSdk.getSDKVersion();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
}
