/*
 * Lazy initializer for FloatWindowPresenter.presenter. Each invoke builds a new FloatingWindow,
 * and LazyKt.lazy calls it once per presenter.
 */
package com.ai.aigc_avatars.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloatingWindowFactory extends Lambda<FloatingWindow> implements Function0<FloatingWindow> {
    public static final FloatingWindowFactory INSTANCE = new FloatingWindowFactory();

    @Override
    public final FloatingWindow invoke() {
        return new FloatingWindow();
    }

    FloatingWindowFactory() {
        super(0);
    }
}
