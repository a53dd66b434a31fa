package com.ai.vip;

/** Drawable ids used by the in-app product screen. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int bg_consume_1 = R.drawable.bg_consume_1;
    public static final int bg_consume_2 = R.drawable.bg_consume_2;
    public static final int bg_consume_3 = R.drawable.bg_consume_3;
    public static final int bg_consume_4 = R.drawable.bg_consume_4;
    public static final int bg_consume_5 = R.drawable.bg_consume_5;
    public static final int indicator_active = R.drawable.indicator_active;
    public static final int indicator_inactive = R.drawable.indicator_inactive;
    public static final int shape_inapp_product_true = R.drawable.shape_inapp_product_true;
    public static final int shape_inapp_product_false = R.drawable.shape_inapp_product_false;
}
