package com.ai.aigc_avatars.popup;

import DoD.Oo.ODOPPoiPo.OOOO;
import DoD.Oo.PO8o8i.DoD_2;

/**
 * Supplies the FloatingWindow for FloatWindowPresenter. Every invoke call builds a new instance.
 */
final class FloatingWindowFactory extends DoD_2<FloatingWindow> implements OOOO<FloatingWindow> {
    public static final FloatingWindowFactory INSTANCE = new FloatingWindowFactory();

    @Override
    public final FloatingWindow invoke() {
        return new FloatingWindow();
    }

    FloatingWindowFactory() {
        super(0);
    }
}
