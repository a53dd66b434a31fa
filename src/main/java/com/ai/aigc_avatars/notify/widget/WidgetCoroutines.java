/*
 * Provides two helpers that launch a coroutine in GlobalScope, one on the immediate main
 * dispatcher and one on the default compute pool, plus the cached PendingIntent flags used by
 * TemplateActivity.
 */
package com.ai.aigc_avatars.notify.widget;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class WidgetCoroutines {
    /**
     * LazyKt.lazy is synchronized by default, so FlagsProvider runs at most once even across
     * threads.
     */
    private static final Lazy flagsLazy = LazyKt.lazy(FlagsProvider.INSTANCE);
    
    // CoroutineStart.DEFAULT, as the launch default
    public static final Job launchOnMain(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The immediate main dispatcher runs the block at once when already on the main thread,
        // instead of posting it.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, block);
    }
    
    public static final Job launchCompute(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // GlobalScope jobs belong to no lifecycle and run until they finish or the returned Job is
        // cancelled.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, block);
    }
    
    public static final int getPendingIntentFlags() {
        return ((Number) flagsLazy.getValue()).intValue();
    }
}
