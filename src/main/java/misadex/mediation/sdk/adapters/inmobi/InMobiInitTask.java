/*
 * Starts the InMobi SDK for the InMobi adapters, as a lazily created singleton InitTask. doLoad
 * needs a non-empty key from loaderConfig. It then builds a consent JSON object on the main thread
 * and calls InMobiSdk.init with it. The SDK's completion callback reports the outcome through
 * finishLoad, and getDefaultValue returns the SDK version string.
 */
package misadex.mediation.sdk.adapters.inmobi;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONException;
import org.json.JSONObject;

// InMobi SDK 加载任务
public class InMobiInitTask extends InitTask {
    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls still build only one instance.
     */
    private static volatile InMobiInitTask instance;

    static {
        // 提前初始化字符串解码器
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public static synchronized InMobiInitTask getInstance() {
        if (instance == null) {
            instance = new InMobiInitTask();
        }
        return instance;
    }

    /**
     * Protected so that outside callers go through getInstance.
     */
    protected InMobiInitTask() {
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        // Returns false regardless of the context.
        return false;
    }

    @Override
    public void doLoad(final Context context, Attribute attribute) {
        // With no config or an empty key, the task finishes as failed without calling the SDK.
        if (!(loaderConfig != null && !TextUtils.isEmpty(loaderConfig.getKey()))) {
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Consent values are passed to the SDK's init; if a put throws, a failed load is
                // reported.
                JSONObject consent = new JSONObject();
                try {
                    consent.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
                    consent.put(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                            StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    consent.put(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                            StringDecryptor.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
                }

                // Turns on debug logging before init.
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(context, loaderConfig.getKey(), consent, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        // A non-null Error means init failed; its details are replaced by a fixed
                        // message.
                        if (error != null) {
                            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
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

    @Override
    public String getDefaultValue() {
        // Any exception from the SDK's version call is caught, so getSdkVersion in the banner
        // adapter gets an empty string instead.
        try {
            return com.inmobi.sdk.InMobiSdk.getVersion();
        } catch (Exception e) {
            return "";
        }
    }

}
