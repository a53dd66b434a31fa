/*
 * Holds fixed int values under drawable-style names for other code to reference by field instead
 * of by raw number. Most fields are compile-time constants set where they are declared. Two fields
 * are instead blank finals filled in by the static initializer, so their values are read when the
 * class initialises rather than copied into the code that uses them.
 */
package com.dalvario.qrcode.recognition_qrcode;

/**
 * Final and never instantiated by the shown code; it only groups static int fields.
 */
public final class DrawableIds {
    public static final int common_google_signin_btn_icon_dark = 2131231001;
    public static final int common_full_open_on_phone = 2131231000;
    public static final int common_google_signin_btn_icon_disabled = 2131231005;
    public static final int common_google_signin_btn_icon_light_focused = 2131231007;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231004;
    public static final int common_google_signin_btn_icon_light = 2131231006;
    public static final int common_google_signin_btn_text_light = 2131231015;
    public static final int common_google_signin_btn_text_light_normal = 2131231017;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231003;
    public static final int notification_action_background = 2131231250;
    public static final int googleg_standard_color_18 = 2131231028;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231002;
    public static final int notification_template_icon_bg = 2131231258;
    public static final int notification_template_icon_low_bg = 2131231259;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231018;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231013;
    public static final int common_google_signin_btn_text_dark = 2131231010;
    public static final int notification_bg = 2131231251;
    public static final int notification_tile_bg = 2131231260;
    public static final int notification_bg_low_pressed = 2131231254;
    public static final int common_google_signin_btn_text_dark_focused = 2131231011;
    /**
     * Has no initializer here, so it is not a compile-time constant: callers read it at run time,
     * and it cannot be used as a switch case label.
     */
    public static final int bx_right_arrow;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231009;
    public static final int notification_bg_normal = 2131231255;
    public static final int notify_panel_notification_icon_bg = 2131231262;
    public static final int googleg_disabled_color_18 = 2131231027;
    public static final int common_google_signin_btn_text_disabled = 2131231014;
    public static final int notification_bg_low_normal = 2131231253;
    public static final int common_google_signin_btn_text_light_focused = 2131231016;
    public static final int notification_bg_normal_pressed = 2131231256;
    /**
     * Assigned in the static block below, like bx_right_arrow, with the same run-time read and no
     * use as a switch case label.
     */
    public static final int img_view_normal;
    public static final int notification_icon_background = 2131231257;
    public static final int common_google_signin_btn_text_dark_normal = 2131231012;
    public static final int notification_bg_low = 2131231252;
    public static final int common_google_signin_btn_icon_light_normal = 2131231008;

    static {
        // Each blank static final must be assigned exactly once in this block, or the class will
        // not compile.
        bx_right_arrow = 2131230987;
        img_view_normal = 2131231064;
    }
}
