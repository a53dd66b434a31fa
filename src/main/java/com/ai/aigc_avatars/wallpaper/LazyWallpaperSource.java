/*
 * Proxy listener: the real NotificationLauncherListener comes from SourceFactory on the first show
 * call through Kotlin's synchronized lazy, and every later call reuses it.
 */
package com.ai.aigc_avatars.wallpaper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyWallpaperSource implements NotificationLauncherListener {
    private final Lazy lazySource = LazyKt.lazy(SourceFactory.INSTANCE);

    private final NotificationLauncherListener resolve() {
        return (NotificationLauncherListener) this.lazySource.getValue();
    }

    @Override
    public void show(NotificationPayload.Wallpaper wallpaper) {
        resolve().show(wallpaper);
    }
}
