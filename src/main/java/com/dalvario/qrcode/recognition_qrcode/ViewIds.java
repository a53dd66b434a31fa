/*
 * Holds a fixed table of named int constants and nothing else: the class has no methods, and every
 * field is public, static and final, so other code reads them as ViewIds.name. Most fields are
 * initialised in their declarations with literals. That makes them compile-time constants, which
 * javac copies into each class that uses them, so a changed value only reaches those classes after
 * they are recompiled. Three fields, btn, img_view and root_view, get their values in the static
 * block instead, so reads of them go through this class at run time and they cannot be used as
 * switch case labels.
 */
package com.dalvario.qrcode.recognition_qrcode;

public final class ViewIds {
    /**
     * The 32 accessibility_custom_action_N values run from 2131361811 to 2131361842 in the string
     * order of their names, not in numeric order: _1 is 2131361812, _10 is 2131361813, and _2 only
     * comes at 2131361823, after _19.
     */
    public static final int accessibility_custom_action_0 = 2131361811;

    public static final int accessibility_custom_action_1 = 2131361812;

    public static final int accessibility_custom_action_10 = 2131361813;

    public static final int accessibility_custom_action_11 = 2131361814;

    public static final int accessibility_custom_action_12 = 2131361815;

    public static final int accessibility_custom_action_13 = 2131361816;

    public static final int accessibility_custom_action_14 = 2131361817;

    public static final int accessibility_custom_action_15 = 2131361818;

    public static final int accessibility_custom_action_16 = 2131361819;

    public static final int accessibility_custom_action_17 = 2131361820;

    public static final int accessibility_custom_action_18 = 2131361821;

    public static final int accessibility_custom_action_19 = 2131361822;

    public static final int accessibility_custom_action_2 = 2131361823;

    public static final int accessibility_custom_action_20 = 2131361824;

    public static final int accessibility_custom_action_21 = 2131361825;

    public static final int accessibility_custom_action_22 = 2131361826;

    public static final int accessibility_custom_action_23 = 2131361827;

    public static final int accessibility_custom_action_24 = 2131361828;

    public static final int accessibility_custom_action_25 = 2131361829;

    public static final int accessibility_custom_action_26 = 2131361830;

    public static final int accessibility_custom_action_27 = 2131361831;

    public static final int accessibility_custom_action_28 = 2131361832;

    public static final int accessibility_custom_action_29 = 2131361833;

    public static final int accessibility_custom_action_3 = 2131361834;

    public static final int accessibility_custom_action_30 = 2131361835;

    public static final int accessibility_custom_action_31 = 2131361836;

    public static final int accessibility_custom_action_4 = 2131361837;

    public static final int accessibility_custom_action_5 = 2131361838;

    public static final int accessibility_custom_action_6 = 2131361839;

    public static final int accessibility_custom_action_7 = 2131361840;

    public static final int accessibility_custom_action_8 = 2131361841;

    public static final int accessibility_custom_action_9 = 2131361842;

    /**
     * Sits one below accessibility_custom_action_0. Checked field by field, no two constants in
     * this class share a value, so each value names just one field; a new entry has to keep that
     * true.
     */
    public static final int accessibility_action_clickable_span = 2131361810;

    public static final int action_container = 2131361854;

    public static final int action_divider = 2131361856;

    public static final int action_image = 2131361857;

    public static final int action_text = 2131361864;

    public static final int actions = 2131361865;

    public static final int androidx_window_activity_scope = 2131361932;

    public static final int async = 2131361959;

    public static final int auto = 2131361960;

    public static final int blocking = 2131361975;

    /**
     * Declared without an initialiser, so as a blank static final it must be assigned exactly once
     * in the static block. Deleting its assignment there, or adding a second one, stops the class
     * from compiling.
     */
    public static final int btn;

    public static final int chronometer = 2131362013;

    public static final int dark = 2131362048;

    public static final int dialog_button = 2131362063;

    public static final int forever = 2131362131;

    public static final int icon = 2131362178;

    public static final int icon_group = 2131362179;

    public static final int icon_only = 2131362180;

    public static final int img_view;

    public static final int info = 2131362200;

    public static final int italic = 2131362205;

    public static final int light = 2131362233;

    public static final int line1 = 2131362234;

    public static final int line3 = 2131362235;

    public static final int locale = 2131362244;

    public static final int ltr = 2131362247;

    public static final int none = 2131362507;

    public static final int normal = 2131362508;

    public static final int notification_background = 2131362510;

    public static final int notification_main_column = 2131362511;

    public static final int notification_main_column_container = 2131362512;

    public static final int right_icon = 2131362587;

    public static final int right_side = 2131362588;

    public static final int root_view;

    public static final int rtl = 2131362595;

    public static final int standard = 2131362657;

    public static final int tag_accessibility_actions = 2131362679;

    public static final int tag_accessibility_clickable_spans = 2131362680;

    public static final int tag_accessibility_heading = 2131362681;

    public static final int tag_accessibility_pane_title = 2131362682;

    public static final int tag_on_apply_window_listener = 2131362683;

    public static final int tag_on_receive_content_listener = 2131362684;

    public static final int tag_on_receive_content_mime_types = 2131362685;

    public static final int tag_screen_reader_focusable = 2131362686;

    public static final int tag_state_description = 2131362687;

    public static final int tag_transition_group = 2131362688;

    public static final int tag_unhandled_key_event_manager = 2131362689;

    public static final int tag_unhandled_key_listeners = 2131362690;

    public static final int tag_window_insets_animation_callback = 2131362691;

    public static final int text = 2131362696;

    public static final int text2 = 2131362697;

    public static final int time = 2131362717;

    public static final int title = 2131362718;

    public static final int wide = 2131363113;

    /**
     * Declared last even though the values 2131361872 and 2131361873 fall between actions and
     * androidx_window_activity_scope, so the order of the fields says nothing about the order of
     * the values.
     */
    public static final int adjust_height = 2131361872;

    public static final int adjust_width = 2131361873;

    // Assigned at class init, so these ids are not compile-time constants
    static {
        // The three assignments do not depend on each other, so their order inside the block does
        // not matter.
        btn = 2131361987;
        img_view = 2131362192;
        root_view = 2131362591;
    }
}
