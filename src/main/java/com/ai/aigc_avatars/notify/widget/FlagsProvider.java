/*
 * Supplies, as a singleton no-argument Kotlin function, the PendingIntent flags chosen by API
 * level, which WidgetCoroutines computes lazily once.
 */
package com.ai.aigc_avatars.notify.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Build;

final class FlagsProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final FlagsProvider INSTANCE = new FlagsProvider();

    // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT from API 23 on, otherwise FLAG_UPDATE_CURRENT
    @Override 
    public final Integer invoke() {
        if (Build.VERSION.SDK_INT >= 23) {
            return 201326592;
        }
        return 134217728;
    }
    
    FlagsProvider() {
        // The 0 passed to Lambda is the arity, which matches Function0.
        super(0);
    }
}
