package ads.nativead.bridge;

import ads.init.StringDecryptor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity生命周期委托实现类
 * 
 * 在onCreate时根据Intent中的标识选择实际的生命周期处理器：
 *   - AlternateActivityHandler：Intent携带匹配的标识时使用
 *   - SplashAdActivityHandler：其余情况使用
 * 
 * 之后的所有生命周期回调都转交给选中的处理器。
 */
public class ActivityLifecycleDelegate implements ActivityLifecycle {

    /**
     * Activity生命周期委托对象
     * 
     * 在onCreate中根据Intent标识设置的实际处理器
     */
    private ActivityLifecycle delegate;

    /**
     * Activity销毁回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onDestroy(Activity activity) {
        delegate.onDestroy(activity);
    }

    /**
     * Activity状态恢复回调
     * 
     * @param savedInstanceState 保存的状态Bundle
     * @param activity 当前Activity实例
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, Activity activity) {
        delegate.onRestoreInstanceState(savedInstanceState, activity);
    }

    /**
     * Activity状态保存回调
     * 
     * @param outState 保存状态的Bundle
     * @param activity 当前Activity实例
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, Activity activity) {
        delegate.onSaveInstanceState(outState, activity);
    }

    /**
     * Activity启动回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onStart(Activity activity) {
        delegate.onStart(activity);
    }

    /**
     * Activity停止回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onStop(Activity activity) {
        delegate.onStop(activity);
    }

    /**
     * Activity重启回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onRestart(Activity activity) {
        delegate.onRestart(activity);
    }

    /**
     * Activity新Intent回调
     * 
     * @param intent 新的Intent
     * @param activity 当前Activity实例
     */
    @Override
    public void onNewIntent(Intent intent, Activity activity) {
        delegate.onNewIntent(intent, activity);
    }

    /**
     * Activity创建回调
     * 
     * 根据Intent中的标识选择处理器，再将创建事件转交给它
     *                          
     * @param savedInstanceState 保存的状态Bundle
     * @param activity 当前Activity实例
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Activity activity) {
        if (activity.getIntent() != null && StringDecryptor.decode(new byte[]{}, new byte[]{})
                .equals(activity.getIntent().getStringExtra(StringDecryptor.decode(new byte[]{}, new byte[]{})))) {
            delegate = new adsdk.lib.ads.core.provider.PromoActivity();
        } else {
            delegate = new SplashAdActivityHandler();
        }
        delegate.onCreate(savedInstanceState, activity);
    }

    /**
     * Activity暂停回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onPause(Activity activity) {
        delegate.onPause(activity);
    }

    /**
     * Activity恢复回调
     * 
     * @param activity 当前Activity实例
     */
    @Override
    public void onResume(Activity activity) {
        delegate.onResume(activity);
    }
}
