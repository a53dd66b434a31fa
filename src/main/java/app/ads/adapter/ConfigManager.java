/*
 * Initializes the Mintegral SDK as a shared InitTask. doLoad splits the attribute's ad app id into
 * two parts, posts SDK initialization to the main thread and reports the result through
 * finishLoad. isAvailable becomes true only after a successful init. Banner ads get the single
 * instance through getInstance and ask it to load before requesting ads.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class ConfigManager extends InitTask {
    //单例
    private static volatile ConfigManager instance = null;
    protected ConfigManager() {
    }

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    // 初始化状态标志
    private volatile boolean initialized = false;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultValue() {
        // Falls back to an empty string if decoding throws.
        try {
            return StringDecryptor.decode(new byte[]{}, new byte[]{});
        }catch (Exception e){
            return "";
        }
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        // Set only in onInitSuccess; a failed or pending init leaves it false.
        return initialized;
    }

    @Override
    public void doLoad(Context context, Attribute attribute) {

        // A null attribute or an empty ad app id fails the load without touching the SDK.
        if (attribute == null) {
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String adAppId = attribute.getAdAppId();
        if (TextUtils.isEmpty(adAppId)) {
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            // The first part becomes gameId and the second apiKey; an id with no delimiter splits
            // into one element, so [1] throws ArrayIndexOutOfBoundsException and the catch below
            // reports failure.
            String gameId = adAppId.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
            String apiKey = adAppId.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
            if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(gameId)) {
                finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // SDK initialization is posted to the main thread; gameId and apiKey are captured by
            // the Runnable.
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MBridgeSDK sdkInstance = MBridgeSDKFactory.getMBridgeSDK();
                    Map<String, String> map = sdkInstance.getMBConfigurationMap(gameId, apiKey);
                    sdkInstance.init(map, context, new SDKInitStatusListener() {
                        @Override
                        public void onInitSuccess() {
                            // The flag is set before finishLoad, so isAvailable already returns
                            // true when success is reported.
                            initialized = true;
                            finishLoad(true, null);
                        }

                        @Override
                        public void onInitFail(String msg) {
                            // The SDK's failure message is passed on as is.
                            finishLoad(false, msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            finishLoad(false, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBuildVersion() {
        try {
            // Returns an empty string if decoding throws.
            return StringDecryptor.decode(new byte[]{}, new byte[]{});
        }catch (Exception e){
            return "";
        }
    }
}
