/*
 * Declares one flat table of named int constants and nothing else: no methods, no mutable state
 * and no lookup from a number back to a name. Other code reads a value as ViewIds.name. Because
 * every field is static final and set from an int literal, it is a compile-time constant that
 * javac copies into each class that uses it, so a changed number only reaches callers that are
 * recompiled. Names are grouped loosely by prefix, but declaration order means nothing: the
 * numbers are not sorted, and several fields sit far from their numeric neighbours.
 */
package com.ai.vip;

/**
 * Marked final so no subclass can add or shadow fields behind the ViewIds name. Each field is a
 * constant expression, so it can serve as a case label in a switch. Two labels whose fields share
 * one number would then fail to compile, while a chain of if comparisons would quietly take the
 * first matching branch.
 */
public final class ViewIds {

    /**
     * Six consecutive numbers, 2131362157 through 2131362162, one per name. The suffixes 1 and 2
     * pair each kind, so guide2_period1 is 2131362159 and guide2_period2 is 2131362160. Swapping a
     * suffix swaps which number a caller gets, and the compiler cannot catch that.
     */
    public static final int guide2_auto_recommend1 = 2131362157;
    public static final int guide2_auto_recommend2 = 2131362158;
    public static final int guide2_period1 = 2131362159;
    public static final int guide2_period2 = 2131362160;
    public static final int guide2_price1 = 2131362161;
    public static final int guide2_price2 = 2131362162;

    //guide_line
    public static final int guide_margin_bottom = 2131362165;
    /**
     * With guide_margin_bottom above, these four take 2131362165 to 2131362168 in the name order
     * bottom, end, start, top. That run begins two steps past guide_line_start at 2131362164,
     * which is declared much lower in the class.
     */
    public static final int guide_margin_end = 2131362166;
    public static final int guide_margin_start = 2131362167;
    public static final int guide_margin_top = 2131362168;

    /**
     * These three are not contiguous: 2131362142, then 2131362153 and 2131362154. The ten numbers
     * between them belong to group_divider and the group_list_ fields declared further down, so a
     * new group_ field cannot simply take the next number after group_discount_views.
     */
    public static final int group_discount_views = 2131362142;
    public static final int group_no_product_views = 2131362153;
    public static final int group_original_price_views = 2131362154;

    /**
     * arc is 2131361957, one below asConfigured at 2131361958, which is declared among the
     * a-names. Nothing in Java stops two fields here from holding the same number. Before adding
     * or editing a value, search the class for it, because a duplicate would make two names
     * compare equal.
     */
    public static final int arc = 2131361957;

    /**
     * Upper-case names such as BOTTOM_END are ordinary int fields like the lower-case ones, and
     * the case means nothing to the compiler. BOTTOM_END and BOTTOM_START are 2131361793 and
     * 2131361794, the lowest values near the top of the table, and NO_DEBUG jumps to 2131361800.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int NO_DEBUG = 2131361800;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run 2131361802 to 2131361804 in name order. TOP_END
     * and TOP_START follow at 2131361807 and 2131361808, and accelerate continues at 2131361809.
     * In this stretch, upper-case names come ahead of lower-case ones, matching character-code
     * order.
     */
    public static final int SHOW_ALL = 2131361802;

    public static final int SHOW_PATH = 2131361803;

    public static final int SHOW_PROGRESS = 2131361804;

    public static final int TOP_END = 2131361807;

    public static final int TOP_START = 2131361808;

    public static final int accelerate = 2131361809;
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The 32 custom-action fields, suffixes 0 to 31, are numbered in the text order of their
     * suffixes, not numeric order. So _0 is 2131361811, _1 is 2131361812 and _10 is 2131361813,
     * and _2 only comes after _19, at 2131361823. Adding an index above 1 to the value of _0
     * therefore lands on the wrong field; read each value by its name.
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
     * actionDown, actionDownUp and actionUp take 2131361844 to 2131361846, ahead of action_bar at
     * 2131361847, because a capital letter has a lower character code than the underscore. The
     * same ordering recurs for several camelCase names further down.
     */
    public static final int actionDown = 2131361844;
    public static final int actionDownUp = 2131361845;
    public static final int actionUp = 2131361846;
    public static final int action_bar = 2131361847;
    public static final int action_bar_activity_content = 2131361848;
    public static final int action_bar_container = 2131361849;
    public static final int action_bar_root = 2131361850;
    public static final int action_bar_spinner = 2131361851;
    public static final int action_bar_subtitle = 2131361852;
    public static final int action_bar_title = 2131361853;
    public static final int action_container = 2131361854;
    public static final int action_context_bar = 2131361855;
    public static final int action_divider = 2131361856;
    public static final int action_image = 2131361857;
    public static final int action_menu_divider = 2131361858;
    public static final int action_menu_presenter = 2131361859;
    public static final int action_mode_bar = 2131361860;
    public static final int action_mode_bar_stub = 2131361861;
    /**
     * action_mode_close_button is 2131361862 and action_text is 2131361864, so the run skips
     * 2131361863. Adjacent names need not hold adjacent numbers, and no value should be worked out
     * by arithmetic from a neighbour.
     */
    public static final int action_mode_close_button = 2131361862;
    public static final int action_text = 2131361864;
    public static final int actions = 2131361865;
    public static final int activity_chooser_view_content = 2131361866;
    /**
     * add at 2131361871 is followed by alertTitle at 2131361925, a step of 54, another place where
     * neighbouring names are far apart in value.
     */
    public static final int add = 2131361871;
    public static final int alertTitle = 2131361925;
    public static final int aligned = 2131361926;
    public static final int allStates = 2131361928;
    public static final int animateToEnd = 2131361933;
    public static final int animateToStart = 2131361934;
    public static final int antiClockwise = 2131361935;
    public static final int anticipate = 2131361936;
    /**
     * asConfigured, 2131361958, continues directly from arc, which is declared near the upper-case
     * names rather than here.
     */
    public static final int asConfigured = 2131361958;
    public static final int async = 2131361959;
    public static final int auto = 2131361960;
    public static final int autoComplete = 2131361961;
    public static final int autoCompleteToEnd = 2131361962;
    public static final int autoCompleteToStart = 2131361963;
    public static final int automatic = 2131361964;

    /**
     * barrier, 2131361970, follows automatic at 2131361964, a gap of six.
     */
    public static final int barrier = 2131361970;

    public static final int baseline = 2131361971;

    public static final int bestChoice = 2131361974;

    public static final int blocking = 2131361975;

    public static final int bottom = 2131361976;

    public static final int bottom_sheet = 2131361977;

    public static final int bounce = 2131361978;

    /**
     * 领取按钮-id
     */
    public static final int btn_claim = 2131361988;
    /**
     * btn_give_up, 2131361989, sits one above btn_claim. The btn_ names come before buttonBuy at
     * 2131361990 because t precedes u.
     */
    public static final int btn_give_up = 2131361989;
    public static final int buttonBuy = 2131361990;
    public static final int buttonPanel = 2131361991;

    public static final int callMeasure = 2131361993;

    public static final int cancel_button = 2131361995;

    public static final int carryVelocity = 2131361996;
    public static final int center = 2131361997;
    public static final int centerCrop = 2131361998;
    public static final int centerInside = 2131361999;
    /**
     * clCardBg and clContinue, 2131362016 and 2131362017, are declared ahead of chain but are
     * numerically larger. chain through circle_progress_bar fill 2131362002 to 2131362015. The cl
     * fields, including clDialog and both product fields, then run 2131362016 to 2131362020,
     * before clear_text at 2131362021.
     */
    public static final int clCardBg = 2131362016;
    public static final int clContinue = 2131362017;

    public static final int chain = 2131362002;
    public static final int chain2 = 2131362003;

    public static final int checkbox = 2131362005;

    public static final int checked = 2131362006;
    public static final int chevron = 2131362007;
    public static final int chip = 2131362008;
    /**
     * chip1, chip2 and chip3 are consecutive, 2131362009 to 2131362011, between chip and
     * chip_group.
     */
    public static final int chip1 = 2131362009;
    public static final int chip2 = 2131362010;
    public static final int chip3 = 2131362011;
    public static final int chip_group = 2131362012;
    public static final int chronometer = 2131362013;
    public static final int circle_center = 2131362014;
    public static final int circle_progress_bar = 2131362015;
    public static final int clDialog = 2131362018;
    /**
     * 商品1
     */
    public static final int clProduct1 = 2131362019;

    /**
     * 商品2
     */
    public static final int clProduct2 = 2131362020;

    /**
     * clear_text at 2131362021 is followed by clockwise at 2131362024, skipping two numbers.
     */
    public static final int clear_text = 2131362021;

    public static final int clockwise = 2131362024;
    public static final int closeView = 2131362025;
    public static final int closest = 2131362026;

    public static final int compress = 2131362028;

    public static final int confirm_button = 2131362029;

    public static final int constraint = 2131362030;

    public static final int container = 2131362031;

    public static final int content = 2131362032;

    public static final int contentPanel = 2131362033;

    public static final int contiguous = 2131362034;

    public static final int continuousVelocity = 2131362036;

    public static final int coordinator = 2131362041;

    public static final int cos = 2131362042;

    public static final int counterclockwise = 2131362043;

    public static final int currentState = 2131362044;

    public static final int custom = 2131362045;

    public static final int customPanel = 2131362046;

    public static final int cut = 2131362047;

    /**
     * dataBinding, 2131362049, comes just before date_picker_actions, 2131362050, because the
     * capital B again sorts before the underscore.
     */
    public static final int dataBinding = 2131362049;

    public static final int date_picker_actions = 2131362050;

    public static final int decelerate = 2131362051;

    public static final int decelerateAndComplete = 2131362052;

    public static final int decor_content_parent = 2131362053;

    public static final int default_activity_button = 2131362054;

    public static final int deltaRelative = 2131362055;

    public static final int design_bottom_sheet = 2131362057;

    public static final int design_menu_item_action_area = 2131362058;

    public static final int design_menu_item_action_area_stub = 2131362059;

    public static final int design_menu_item_text = 2131362060;

    public static final int design_navigation_view = 2131362061;

    /**
     * dialog_button is 2131362063 and disjoint is 2131362071, leaving seven numbers between them.
     */
    public static final int dialog_button = 2131362063;

    public static final int disjoint = 2131362071;

    public static final int disposable = 2131362072;

    /**
     * The eight drag fields run 2131362073 to 2131362080 in alphabetical order: Anticlockwise,
     * Clockwise, Down, End, Left, Right, Start, Up.
     */
    public static final int dragAnticlockwise = 2131362073;

    public static final int dragClockwise = 2131362074;

    public static final int dragDown = 2131362075;

    public static final int dragEnd = 2131362076;

    public static final int dragLeft = 2131362077;

    public static final int dragRight = 2131362078;

    public static final int dragStart = 2131362079;

    public static final int dragUp = 2131362080;

    public static final int dropdown_editable = 2131362082;

    public static final int dropdown_menu = 2131362083;

    public static final int dropdown_noneditable = 2131362084;

    /**
     * easeIn, easeInOut and easeOut are consecutive at 2131362085 to 2131362087. easeIn sorts
     * before easeInOut because it is the shorter prefix.
     */
    public static final int easeIn = 2131362085;

    public static final int easeInOut = 2131362086;

    public static final int easeOut = 2131362087;

    public static final int east = 2131362088;

    public static final int edit_query = 2131362089;

    public static final int edittext_dropdown_editable = 2131362090;

    public static final int edittext_dropdown_noneditable = 2131362091;

    public static final int elastic = 2131362092;

    /**
     * The four empty_view fields take 2131362094 to 2131362097 in the order button, detail,
     * loading, title.
     */
    public static final int empty_view_button = 2131362094;

    public static final int empty_view_detail = 2131362095;

    public static final int empty_view_loading = 2131362096;

    public static final int empty_view_title = 2131362097;

    public static final int end = 2131362098;

    public static final int endToStart = 2131362099;

    public static final int error_retry_view = 2131362103;

    public static final int expand_activities_button = 2131362112;

    public static final int expanded_menu = 2131362113;

    public static final int fade = 2131362114;

    public static final int fill = 2131362115;

    public static final int filled = 2131362118;

    /**
     * fitCenter, fitEnd and fitStart run 2131362120 to 2131362122, while fitXY is 2131362124, one
     * number beyond the run.
     */
    public static final int fitCenter = 2131362120;

    public static final int fitEnd = 2131362121;

    public static final int fitStart = 2131362122;

    public static final int fitXY = 2131362124;

    public static final int fixed = 2131362125;

    public static final int flip = 2131362128;

    public static final int floating = 2131362129;

    public static final int fly_star = 2131362130;

    public static final int forever = 2131362131;
    /**
     * forever at 2131362131 and fragment_container_view_tag at 2131362133 are declared together
     * but are not adjacent in value.
     */
    public static final int fragment_container_view_tag = 2131362133;

    public static final int frost = 2131362134;

    public static final int fullscreen_header = 2131362135;

    public static final int ghost_view = 2131362136;

    public static final int ghost_view_holder = 2131362137;

    public static final int glide_custom_view_target_tag = 2131362138;

    public static final int gone = 2131362139;

    /**
     * group_divider, 2131362143, is the number right after group_discount_views near the top, so
     * that block cannot grow by one without a clash.
     */
    public static final int group_divider = 2131362143;

    /**
     * The six group_list_item fields run 2131362144 to 2131362149, the two tips fields are
     * 2131362150 and 2131362151, and the section header is 2131362152. Together they close the
     * range up to group_no_product_views at 2131362153.
     */
    public static final int group_list_item_accessoryView = 2131362144;
    public static final int group_list_item_detailTextView = 2131362145;
    public static final int group_list_item_holder_after_title = 2131362146;
    public static final int group_list_item_holder_before_accessory = 2131362147;
    public static final int group_list_item_imageView = 2131362148;
    public static final int group_list_item_textView = 2131362149;

    public static final int group_list_item_tips_dot = 2131362150;
    public static final int group_list_item_tips_new = 2131362151;

    public static final int group_list_section_header_textView = 2131362152;

    /**
     * guide_line_end and guide_line_start, 2131362163 and 2131362164, come just below the
     * guide_margin fields declared near the top. guideline, 2131362169, follows guide_margin_top
     * because the underscore sorts before l.
     */
    public static final int guide_line_end = 2131362163;
    public static final int guide_line_start = 2131362164;
    public static final int guideline = 2131362169;
    public static final int hardware = 2131362170;
    public static final int header_title = 2131362171;
    public static final int home = 2131362173;
    public static final int honorRequest = 2131362175;
    public static final int horizontal = 2131362176;
    public static final int horizontal_only = 2131362177;

    public static final int icon = 2131362178;
    public static final int icon_group = 2131362179;

    public static final int ignore = 2131362182;
    public static final int ignoreRequest = 2131362183;
    public static final int image = 2131362184;
    /**
     * indicatorContainer is 2131362199, though it is declared before immediateStop at 2131362193.
     * By value it belongs between incompressible at 2131362198 and info at 2131362200.
     */
    public static final int indicatorContainer = 2131362199;
    public static final int immediateStop = 2131362193;
    public static final int immersion_fits_layout_overlap = 2131362194;
    public static final int immersion_navigation_bar_view = 2131362195;
    public static final int immersion_status_bar_view = 2131362196;
    public static final int included = 2131362197;
    public static final int incompressible = 2131362198;
    public static final int info = 2131362200;

    public static final int invisible = 2131362203;

    public static final int inward = 2131362204;
    public static final int italic = 2131362205;

    public static final int item_touch_helper_previous_elevation = 2131362207;

    /**
     * ivListHeader, ivSaleLine and ivSelect run 2131362208 to 2131362210, directly before
     * iv_cancle at 2131362211.
     */
    public static final int ivListHeader = 2131362208;
    public static final int ivSaleLine = 2131362209;

    /**
     * 选中打钩按钮
     */
    public static final int ivSelect = 2131362210;

    /**
     * iv_cancle, 2131362211, and tv_cancel, 2131363058, are separate numbers with similar names.
     * Passing one where the other is expected still compiles, since both are plain ints.
     */
    public static final int iv_cancle = 2131362211;
    public static final int iv_close = 2131362212;
    public static final int iv_content = 2131362213;
    public static final int iv_discount = 2131362214;
    public static final int iv_img_bg = 2131362215;
    public static final int iv_product_container = 2131362218;
    public static final int iv_title = 2131362220;

    public static final int jumpToEnd = 2131362221;
    public static final int jumpToStart = 2131362222;
    public static final int labeled = 2131362223;
    public static final int layout = 2131362224;
    public static final int left = 2131362229;
    public static final int leftToRight = 2131362230;
    public static final int left_center = 2131362231;

    /**
     * line1 and line3 are 2131362234 and 2131362235, consecutive in value although the suffixes
     * skip 2.
     */
    public static final int line1 = 2131362234;
    public static final int line3 = 2131362235;
    public static final int linear = 2131362236;
    public static final int listMode = 2131362237;
    public static final int list_item = 2131362239;
    public static final int lite_browser_view = 2131362240;
    public static final int lite_webview = 2131362241;
    public static final int llTitle = 2131362242;

    public static final int lottie_layer_name = 2131362245;
    public static final int lottie_view = 2131362246;
    public static final int masked = 2131362249;
    public static final int match_constraint = 2131362250;
    public static final int match_parent = 2131362251;
    /**
     * The nineteen material_ fields from here through material_value_index hold the unbroken run
     * 2131362252 to 2131362270.
     */
    public static final int material_clock_display = 2131362252;
    public static final int material_clock_face = 2131362253;
    public static final int material_clock_hand = 2131362254;
    public static final int material_clock_period_am_button = 2131362255;
    public static final int material_clock_period_pm_button = 2131362256;
    public static final int material_clock_period_toggle = 2131362257;
    public static final int material_hour_text_input = 2131362258;
    public static final int material_hour_tv = 2131362259;
    public static final int material_label = 2131362260;
    public static final int material_minute_text_input = 2131362261;
    public static final int material_minute_tv = 2131362262;
    public static final int material_textinput_timepicker = 2131362263;
    public static final int material_timepicker_cancel_button = 2131362264;
    public static final int material_timepicker_container = 2131362265;
    public static final int material_timepicker_edit_text = 2131362266;
    public static final int material_timepicker_mode_button = 2131362267;
    public static final int material_timepicker_ok_button = 2131362268;
    public static final int material_timepicker_view = 2131362269;
    public static final int material_value_index = 2131362270;
    public static final int matrix = 2131362271;

    /**
     * message jumps to 2131362453 from matrix at 2131362271, a step of 182 between neighbouring
     * declarations.
     */
    public static final int message = 2131362453;

    public static final int middle = 2131362455;
    public static final int mini = 2131362456;
    public static final int mini_content_protection = 2131362457;
    public static final int month_grid = 2131362458;
    public static final int month_navigation_bar = 2131362459;
    public static final int month_navigation_fragment_toggle = 2131362460;
    public static final int month_navigation_next = 2131362461;
    public static final int month_navigation_previous = 2131362462;
    public static final int month_title = 2131362463;
    public static final int motion_base = 2131362464;
    /**
     * The 23 mtrl_ fields run without a break from 2131362468 to 2131362490.
     */
    public static final int mtrl_anchor_parent = 2131362468;
    public static final int mtrl_calendar_day_selector_frame = 2131362469;
    public static final int mtrl_calendar_days_of_week = 2131362470;
    public static final int mtrl_calendar_frame = 2131362471;
    public static final int mtrl_calendar_main_pane = 2131362472;
    public static final int mtrl_calendar_months = 2131362473;
    public static final int mtrl_calendar_selection_frame = 2131362474;
    public static final int mtrl_calendar_text_input_frame = 2131362475;
    public static final int mtrl_calendar_year_selector_frame = 2131362476;
    public static final int mtrl_card_checked_layer_id = 2131362477;
    public static final int mtrl_child_content_container = 2131362478;
    public static final int mtrl_internal_children_alpha_tag = 2131362479;
    public static final int mtrl_motion_snapshot_view = 2131362480;
    public static final int mtrl_picker_fullscreen = 2131362481;
    public static final int mtrl_picker_header = 2131362482;
    public static final int mtrl_picker_header_selection_text = 2131362483;
    public static final int mtrl_picker_header_title_and_selection = 2131362484;
    public static final int mtrl_picker_header_toggle = 2131362485;
    public static final int mtrl_picker_text_input_date = 2131362486;
    public static final int mtrl_picker_text_input_range_end = 2131362487;
    public static final int mtrl_picker_text_input_range_start = 2131362488;
    public static final int mtrl_picker_title_text = 2131362489;
    public static final int mtrl_view_tag_bottom_padding = 2131362490;
    public static final int multiply = 2131362491;
    /**
     * The six navigation_bar_item fields hold 2131362495 to 2131362500 in name order.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131362495;
    public static final int navigation_bar_item_icon_container = 2131362496;
    public static final int navigation_bar_item_icon_view = 2131362497;
    public static final int navigation_bar_item_labels_group = 2131362498;
    public static final int navigation_bar_item_large_label_view = 2131362499;
    public static final int navigation_bar_item_small_label_view = 2131362500;
    public static final int navigation_header_container = 2131362501;
    public static final int neverCompleteToEnd = 2131362503;
    public static final int neverCompleteToStart = 2131362504;
    public static final int noState = 2131362506;
    public static final int none = 2131362507;
    public static final int normal = 2131362508;
    public static final int north = 2131362509;
    public static final int notification_background = 2131362510;
    public static final int notification_main_column = 2131362511;
    public static final int notification_main_column_container = 2131362512;
    public static final int off = 2131362513;
    public static final int on = 2131362514;
    public static final int onAttachStateChangeListener = 2131362515;
    public static final int onDateChanged = 2131362516;
    /**
     * 商品列表
     */
    public static final int rvVipPrices = 2131362596;
    /**
     * outline, 2131362519, continues the o-names after onDateChanged at 2131362516. rvVipPrices,
     * declared between them, belongs by value at 2131362596, between row_index_key at 2131362594
     * and save_non_transition_alpha at 2131362597.
     */
    public static final int outline = 2131362519;
    public static final int outward = 2131362520;
    public static final int overshoot = 2131362521;
    public static final int packed = 2131362522;
    public static final int parallax = 2131362523;
    public static final int parent = 2131362524;
    public static final int parentPanel = 2131362525;
    public static final int parentRelative = 2131362526;
    public static final int parent_matrix = 2131362527;
    public static final int password_toggle = 2131362530;

    public static final int path = 2131362531;
    public static final int pathRelative = 2131362532;
    public static final int percent = 2131362534;
    public static final int pin = 2131362537;
    public static final int position = 2131362538;
    public static final int postLayout = 2131362539;
    /**
     * product_container, 2131362543, is declared before productView but is one higher, since
     * productView with its capital V sorts first.
     */
    public static final int product_container = 2131362543;
    public static final int productView = 2131362542;
    public static final int progress_bar = 2131362545;
    public static final int progress_circular = 2131362546;
    public static final int progress_horizontal = 2131362547;
    public static final int progress_indicator = 2131362548;
    /**
     * The qmui_ fields, twenty-two in all down to qmui_window_inset_keyboard_area_consumer, run
     * from 2131362549 to 2131362570 without a break across the blank lines.
     */
    public static final int qmui_bottom_sheet_cancel = 2131362549;
    public static final int qmui_bottom_sheet_title = 2131362550;
    public static final int qmui_click_debounce_action = 2131362551;
    public static final int qmui_click_timestamp = 2131362552;
    public static final int qmui_dialog_content_id = 2131362553;
    public static final int qmui_dialog_edit_input = 2131362554;
    public static final int qmui_dialog_edit_right_icon = 2131362555;
    public static final int qmui_dialog_operator_layout_id = 2131362556;
    public static final int qmui_dialog_title_id = 2131362557;
    public static final int qmui_do_not_intercept_keyboard_inset = 2131362558;
    public static final int qmui_popup_close_btn_id = 2131362559;
    public static final int qmui_skin_adapter = 2131362560;
    public static final int qmui_skin_apply_listener = 2131362561;
    public static final int qmui_skin_current = 2131362562;
    public static final int qmui_skin_default_attr_provider = 2131362563;
    public static final int qmui_skin_skip_for_maker = 2131362564;
    public static final int qmui_skin_value = 2131362565;
    public static final int qmui_tab_segment_item_id = 2131362566;

    public static final int qmui_topbar_item_left_back = 2131362567;
    public static final int qmui_view_can_not_cache_tag = 2131362568;
    public static final int qmui_view_offset_helper = 2131362569;

    public static final int qmui_window_inset_keyboard_area_consumer = 2131362570;
    /**
     * restoreView, 2131362578, is declared before radio at 2131362571 but belongs numerically
     * between restart at 2131362577 and reverse at 2131362579.
     */
    public static final int restoreView = 2131362578;
    public static final int radio = 2131362571;
    public static final int rectangles = 2131362573;
    public static final int restart = 2131362577;
    public static final int reverse = 2131362579;
    public static final int reverseSawtooth = 2131362580;
    public static final int right = 2131362585;
    public static final int rightToLeft = 2131362586;
    public static final int right_icon = 2131362587;
    public static final int right_side = 2131362588;
    public static final int rounded = 2131362593;
    public static final int row_index_key = 2131362594;
    /**
     * rlvConsume, 2131362590, sits in value between right_side at 2131362588 and rounded at
     * 2131362593, though it is declared after row_index_key.
     */
    public static final int rlvConsume = 2131362590;
    public static final int save_non_transition_alpha = 2131362597;
    public static final int save_overlay_view = 2131362598;
    public static final int sawtooth = 2131362599;
    public static final int scale = 2131362600;
    public static final int screen = 2131362602;
    public static final int scrollIndicatorDown = 2131362604;
    public static final int scrollIndicatorUp = 2131362605;
    public static final int scrollView = 2131362606;
    public static final int scrollable = 2131362608;
    public static final int search_badge = 2131362609;
    public static final int search_bar = 2131362610;
    public static final int search_button = 2131362611;
    public static final int search_close_btn = 2131362612;
    public static final int search_edit_frame = 2131362613;
    public static final int search_go_btn = 2131362614;
    public static final int search_mag_icon = 2131362615;
    public static final int search_plate = 2131362616;
    public static final int search_src_text = 2131362617;
    public static final int search_voice_btn = 2131362618;
    /**
     * The five search_web_permission fields take 2131362619 to 2131362623 in the name order
     * cancel, confirm, desc, layout, title.
     */
    public static final int search_web_permission_cancel = 2131362619;
    public static final int search_web_permission_confirm = 2131362620;
    public static final int search_web_permission_desc = 2131362621;
    public static final int search_web_permission_layout = 2131362622;
    public static final int search_web_permission_title = 2131362623;
    public static final int select_dialog_listview = 2131362624;
    public static final int selected = 2131362625;
    public static final int selection_type = 2131362626;
    public static final int sharedValueSet = 2131362627;
    public static final int sharedValueUnset = 2131362628;
    public static final int shortcut = 2131362629;
    public static final int sin = 2131362635;
    public static final int skipped = 2131362637;
    public static final int slide = 2131362638;
    public static final int snackbar_action = 2131362639;
    public static final int snackbar_text = 2131362640;
    public static final int software = 2131362643;
    public static final int south = 2131362644;
    public static final int spacer = 2131362645;
    public static final int special_effects_controller_view_tag = 2131362646;
    public static final int spline = 2131362648;
    public static final int split_action_bar = 2131362649;
    public static final int spread = 2131362650;
    public static final int spread_inside = 2131362651;
    public static final int spring = 2131362652;
    public static final int square = 2131362653;
    public static final int src_atop = 2131362654;
    public static final int src_in = 2131362655;
    public static final int src_over = 2131362656;
    public static final int standard = 2131362657;
    public static final int start = 2131362658;
    public static final int startHorizontal = 2131362659;
    public static final int startToEnd = 2131362660;
    public static final int startVertical = 2131362661;
    public static final int staticLayout = 2131362665;
    public static final int staticPostLayout = 2131362666;
    public static final int status_bar = 2131362667;
    public static final int stop = 2131362670;
    public static final int stretch = 2131362671;
    public static final int submenuarrow = 2131362672;
    public static final int submit_area = 2131362673;
    public static final int switcher = 2131362676;
    /**
     * The thirteen tag_ fields run 2131362679 to 2131362691. tabMode, declared after them, is
     * lower at 2131362677 because b sorts before g.
     */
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
    public static final int tabMode = 2131362677;
    public static final int text = 2131362696;
    public static final int text2 = 2131362697;
    public static final int textSpacerNoButtons = 2131362699;
    public static final int textSpacerNoTitle = 2131362700;

    public static final int textWatcher = 2131362703;
    /**
     * The four test_ fields, 2131362692 to 2131362695, are declared after textWatcher at
     * 2131362703. By value they fall between the last tag_ field at 2131362691 and text at
     * 2131362696.
     */
    public static final int test_checkbox_android_button_tint = 2131362692;
    public static final int test_checkbox_app_button_tint = 2131362693;
    public static final int test_radiobutton_android_button_tint = 2131362694;
    public static final int test_radiobutton_app_button_tint = 2131362695;
    /**
     * The three text_input icon fields run 2131362704 to 2131362706, and the six textinput fields
     * below continue at 2131362710 through 2131362715.
     */
    public static final int text_input_end_icon = 2131362704;
    public static final int text_input_error_icon = 2131362705;
    public static final int text_input_start_icon = 2131362706;
    public static final int textinput_counter = 2131362710;
    public static final int textinput_error = 2131362711;
    public static final int textinput_helper_text = 2131362712;
    public static final int textinput_placeholder = 2131362713;
    public static final int textinput_prefix_text = 2131362714;
    public static final int textinput_suffix_text = 2131362715;
    public static final int time = 2131362717;

    /**
     * 普通title
     */
    public static final int tvTitle = 2131363055;

    /**
     * title描述
     */
    public static final int tv_title_describe = 2131363081;
    /**
     * titleDividerNoCustom, 2131362719, is one above title at 2131362718, which is declared after
     * it. The documented tvTitle and tv_title_describe just above belong to the far higher tv
     * range, at 2131363055 and 2131363081.
     */
    public static final int titleDividerNoCustom = 2131362719;

    public static final int title = 2131362718;
    public static final int title_bar_layout = 2131362720;
    public static final int title_template = 2131362721;

    public static final int titlebar_left = 2131362723;
    public static final int titlebar_text = 2131362724;

    public static final int toolbar_home = 2131362727;
    public static final int toolbar_menu_items = 2131362728;
    public static final int toolbar_text = 2131362729;
    public static final int top = 2131362731;
    public static final int topPanel = 2131362732;
    /**
     * x_left and x_right, 2131363123 and 2131363124, sit just below zero_corner_chip at
     * 2131363125, not near the fields declared around them.
     */
    public static final int x_left = 2131363123;
    public static final int x_right = 2131363124;
    /**
     * tv_bottom_tips, 2131363056, is the number right after tvTitle at 2131363055. The camelCase
     * tv fields and the underscore tv fields therefore form one continuous range.
     */
    public static final int tv_bottom_tips = 2131363056;
    public static final int touch_outside = 2131362733;
    public static final int transition_current_scene = 2131362736;
    public static final int transition_layout_save = 2131362737;
    public static final int transition_position = 2131362738;
    public static final int transition_scene_layoutid_cache = 2131362739;
    public static final int transition_transform = 2131362740;
    public static final int triangle = 2131362741;
    /**
     * tv_title, 2131363080, and tvTitle, 2131363055, are different numbers. tv_title_describe
     * takes the next value, 2131363081.
     */
    public static final int tv_title = 2131363080;

    public static final int type_circle = 2131363083;
    public static final int type_rect = 2131363084;

    public static final int unchecked = 2131363089;
    /**
     * vLine分割线
     */
    public static final int vLine = 2131363095;
    public static final int uniform = 2131363091;
    public static final int unlabeled = 2131363092;

    public static final int up = 2131363093;
    /**
     * v_line, 2131363096, differs from vLine, 2131363095, by one. The two names read alike but
     * never compare equal.
     */
    public static final int v_line = 2131363096;
    public static final int vertical = 2131363097;
    public static final int vertical_only = 2131363098;
    public static final int viewPager = 2131363100;
    public static final int view_offset_helper = 2131363102;

    public static final int view_transition = 2131363104;
    /**
     * The four view_tree fields run 2131363105 to 2131363108 in name order.
     */
    public static final int view_tree_lifecycle_owner = 2131363105;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363106;
    public static final int view_tree_saved_state_registry_owner = 2131363107;
    public static final int view_tree_view_model_store_owner = 2131363108;
    public static final int visible = 2131363109;
    public static final int visible_removing_fragment_view_tag = 2131363110;

    public static final int west = 2131363111;

    public static final int withinBounds = 2131363115;

    /**
     * wrap, wrap_content and wrap_content_constrained are consecutive, 2131363116 to 2131363118.
     */
    public static final int wrap = 2131363116;
    public static final int wrap_content = 2131363117;
    public static final int wrap_content_constrained = 2131363118;

    public static final int zero_corner_chip = 2131363125;
    /**
     * The camelCase tv fields from here down to tvPricePerDay cover every number from 2131363039
     * to 2131363054, but not in declaration order. tvContent, the lowest, appears after
     * tvPriceDes, and tvPricePerDay at 2131363048 fills the slot between tvPriceDes and
     * tvPrivacyPolicy.
     */
    public static final int tvContinue = 2131363040;
    public static final int tvCredits = 2131363041;
    public static final int tvDes = 2131363042;
    public static final int tvDiscount = 2131363043;
    public static final int tvFree1 = 2131363044;
    public static final int tvFree2 = 2131363045;
    public static final int tvFreeTrial = 2131363046;
    public static final int tvPriceDes = 2131363047;
    public static final int tvContent = 2131363039;
    public static final int tvPrivacyPolicy = 2131363049;
    public static final int tvProductMonth = 2131363050;
    public static final int tvProductPrice = 2131363051;
    public static final int tvProductTitle = 2131363052;
    public static final int tvSpecialOffer = 2131363053;
    public static final int tvTermsOfUse = 2131363054;
    public static final int tvPricePerDay = 2131363048;

    /**
     * 关闭按钮
     */
    public static final int tv_cancel = 2131363058;
    /**
     * tv_cancel_hint and tv_des, 2131363059 and 2131363060, directly follow tv_cancel at
     * 2131363058.
     */
    public static final int tv_cancel_hint = 2131363059;
    public static final int tv_des = 2131363060;

    public static final int tv_discount_auto_renewable = 2131363062;

    /**
     * tv_discount_cycle and tv_discount_details_des are 2131363063 and 2131363064. They sit
     * between tv_discount_auto_renewable at 2131363062 and the discounted price at 2131363065.
     */
    public static final int tv_discount_cycle = 2131363063;
    public static final int tv_discount_details_des = 2131363064;
    /**
     * 折后价格
     */
    public static final int tv_discount_price = 2131363065;
    /**
     * tv_loading and tv_no_product, 2131363067 and 2131363068, sit between the discount fields and
     * the original-price fields.
     */
    public static final int tv_loading = 2131363067;
    public static final int tv_no_product = 2131363068;
    /**
     * tv_original_auto_renewable, 2131363069, is one below tv_original_price at 2131363070.
     */
    public static final int tv_original_auto_renewable = 2131363069;
    /**
     * "原价"
     */
    public static final int tv_original_price = 2131363070;
    public static final int tv_privacy_policy = 2131363071;
    /**
     * tv_subscription_cycle, 2131363074, is three above tv_privacy_policy. tv_sure and
     * tv_terms_of_use follow at 2131363075 and 2131363077.
     */
    public static final int tv_subscription_cycle = 2131363074;
    public static final int tv_sure = 2131363075;
    public static final int tv_terms_of_use = 2131363077;

    /**
     * tv_text2 and tv_text3, 2131363078 and 2131363079, lead straight into tv_title at 2131363080;
     * the name suffixes begin at 2.
     */
    public static final int tv_text2 =  2131363078;
    public static final int tv_text3 =  2131363079;
}
