package com.ai.vip;

/** Layout ids of the VIP screens and dialogs. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_buy_vip = R.layout.activity_buy_vip;
    public static final int activity_guide_vip = R.layout.activity_guide_vip;
    public static final int activity_guide_vip2 = R.layout.activity_guide_vip2;
    public static final int activity_inapp_product = R.layout.activity_inapp_product;
    public static final int activity_super_prize = R.layout.activity_super_prize;
    public static final int adapter_product_empty = R.layout.adapter_product_empty;
    public static final int adapter_space_item = R.layout.adapter_space_item;
    public static final int dialog_detain = R.layout.dialog_detain;
    public static final int dialog_free = R.layout.dialog_free;
    public static final int dialog_guide_retain = R.layout.dialog_guide_retain;
    public static final int item_viewpager = R.layout.item_viewpager;
}
