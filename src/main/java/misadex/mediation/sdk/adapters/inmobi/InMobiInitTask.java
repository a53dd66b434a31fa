package misadex.mediation.sdk.adapters.inmobi;

import MellaVel.ODOPPoiPo.ODOPPoiPo.DoD.PooiP8DOD.StringDecoder;
import misadex.mediation.sdk.core.AdManager;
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
    private static volatile InMobiInitTask instance;

    static {
        // 提前初始化字符串解码器
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static synchronized InMobiInitTask getInstance() {
        if (instance == null) {
            instance = new InMobiInitTask();
        }
        return instance;
    }

    protected InMobiInitTask() {
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public void doLoad(final Context context, Attribute attribute) {
        if (!(loaderConfig != null && !TextUtils.isEmpty(loaderConfig.getKey()))) {
            notifyLoadResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AdManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject consent = new JSONObject();
                try {
                    consent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    consent.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    consent.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    notifyLoadResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(context, loaderConfig.getKey(), consent, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (error != null) {
                            notifyLoadResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        notifyLoadResult(true, null);
                    }
                });
            }
        });
    }

    @Override
    public String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultValue() {
        try {
            return com.inmobi.sdk.InMobiSdk.getVersion();
        } catch (Exception e) {
            return "";
        }
    }

}
