/*
 * Holds animation resource ids as named int constants, which SuperPrizeActivity passes to
 * overridePendingTransition when it opens its screen. Every field gets its value inline except
 * dialog_enter and dialog_exit, which the static block assigns, and each id's hex form is noted
 * beside it.
 */
package com.ai.vip;

/**
 * The class is final, so it cannot be subclassed, and its fields are read statically by their
 * names.
 */
public final class AnimRes {
    /**
     * Ids rise by one in declaration order from here, so abc_fade_out is abc_fade_in plus 1; the
     * trailing comment shows the same value in base 16.
     */
    public static final int abc_fade_in = 2130771968;           // @0x7f010000
    public static final int abc_fade_out = 2130771969;          // @0x7f010001
    public static final int abc_grow_fade_in_from_bottom = 2130771970; // @0x7f010002
    public static final int abc_popup_enter = 2130771971;       // @0x7f010003
    public static final int abc_popup_exit = 2130771972;        // @0x7f010004
    public static final int abc_shrink_fade_out_from_bottom = 2130771973; // @0x7f010005
    public static final int abc_slide_in_bottom = 2130771974;   // @0x7f010006
    public static final int abc_slide_in_top = 2130771975;      // @0x7f010007
    public static final int abc_slide_out_bottom = 2130771976;  // @0x7f010008
    public static final int abc_slide_out_top = 2130771977;     // @0x7f010009
    public static final int abc_tooltip_enter = 2130771978;     // @0x7f01000a
    public static final int abc_tooltip_exit = 2130771979;      // @0x7f01000b
    public static final int activity_back_in = 2130771980;      // @0x7f01000c
    public static final int activity_back_out = 2130771981;     // @0x7f01000d
    public static final int activity_in = 2130771982;           // @0x7f01000e
    public static final int activity_out = 2130771983;          // @0x7f01000f
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984; // @0x7f010010
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985; // @0x7f010011
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;        // @0x7f010012
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987; // @0x7f010013
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;// @0x7f010014
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;// @0x7f010015
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;    // @0x7f010016
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;   // @0x7f010017
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;// @0x7f010018
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;     // @0x7f010019
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;    // @0x7f01001a
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;// @0x7f01001b
    public static final int decelerate_factor_interpolator = 2130771996;   // @0x7f01001c
    public static final int decelerate_low_factor_interpolator = 2130771997;// @0x7f01001d
    public static final int design_bottom_sheet_slide_in = 2130771998;    // @0x7f01001e
    public static final int design_bottom_sheet_slide_out = 2130771999;   // @0x7f01001f
    public static final int design_snackbar_in = 2130772000;              // @0x7f010020
    public static final int design_snackbar_out = 2130772001;             // @0x7f010021
    /**
     * Because dialog_enter and dialog_exit are blank finals, they are not compile-time constants.
     * Code that reads them, such as the transition in SuperPrizeActivity, loads the value from
     * this class at run time rather than having it copied in.
     */
    public static final int dialog_enter;                                 // @0x7f010022
    public static final int dialog_exit;                                  // @0x7f010023
    /**
     * fade_in continues the run at 2130772004, so the two values the static block assigns fill the
     * slots 2130772002 and 2130772003.
     */
    public static final int fade_in = 2130772004;                         // @0x7f010024
    public static final int fade_out = 2130772005;                       // @0x7f010025
    public static final int fragment_fast_out_extra_slow_in = 2130772006; // @0x7f010026
    public static final int grow_from_bottom = 2130772007;              // @0x7f010027
    public static final int grow_from_bottomleft_to_topright = 2130772008; // @0x7f010028
    public static final int grow_from_bottomright_to_topleft = 2130772009; // @0x7f010029
    public static final int grow_from_top = 2130772010;                 // @0x7f01002a
    public static final int grow_from_topleft_to_bottomright = 2130772011; // @0x7f01002b
    public static final int grow_from_topright_to_bottomleft = 2130772012; // @0x7f01002c
    /**
     * The sequence jumps from 2130772012 to 2130772015 here. Neighbouring fields are therefore not
     * always one apart, and an id has to be read from its own field rather than worked out from a
     * neighbour.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772015;    // @0x7f01002f
    public static final int mtrl_bottom_sheet_slide_out = 2130772016;   // @0x7f010030
    public static final int mtrl_card_lowers_interpolator = 2130772017; // @0x7f010031
    public static final int scale_in_center = 2130772018;               // @0x7f010032
    public static final int scale_out_center = 2130772019;              // @0x7f010033
    public static final int shrink_from_bottom = 2130772020;           // @0x7f010034
    public static final int shrink_from_bottomleft_to_topright = 2130772021; // @0x7f010035
    public static final int shrink_from_bottomright_to_topleft = 2130772022; // @0x7f010036
    public static final int shrink_from_top = 2130772023;              // @0x7f010037
    public static final int shrink_from_topleft_to_bottomright = 2130772024; // @0x7f010038
    public static final int shrink_from_topright_to_bottomleft = 2130772025; // @0x7f010039
    public static final int tersearch_window_fade_in = 2130772026;     // @0x7f01003a
    public static final int tersearch_window_fade_out = 2130772027;    // @0x7f01003b

    static {
        // Java runs this block once when the class is initialized, before any read of dialog_enter
        // or dialog_exit, so callers see the assigned values and not the default zero.
        dialog_enter = 2130772002;
        dialog_exit = 2130772003;
    }
}
