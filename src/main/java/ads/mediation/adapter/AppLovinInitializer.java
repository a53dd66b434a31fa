/*
 * Wraps AppLovin SDK start-up as a lazily created singleton InitTask shared by the banner and
 * rewarded adapters. doLoad hands the work to a background executor through InitRunnable, whose
 * SdkInitListener reports back through finishLoad. isAvailable asks the SDK whether it is already
 * initialized.
 */
package ads.mediation.adapter;

import sdk.core.runtime.base.module.loader.InitTask;
import app.sdk.sdk.core.model.Attribute;
import app.lifecycle.tracker.AppContext;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin SDK 初始化任务
 */
public class AppLovinInitializer extends InitTask {
    private static volatile AppLovinInitializer instance = null;

    protected AppLovinInitializer() {
    }

    static {
        // 触发字符串解码器的加载
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Synchronized so that adapters calling at the same time share one instance; the first call
     * creates it.
     */
    public static synchronized AppLovinInitializer getInstance() {
        if (instance == null) {
            instance = new AppLovinInitializer();
        }
        return instance;
    }

    @Override
    protected boolean isAvailable(Context context) {
        return AppLovinSdk.getInstance(context).isInitialized();
    }

    @Override
    public void doLoad(Context context, Attribute attribute) {
        // Returns at once; the result reaches finishLoad later, from SdkInitListener.
        AppContext.getExecutor().execute(new InitRunnable(this, context));
    }

    @Override
    public String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultValue() {
        return AppLovinSdk.VERSION;
    }

}
