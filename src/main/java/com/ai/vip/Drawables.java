package com.ai.vip;

/** Drawable ids used by the buy screen. */
public final class Drawables {
    private Drawables() {
    }

    public static final int bg_vip_product = R.drawable.bg_vip_product;
    public static final int bg_vip_product_selected = R.drawable.bg_vip_product_selected;
}
