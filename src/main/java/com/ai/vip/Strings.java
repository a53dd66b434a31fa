package com.ai.vip;

/** String ids used by the buy screen. */
public final class Strings {
    private Strings() {
    }

    public static final int guide_sub_product_button_free = R.string.guide_sub_product_button_free;
    public static final int guide_sub_product_button = R.string.guide_sub_product_button;
    public static final int restoreSuccessFully = R.string.restoreSuccessFully;
    public static final int restoreFail = R.string.restoreFail;
    public static final int privacyPolicy = R.string.privacyPolicy;
    public static final int termOfUse = R.string.termOfUse;
    public static final int vip_description1 = R.string.vip_description1;
    public static final int vip_description2 = R.string.vip_description2;
    public static final int vip_description3 = R.string.vip_description3;
    public static final int vip_description4 = R.string.vip_description4;
    public static final int freeUseDes = R.string.freeUseDes;
    public static final int freeUse = R.string.freeUse;
    public static final int normalUseDes = R.string.normalUseDes;
}
