/*
 * Picks an executor for each call: the one the caller passes, or a default taken from the injected
 * Provider when that argument is null.
 */
package mlkit.common.concurrent;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

@KeepForSdk
public class ExecutorProvider {
    //一个Executor提供者，返回一个默认的Executor，当提供的Executor为空时使用
    private final Provider<? extends Executor> defaultExecutor;

    @RecentlyNonNull
    @KeepForSdk
    public Executor getExecutor(@Nullable Executor executor) {
        // The Provider is asked on every null call, so whether callers share one default executor
        // depends on that Provider.
        return executor != null ? executor : defaultExecutor.get();
    }

    public ExecutorProvider(@RecentlyNonNull Provider<? extends Executor> provider) {
        defaultExecutor = provider;
    }
}
