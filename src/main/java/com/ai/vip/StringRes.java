package com.ai.vip;

/** String ids used by the in-app product screen, the web page and the dialogs. */
public final class StringRes {
    private StringRes() {
    }

    public static final int buy_consume_credits = R.string.buy_consume_credits;
    public static final int day = R.string.day;
    public static final int month = R.string.month;
    public static final int week = R.string.week;
    public static final int year = R.string.year;
    public static final int restoreSuccessFully = R.string.restoreSuccessFully;
    public static final int restoreFail = R.string.restoreFail;
    public static final int guide_sub_dialog_free_des = R.string.guide_sub_dialog_free_des;
    public static final int guide_sub_dialog_free_des_singular = R.string.guide_sub_dialog_free_des_singular;
    public static final int guide_sub_dialog_free_price = R.string.guide_sub_dialog_free_price;
    public static final int guide_sub_dialog_detain_title1 = R.string.guide_sub_dialog_detain_title1;
    public static final int guide_sub_dialog_detain_price1 = R.string.guide_sub_dialog_detain_price1;
    public static final int guide_sub_dialog_detain_des1 = R.string.guide_sub_dialog_detain_des1;
}
