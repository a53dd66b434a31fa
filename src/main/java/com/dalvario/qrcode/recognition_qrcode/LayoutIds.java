/*
 * Holds fixed int values under layout-style names. All of them are compile-time constants except
 * qr_image, which the static block assigns.
 */
package com.dalvario.qrcode.recognition_qrcode;

public final class LayoutIds {
    public static final int notification_template_custom_big = 2131558609;
    public static final int notification_template_part_time = 2131558615;
    public static final int notification_template_part_chronometer = 2131558614;
    public static final int notification_template_icon_group = 2131558610;
    public static final int notification_action_tombstone = 2131558602;
    public static final int custom_dialog = 2131558460;
    public static final int notification_action = 2131558601;
    /**
     * Left blank here and set in the static initializer, so other classes read its value at run
     * time rather than getting it inlined when compiled.
     */
    public static final int qr_image;

    static {
        qr_image = 2131558620;
    }
}
