package ads.nativead.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity生命周期回调接口
 * 
 * 将Activity的生命周期事件转交给实现类处理
 */
public interface ActivityLifecycle {
    
    /**
     * Activity销毁回调
     * 
     * @param activity 当前Activity实例
     */
    void onDestroy(Activity activity);
    
    /**
     * Activity状态恢复回调
     * 
     * @param savedInstanceState 保存的状态Bundle
     * @param activity 当前Activity实例
     */
    void onRestoreInstanceState(@NonNull Bundle savedInstanceState, Activity activity);
    
    /**
     * Activity状态保存回调
     * 
     * @param outState 用于保存状态的Bundle
     * @param activity 当前Activity实例
     */
    void onSaveInstanceState(@NonNull Bundle outState, Activity activity);
    
    /**
     * Activity启动回调
     * 
     * @param activity 当前Activity实例
     */
    void onStart(Activity activity);
    
    /**
     * Activity停止回调
     * 
     * @param activity 当前Activity实例
     */
    void onStop(Activity activity);
    
    /**
     * Activity重启回调
     * 
     * @param activity 当前Activity实例
     */
    void onRestart(Activity activity);
    
    /**
     * Activity新Intent回调
     * 
     * @param intent 新的Intent
     * @param activity 当前Activity实例
     */
    void onNewIntent(Intent intent, Activity activity);
    
    /**
     * Activity创建回调
     * 
     * @param savedInstanceState 保存的状态Bundle
     * @param activity 当前Activity实例
     */
    void onCreate(@Nullable Bundle savedInstanceState, Activity activity);
    
    /**
     * Activity暂停回调
     * 
     * @param activity 当前Activity实例
     */
    void onPause(Activity activity);
    
    /**
     * Activity恢复回调
     * 
     * @param activity 当前Activity实例
     */
    void onResume(Activity activity);

    /** After onCreate has finished (PromoActivity's page takes it; the others have nothing to do). */
    default void onPostCreate(@NonNull Bundle savedInstanceState, Activity activity) {
    }
}
