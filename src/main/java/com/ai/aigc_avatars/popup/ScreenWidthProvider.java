/*
 * Lazy initializer that returns the display width in pixels from the application context's
 * resources. It runs once, when FloatWindowPresenter first needs the width.
 */
package com.ai.aigc_avatars.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.referrer.AppContextHolder;

final class ScreenWidthProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final ScreenWidthProvider INSTANCE = new ScreenWidthProvider();

    @Override
    public final Integer invoke() {
        return Integer.valueOf(AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels);
    }

    ScreenWidthProvider() {
        super(0);
    }
}
