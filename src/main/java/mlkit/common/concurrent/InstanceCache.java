/*
 * Memoizes one value per key. Subclasses supply create, and get calls it only on a cache miss
 * while holding the map's lock, so concurrent gets for a key build at most one instance.
 */
package mlkit.common.concurrent;

import androidx.annotation.GuardedBy;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

@KeepForSdk
public abstract class InstanceCache<K, V> {

    //使用一个Map集合保存实例
    @GuardedBy("instances")
    private final Map<K, V> instances = new HashMap<>();

    @RecentlyNonNull
    @KeepForSdk
    protected abstract V create(@RecentlyNonNull K identifier);

    @RecentlyNonNull
    @KeepForSdk
    //如果缓存中包含这个ID，那么就将缓存中的实例返回，否则就创建它
    public V get(@RecentlyNonNull K identifier) {
        synchronized (instances) {
            V instance;
            // containsKey is checked rather than whether get returns null, so a cached null value
            // is returned instead of being created again.
            if (instances.containsKey(identifier)) {
                instance = instances.get(identifier);
            } else {
                // create runs while the lock is held, so a slow create stalls get calls for every
                // key in the meantime.
                instance = create(identifier);
                instances.put(identifier, instance);
            }
            return instance;
        }
    }
}
