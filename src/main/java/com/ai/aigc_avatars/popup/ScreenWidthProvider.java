package com.ai.aigc_avatars.popup;

import DoD.Oo.ODOPPoiPo.OOOO;
import DoD.Oo.PO8o8i.DoD_2;

import app.referrer.core.context.AppContextHolder;

final class ScreenWidthProvider extends DoD_2<Integer> implements OOOO<Integer> {
    public static final ScreenWidthProvider INSTANCE = new ScreenWidthProvider();

    @Override
    public final Integer invoke() {
        // Reads the width in pixels when invoke runs, so it reflects the orientation at that
        // moment.
        return Integer.valueOf(AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels);
    }

    ScreenWidthProvider() {
        super(0);
    }
}
