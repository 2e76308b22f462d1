/*
 * Holds a fixed table of int identifiers, one public static final field per named entry, so other
 * code can refer to an entry by name rather than by its number. The values climb by one from line
 * to line in the order the names are sorted as text, starting at 0x7f080006 and ending at
 * 0x7f080243. Most fields carry their value in the declaration. Twenty-seven are declared blank
 * and get their value in the static block near the end, which runs once when the class is
 * initialized. The class keeps no other state and has no methods, so the only thing callers do is
 * read these fields.
 */
package bric.blueberry.app;

/**
 * Being final, with only a private constructor, the class cannot be subclassed or instantiated, so
 * its fields are reached only through the class name, as in R$drawable.bg_seat.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the table. The next line holds 0x7f080007, and the run continues
   * upward by one per line. A field like this, a final int set by a constant expression, is a Java
   * compile-time constant. Its number is copied into any code that reads it when that code is
   * compiled, so changing the value here has no effect on such code until it is recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  /**
   * Names are ordered character by character, not by meaning. "abc_btn_check_material" comes
   * before "abc_btn_check_to_on_mtrl_000" because 'm' sorts before 't', and so it gets the smaller
   * value, 0x7f080009 against 0x7f08000a.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  /**
   * Digits in a name are compared as characters, not as numbers. "00001" sorts before "00012",
   * which gives 0x7f080011 and 0x7f080012 here.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  /**
   * The entries ending in dark and light sit side by side because of the sort. Each pair differs
   * by one, for example 0x7f08002c and 0x7f08002d on this line and the next.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_material = 0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  public static final int abc_list_focused_holo = 0x7f080030;
  public static final int abc_list_longpressed_holo = 0x7f080031;
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  public static final int abc_list_selector_holo_light = 0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  public static final int abc_ratingbar_material = 0x7f08003d;
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  public static final int abc_seekbar_track_material = 0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  /**
   * This is the last of the abc_ run, at 0x7f080059. The following entries continue at 0x7f08005a
   * without a gap.
   */
  public static final int abc_vector_test = 0x7f080059;
  public static final int avd_hide_password = 0x7f08005a;
  public static final int avd_show_password = 0x7f08005b;
  public static final int bar_back = 0x7f08005c;
  public static final int bg_1v1_guide_tip = 0x7f08005d;
  /**
   * This is a blank final with no value at the declaration; the static block sets it to
   * 0x7f08005e. That number fills the slot between 0x7f08005d on the line above and 0x7f08005f on
   * the line below. Because it is not a compile-time constant, it is not copied into callers,
   * cannot appear as a switch case label or an annotation value, and reading it forces this class
   * to be initialized first.
   */
  public static final int bg_bottom_em;
  public static final int bg_bottom_mask = 0x7f08005f;
  public static final int bg_btn_app = 0x7f080060;
  public static final int bg_btn_black = 0x7f080061;
  public static final int bg_btn_create_room = 0x7f080062;
  public static final int bg_btn_dark = 0x7f080063;
  public static final int bg_btn_exhibit_follow = 0x7f080064;
  public static final int bg_btn_follow = 0x7f080065;
  public static final int bg_btn_follow_gray = 0x7f080066;
  public static final int bg_btn_follow_primary = 0x7f080067;
  public static final int bg_btn_follows_red = 0x7f080068;
  public static final int bg_btn_gradient = 0x7f080069;
  public static final int bg_btn_gray = 0x7f08006a;
  public static final int bg_btn_login = 0x7f08006b;
  public static final int bg_btn_opt = 0x7f08006c;
  public static final int bg_btn_publish = 0x7f08006d;
  public static final int bg_btn_red = 0x7f08006e;
  public static final int bg_btn_round_blue = 0x7f08006f;
  public static final int bg_btn_round_green = 0x7f080070;
  public static final int bg_btn_round_green_s = 0x7f080071;
  public static final int bg_btn_round_red = 0x7f080072;
  public static final int bg_btn_round_white_transparent_s = 0x7f080073;
  public static final int bg_btn_transparent = 0x7f080074;
  /**
   * This field and the next are blank finals. The static block fills them with 0x7f080075 and
   * 0x7f080076, which fit between 0x7f080074 above and 0x7f080077 below.
   */
  public static final int bg_btn_u_call_a;
  public static final int bg_btn_u_call_v;
  public static final int bg_btn_u_im = 0x7f080077;
  public static final int bg_btn_u_inroom = 0x7f080078;
  public static final int bg_btn_white_transparent = 0x7f080079;
  public static final int bg_call_opt_l = 0x7f08007a;
  public static final int bg_call_opt_r = 0x7f08007b;
  public static final int bg_chat_v_shadow = 0x7f08007c;
  public static final int bg_circle_w = 0x7f08007d;
  public static final int bg_contribution_v4_green_s = 0x7f08007e;
  public static final int bg_contribution_white_s = 0x7f08007f;
  public static final int bg_creating_room = 0x7f080080;
  public static final int bg_dark_mask = 0x7f080081;
  public static final int bg_dialog_light = 0x7f080082;
  public static final int bg_draw1 = 0x7f080083;
  public static final int bg_draw13 = 0x7f080084;
  public static final int bg_draw15 = 0x7f080085;
  public static final int bg_edit_line = 0x7f080086;
  public static final int bg_edt_conversation = 0x7f080087;
  public static final int bg_edt_gray = 0x7f080088;
  public static final int bg_edt_round_gray = 0x7f080089;
  public static final int bg_exhibit = 0x7f08008a;
  public static final int bg_exhibit_detail_bottom = 0x7f08008b;
  public static final int bg_flow_gradient = 0x7f08008c;
  public static final int bg_full_mic = 0x7f08008d;
  /**
   * This blank final receives 0x7f08008e in the static block. It sits just ahead of bg_gift_label
   * at 0x7f08008f, because the shorter name sorts first.
   */
  public static final int bg_gift;
  public static final int bg_gift_label = 0x7f08008f;
  public static final int bg_gradient = 0x7f080090;
  public static final int bg_im_box_another = 0x7f080091;
  public static final int bg_im_box_my = 0x7f080092;
  public static final int bg_im_item_gift = 0x7f080093;
  public static final int bg_im_sys_temp = 0x7f080094;
  public static final int bg_inner_tab = 0x7f080095;
  public static final int bg_input_light = 0x7f080096;
  /**
   * The divider suffixes sort as text: "1", "12", "16", "4", "8". So the values run from
   * 0x7f080097 for divider1 to 0x7f08009b for divider8, in that order, not in numeric order.
   */
  public static final int bg_item_divider1 = 0x7f080097;
  public static final int bg_item_divider12 = 0x7f080098;
  /**
   * This blank final gets 0x7f080099 in the static block, between divider12 at 0x7f080098 and
   * divider4 at 0x7f08009a. Any switch that must match this value has to use if/else instead,
   * because a case label needs a constant.
   */
  public static final int bg_item_divider16;
  public static final int bg_item_divider4 = 0x7f08009a;
  public static final int bg_item_divider8 = 0x7f08009b;
  public static final int bg_item_rank = 0x7f08009c;
  /**
   * This blank final gets 0x7f08009d from the static block. That keeps it one below
   * bg_item_square_box at 0x7f08009e, which extends the same name.
   */
  public static final int bg_item_square;
  public static final int bg_item_square_box = 0x7f08009e;
  public static final int bg_jd_picker = 0x7f08009f;
  public static final int bg_live_indicator = 0x7f0800a0;
  public static final int bg_my_room_flag = 0x7f0800a1;
  /**
   * This blank final gets 0x7f0800a2 from the static block, between bg_my_room_flag at 0x7f0800a1
   * and bg_promo at 0x7f0800a3.
   */
  public static final int bg_placeholder;
  public static final int bg_promo = 0x7f0800a3;
  public static final int bg_room_action = 0x7f0800a4;
  public static final int bg_room_action_rect = 0x7f0800a5;
  public static final int bg_room_action_round = 0x7f0800a6;
  public static final int bg_room_announce = 0x7f0800a7;
  public static final int bg_room_chat = 0x7f0800a8;
  /**
   * This blank final gets 0x7f0800a9 from the static block. The run of room entries around it
   * stays unbroken, from 0x7f0800a8 through 0x7f0800aa.
   */
  public static final int bg_room_im_pub;
  public static final int bg_room_input = 0x7f0800aa;
  public static final int bg_search_lite = 0x7f0800ab;
  /**
   * This blank final gets 0x7f0800ac from the static block, after bg_search_lite at 0x7f0800ab and
   * before bg_select_bound_red at 0x7f0800ad.
   */
  public static final int bg_seat;
  public static final int bg_select_bound_red = 0x7f0800ad;
  public static final int bg_select_round_gray = 0x7f0800ae;
  public static final int bg_selector_button = 0x7f0800af;
  /**
   * This blank final gets 0x7f0800b0 from the static block. It opens the tag entries, whose values
   * continue through 0x7f0800b5 for bg_tag_r.
   */
  public static final int bg_tag_blue;
  public static final int bg_tag_item = 0x7f0800b1;
  public static final int bg_tag_item_sq = 0x7f0800b2;
  /**
   * The four tag fields from here and the three tree fields below are all blank finals. The static
   * block assigns them 0x7f0800b3 through 0x7f0800b8 in a row. They are interleaved by sort order
   * with the constants at 0x7f0800b1 and 0x7f0800b2 just above.
   */
  public static final int bg_tag_pink;
  public static final int bg_tag_purple;
  public static final int bg_tag_r;
  public static final int bg_tree_center;
  public static final int bg_tree_left;
  public static final int bg_tree_right;
  public static final int bg_user_banner = 0x7f0800b9;
  public static final int bg_user_banner2 = 0x7f0800ba;
  /**
   * This blank final gets 0x7f0800bb from the static block, between the banner at 0x7f0800ba and
   * bg_user_selected at 0x7f0800bc.
   */
  public static final int bg_user_join;
  public static final int bg_user_selected = 0x7f0800bc;
  public static final int bg_v_set_price = 0x7f0800bd;
  public static final int bg_v_set_price_b = 0x7f0800be;
  public static final int bg_wallet_sum = 0x7f0800bf;
  public static final int bg_window_white = 0x7f0800c0;
  /**
   * A double underscore sorts before the letters that follow in other names. That is why
   * "cad__background" at 0x7f0800c1 precedes "cad_bg_dialog_button" at 0x7f0800c5.
   */
  public static final int cad__background = 0x7f0800c1;
  public static final int cad__bg_item_press = 0x7f0800c2;
  public static final int cad__item_list_selector = 0x7f0800c3;
  public static final int cad__transparent = 0x7f0800c4;
  public static final int cad_bg_dialog_button = 0x7f0800c5;
  public static final int cad_bg_dialog_button_negative = 0x7f0800c6;
  public static final int chk_perm_mark = 0x7f0800c7;
  public static final int circle_text = 0x7f0800c8;
  public static final int city_bg_l = 0x7f0800c9;
  public static final int cityitem_click = 0x7f0800ca;
  public static final int design_bottom_navigation_item_background = 0x7f0800cb;
  public static final int design_fab_background = 0x7f0800cc;
  public static final int design_ic_visibility = 0x7f0800cd;
  public static final int design_ic_visibility_off = 0x7f0800ce;
  public static final int design_password_eye = 0x7f0800cf;
  public static final int design_snackbar_background = 0x7f0800d0;
  public static final int edittext_bg = 0x7f0800d1;
  public static final int edittext_focused = 0x7f0800d2;
  public static final int edittext_normal = 0x7f0800d3;
  /**
   * The exo_ entries form one block from 0x7f0800d4 to 0x7f0800f0. Within it, the sort groups the
   * controls, icon and notification names apart from each other.
   */
  public static final int exo_controls_fastforward = 0x7f0800d4;
  public static final int exo_controls_fullscreen_enter = 0x7f0800d5;
  public static final int exo_controls_fullscreen_exit = 0x7f0800d6;
  public static final int exo_controls_next = 0x7f0800d7;
  public static final int exo_controls_pause = 0x7f0800d8;
  public static final int exo_controls_play = 0x7f0800d9;
  public static final int exo_controls_previous = 0x7f0800da;
  public static final int exo_controls_repeat_all = 0x7f0800db;
  public static final int exo_controls_repeat_off = 0x7f0800dc;
  public static final int exo_controls_repeat_one = 0x7f0800dd;
  public static final int exo_controls_rewind = 0x7f0800de;
  public static final int exo_controls_shuffle = 0x7f0800df;
  public static final int exo_edit_mode_logo = 0x7f0800e0;
  public static final int exo_icon_fastforward = 0x7f0800e1;
  public static final int exo_icon_next = 0x7f0800e2;
  public static final int exo_icon_pause = 0x7f0800e3;
  public static final int exo_icon_play = 0x7f0800e4;
  public static final int exo_icon_previous = 0x7f0800e5;
  public static final int exo_icon_rewind = 0x7f0800e6;
  public static final int exo_icon_stop = 0x7f0800e7;
  public static final int exo_icon_vr = 0x7f0800e8;
  public static final int exo_notification_fastforward = 0x7f0800e9;
  public static final int exo_notification_next = 0x7f0800ea;
  public static final int exo_notification_pause = 0x7f0800eb;
  public static final int exo_notification_play = 0x7f0800ec;
  public static final int exo_notification_previous = 0x7f0800ed;
  public static final int exo_notification_rewind = 0x7f0800ee;
  public static final int exo_notification_small_icon = 0x7f0800ef;
  public static final int exo_notification_stop = 0x7f0800f0;
  /**
   * In the f-series, position in the sorted list decides the value, not the digits in the name.
   * f101 gets 0x7f0800f1 and f104 gets 0x7f0800f2 although the names skip 102 and 103. Likewise
   * f11 falls after f109 because "f11" sorts after "f109".
   */
  public static final int f101 = 0x7f0800f1;
  public static final int f104 = 0x7f0800f2;
  public static final int f105 = 0x7f0800f3;
  public static final int f106 = 0x7f0800f4;
  public static final int f108 = 0x7f0800f5;
  public static final int f109 = 0x7f0800f6;
  public static final int f11 = 0x7f0800f7;
  public static final int f110 = 0x7f0800f8;
  public static final int f111 = 0x7f0800f9;
  public static final int f112 = 0x7f0800fa;
  public static final int f113 = 0x7f0800fb;
  public static final int f114 = 0x7f0800fc;
  public static final int f115 = 0x7f0800fd;
  public static final int f116 = 0x7f0800fe;
  public static final int f117 = 0x7f0800ff;
  public static final int f118 = 0x7f080100;
  public static final int f119 = 0x7f080101;
  /**
   * As a worked case of text order: f119 is 0x7f080101, then f12 is 0x7f080102, then f120 is
   * 0x7f080103. "f12" is a prefix of "f120", so it comes first.
   */
  public static final int f12 = 0x7f080102;
  public static final int f120 = 0x7f080103;
  public static final int f121 = 0x7f080104;
  public static final int f122 = 0x7f080105;
  public static final int f123 = 0x7f080106;
  public static final int f124 = 0x7f080107;
  public static final int f125 = 0x7f080108;
  public static final int f126 = 0x7f080109;
  public static final int f127 = 0x7f08010a;
  public static final int f128 = 0x7f08010b;
  public static final int f129 = 0x7f08010c;
  public static final int f13 = 0x7f08010d;
  public static final int f130 = 0x7f08010e;
  public static final int f131 = 0x7f08010f;
  public static final int f132 = 0x7f080110;
  public static final int f133 = 0x7f080111;
  public static final int f134 = 0x7f080112;
  /**
   * The name jumps from f134 to f136, but the value only goes from 0x7f080112 to 0x7f080113. Code
   * that derives a value from a name number by arithmetic would be off by one from here on.
   */
  public static final int f136 = 0x7f080113;
  public static final int f137 = 0x7f080114;
  public static final int f138 = 0x7f080115;
  public static final int f139 = 0x7f080116;
  public static final int f14 = 0x7f080117;
  public static final int f140 = 0x7f080118;
  public static final int f141 = 0x7f080119;
  public static final int f142 = 0x7f08011a;
  public static final int f143 = 0x7f08011b;
  public static final int f144 = 0x7f08011c;
  public static final int f145 = 0x7f08011d;
  public static final int f146 = 0x7f08011e;
  public static final int f147 = 0x7f08011f;
  public static final int f148 = 0x7f080120;
  public static final int f149 = 0x7f080121;
  public static final int f15 = 0x7f080122;
  public static final int f150 = 0x7f080123;
  public static final int f151 = 0x7f080124;
  public static final int f152 = 0x7f080125;
  public static final int f153 = 0x7f080126;
  public static final int f154 = 0x7f080127;
  public static final int f155 = 0x7f080128;
  public static final int f156 = 0x7f080129;
  public static final int f157 = 0x7f08012a;
  public static final int f158 = 0x7f08012b;
  public static final int f159 = 0x7f08012c;
  public static final int f16 = 0x7f08012d;
  public static final int f160 = 0x7f08012e;
  public static final int f161 = 0x7f08012f;
  public static final int f162 = 0x7f080130;
  public static final int f163 = 0x7f080131;
  public static final int f164 = 0x7f080132;
  public static final int f165 = 0x7f080133;
  public static final int f166 = 0x7f080134;
  public static final int f167 = 0x7f080135;
  public static final int f168 = 0x7f080136;
  public static final int f169 = 0x7f080137;
  public static final int f170 = 0x7f080138;
  public static final int f18 = 0x7f080139;
  public static final int f19 = 0x7f08013a;
  /**
   * f2 lands at 0x7f08013b, after f19 at 0x7f08013a, because "f19" sorts before "f2". The
   * single-digit names are spread through the block rather than grouped at its start.
   */
  public static final int f2 = 0x7f08013b;
  public static final int f20 = 0x7f08013c;
  public static final int f21 = 0x7f08013d;
  public static final int f22 = 0x7f08013e;
  public static final int f23 = 0x7f08013f;
  public static final int f24 = 0x7f080140;
  public static final int f25 = 0x7f080141;
  public static final int f26 = 0x7f080142;
  public static final int f27 = 0x7f080143;
  public static final int f28 = 0x7f080144;
  public static final int f29 = 0x7f080145;
  public static final int f3 = 0x7f080146;
  public static final int f30 = 0x7f080147;
  public static final int f31 = 0x7f080148;
  public static final int f32 = 0x7f080149;
  public static final int f33 = 0x7f08014a;
  public static final int f34 = 0x7f08014b;
  public static final int f35 = 0x7f08014c;
  public static final int f36 = 0x7f08014d;
  public static final int f37 = 0x7f08014e;
  public static final int f38 = 0x7f08014f;
  public static final int f39 = 0x7f080150;
  public static final int f4 = 0x7f080151;
  public static final int f41 = 0x7f080152;
  public static final int f42 = 0x7f080153;
  public static final int f43 = 0x7f080154;
  public static final int f46 = 0x7f080155;
  public static final int f5 = 0x7f080156;
  public static final int f53 = 0x7f080157;
  public static final int f61 = 0x7f080158;
  public static final int f66 = 0x7f080159;
  /**
   * This is the last f-series entry, at 0x7f08015a; f96 sorts after f66 as text. The next entry,
   * green_normal, continues at 0x7f08015b.
   */
  public static final int f96 = 0x7f08015a;
  public static final int green_normal = 0x7f08015b;
  public static final int green_press = 0x7f08015c;
  public static final int ic_add_circle_outline_black_24dp = 0x7f08015d;
  public static final int ic_arrow_down_24dp = 0x7f08015e;
  public static final int ic_check = 0x7f08015f;
  public static final int ic_citypicker_bar_back = 0x7f080160;
  public static final int ic_citypicker_ios = 0x7f080161;
  public static final int ic_citypicker_jingdong = 0x7f080162;
  public static final int ic_citypicker_onecity = 0x7f080163;
  public static final int ic_citypicker_three_city = 0x7f080164;
  public static final int ic_clear_all = 0x7f080165;
  public static final int ic_close = 0x7f080166;
  /**
   * These five fields are blank finals. The static block gives them 0x7f080167 through 0x7f08016b,
   * following ic_close at 0x7f080166 and followed by ic_drag_to_delete at 0x7f08016c.
   */
  public static final int ic_default_avatar;
  public static final int ic_default_avatar_light;
  public static final int ic_default_avatar_round;
  public static final int ic_default_dark;
  public static final int ic_default_light;
  public static final int ic_drag_to_delete = 0x7f08016c;
  public static final int ic_draw_money = 0x7f08016d;
  /**
   * This field and the a_rc and v_rc state fields below are blank finals, set to 0x7f08016e,
   * 0x7f08016f and 0x7f080171. The two state entries between them keep their declared values
   * 0x7f080170 and 0x7f080172, so blank and initialized fields alternate in this stretch.
   */
  public static final int ic_ho_avatar;
  public static final int ic_im_a_rc_state;
  public static final int ic_im_a_state = 0x7f080170;
  public static final int ic_im_v_rc_state;
  public static final int ic_im_v_state = 0x7f080172;
  public static final int ic_launcher_background = 0x7f080173;
  public static final int ic_like_gray = 0x7f080174;
  public static final int ic_like_white = 0x7f080175;
  public static final int ic_mtrl_chip_checked_black = 0x7f080176;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080177;
  public static final int ic_mtrl_chip_close_circle = 0x7f080178;
  public static final int ic_nav_home = 0x7f080179;
  public static final int ic_nav_im = 0x7f08017a;
  public static final int ic_nav_motions = 0x7f08017b;
  public static final int ic_nav_rooms = 0x7f08017c;
  public static final int ic_nav_uc = 0x7f08017d;
  public static final int ic_up_levels = 0x7f08017e;
  /**
   * These two blank finals get 0x7f08017f and 0x7f080180 from the static block. They close the ic_
   * block before input_close at 0x7f080181.
   */
  public static final int ic_user_female;
  public static final int ic_user_male;
  public static final int input_close = 0x7f080181;
  public static final int item_white = 0x7f080182;
  public static final int item_white_press = 0x7f080183;
  public static final int item_white_selected = 0x7f080184;
  public static final int ls__bg_state_view = 0x7f080185;
  public static final int mj__selector_button = 0x7f080186;
  public static final int mtrl_snackbar_background = 0x7f080187;
  public static final int mtrl_tabs_default_indicator = 0x7f080188;
  public static final int navigation_empty_icon = 0x7f080189;
  public static final int notification_action_background = 0x7f08018a;
  public static final int notification_bg = 0x7f08018b;
  public static final int notification_bg_low = 0x7f08018c;
  public static final int notification_bg_low_normal = 0x7f08018d;
  public static final int notification_bg_low_pressed = 0x7f08018e;
  public static final int notification_bg_normal = 0x7f08018f;
  public static final int notification_bg_normal_pressed = 0x7f080190;
  public static final int notification_icon_background = 0x7f080191;
  public static final int notification_template_icon_bg = 0x7f080192;
  public static final int notification_template_icon_low_bg = 0x7f080193;
  public static final int notification_tile_bg = 0x7f080194;
  public static final int notify_panel_notification_icon_bg = 0x7f080195;
  public static final int phoenix_alert_cancel = 0x7f080196;
  public static final int phoenix_alert_selected = 0x7f080197;
  public static final int phoenix_arrow_down = 0x7f080198;
  public static final int phoenix_arrow_left = 0x7f080199;
  public static final int phoenix_arrow_up = 0x7f08019a;
  public static final int phoenix_audio = 0x7f08019b;
  public static final int phoenix_audio_placeholder = 0x7f08019c;
  public static final int phoenix_blur_white = 0x7f08019d;
  public static final int phoenix_btn_left_false = 0x7f08019e;
  public static final int phoenix_buy = 0x7f08019f;
  public static final int phoenix_camera = 0x7f0801a0;
  public static final int phoenix_camera_alt_white = 0x7f0801a1;
  public static final int phoenix_camera_front_white = 0x7f0801a2;
  public static final int phoenix_camera_rear_white = 0x7f0801a3;
  public static final int phoenix_camera_rotate = 0x7f0801a4;
  public static final int phoenix_camera_tips = 0x7f0801a5;
  public static final int phoenix_center_play = 0x7f0801a6;
  public static final int phoenix_check = 0x7f0801a7;
  public static final int phoenix_circle_frame_background = 0x7f0801a8;
  public static final int phoenix_circle_frame_background_dark = 0x7f0801a9;
  public static final int phoenix_clear_white = 0x7f0801aa;
  public static final int phoenix_content_cut_white = 0x7f0801ab;
  public static final int phoenix_crop_white = 0x7f0801ac;
  public static final int phoenix_delete_white = 0x7f0801ad;
  public static final int phoenix_dialog_background = 0x7f0801ae;
  public static final int phoenix_done_white = 0x7f0801af;
  public static final int phoenix_download_white = 0x7f0801b0;
  public static final int phoenix_edit_brush_mosaic_btn = 0x7f0801b1;
  public static final int phoenix_edit_brush_mosaic_btn_select = 0x7f0801b2;
  public static final int phoenix_edit_cancel_btn = 0x7f0801b3;
  public static final int phoenix_edit_cancel_btn_select = 0x7f0801b4;
  public static final int phoenix_edit_confirm_btn = 0x7f0801b5;
  public static final int phoenix_edit_confirm_btn_select = 0x7f0801b6;
  public static final int phoenix_edit_crop_btn = 0x7f0801b7;
  public static final int phoenix_edit_crop_btn_select = 0x7f0801b8;
  public static final int phoenix_edit_emotion_btn = 0x7f0801b9;
  public static final int phoenix_edit_emotion_btn_select = 0x7f0801ba;
  public static final int phoenix_edit_mosaic_tool_btn = 0x7f0801bb;
  public static final int phoenix_edit_mosaic_tool_btn_select = 0x7f0801bc;
  public static final int phoenix_edit_pen_tool_btn = 0x7f0801bd;
  public static final int phoenix_edit_pen_tool_btn_select = 0x7f0801be;
  public static final int phoenix_edit_revoke = 0x7f0801bf;
  public static final int phoenix_edit_rotate_left = 0x7f0801c0;
  public static final int phoenix_edit_text_tool_btn = 0x7f0801c1;
  public static final int phoenix_edit_text_tool_btn_select = 0x7f0801c2;
  public static final int phoenix_edit_traditional_mosaic_btn = 0x7f0801c3;
  public static final int phoenix_edit_traditional_mosaic_btn_select = 0x7f0801c4;
  /**
   * The emoji suffixes sort as text too: f0, f1, f10, f100, f102, and so on. f6 at 0x7f0801d2
   * therefore falls after f59 at 0x7f0801d1, and f9 at 0x7f0801e3 comes after f89.
   */
  public static final int phoenix_emoji_f0 = 0x7f0801c5;
  public static final int phoenix_emoji_f1 = 0x7f0801c6;
  public static final int phoenix_emoji_f10 = 0x7f0801c7;
  public static final int phoenix_emoji_f100 = 0x7f0801c8;
  public static final int phoenix_emoji_f102 = 0x7f0801c9;
  public static final int phoenix_emoji_f103 = 0x7f0801ca;
  public static final int phoenix_emoji_f107 = 0x7f0801cb;
  public static final int phoenix_emoji_f49 = 0x7f0801cc;
  public static final int phoenix_emoji_f54 = 0x7f0801cd;
  public static final int phoenix_emoji_f55 = 0x7f0801ce;
  public static final int phoenix_emoji_f56 = 0x7f0801cf;
  public static final int phoenix_emoji_f57 = 0x7f0801d0;
  public static final int phoenix_emoji_f59 = 0x7f0801d1;
  public static final int phoenix_emoji_f6 = 0x7f0801d2;
  public static final int phoenix_emoji_f60 = 0x7f0801d3;
  public static final int phoenix_emoji_f63 = 0x7f0801d4;
  public static final int phoenix_emoji_f64 = 0x7f0801d5;
  public static final int phoenix_emoji_f67 = 0x7f0801d6;
  public static final int phoenix_emoji_f69 = 0x7f0801d7;
  public static final int phoenix_emoji_f7 = 0x7f0801d8;
  public static final int phoenix_emoji_f74 = 0x7f0801d9;
  public static final int phoenix_emoji_f75 = 0x7f0801da;
  public static final int phoenix_emoji_f76 = 0x7f0801db;
  public static final int phoenix_emoji_f77 = 0x7f0801dc;
  public static final int phoenix_emoji_f78 = 0x7f0801dd;
  public static final int phoenix_emoji_f79 = 0x7f0801de;
  public static final int phoenix_emoji_f8 = 0x7f0801df;
  public static final int phoenix_emoji_f85 = 0x7f0801e0;
  public static final int phoenix_emoji_f86 = 0x7f0801e1;
  public static final int phoenix_emoji_f89 = 0x7f0801e2;
  public static final int phoenix_emoji_f9 = 0x7f0801e3;
  public static final int phoenix_emoji_f97 = 0x7f0801e4;
  public static final int phoenix_emoji_f98 = 0x7f0801e5;
  public static final int phoenix_emoji_f99 = 0x7f0801e6;
  public static final int phoenix_flash_auto_white = 0x7f0801e7;
  public static final int phoenix_flash_off_white = 0x7f0801e8;
  public static final int phoenix_flash_on_white = 0x7f0801e9;
  public static final int phoenix_hierarchy_progress = 0x7f0801ea;
  public static final int phoenix_image_aspect_ratio_white = 0x7f0801eb;
  public static final int phoenix_loading = 0x7f0801ec;
  public static final int phoenix_mark_white = 0x7f0801ed;
  public static final int phoenix_next_inval = 0x7f0801ee;
  public static final int phoenix_next_white = 0x7f0801ef;
  public static final int phoenix_photo_camera = 0x7f0801f0;
  public static final int phoenix_photo_camera_white = 0x7f0801f1;
  public static final int phoenix_photo_image = 0x7f0801f2;
  public static final int phoenix_placeholder = 0x7f0801f3;
  public static final int phoenix_replay_white = 0x7f0801f4;
  public static final int phoenix_rotate_black = 0x7f0801f5;
  public static final int phoenix_rotate_white = 0x7f0801f6;
  public static final int phoenix_seekbar = 0x7f0801f7;
  public static final int phoenix_seekbar_thumb = 0x7f0801f8;
  public static final int phoenix_seekbar_thumb_normal = 0x7f0801f9;
  public static final int phoenix_seekbar_thumb_pressed = 0x7f0801fa;
  /**
   * selector and selectory names sort apart by their next letter. All selector_ entries,
   * 0x7f0801fb through 0x7f080208, come before the two selectory_ entries at 0x7f080209 and
   * 0x7f08020a.
   */
  public static final int phoenix_selector_check = 0x7f0801fb;
  public static final int phoenix_selector_edit_image_brush_mosaic = 0x7f0801fc;
  public static final int phoenix_selector_edit_image_crop_tool = 0x7f0801fd;
  public static final int phoenix_selector_edit_image_emotion_tool = 0x7f0801fe;
  public static final int phoenix_selector_edit_image_mosaic_brush = 0x7f0801ff;
  public static final int phoenix_selector_edit_image_mosaic_tool = 0x7f080200;
  public static final int phoenix_selector_edit_image_mosaic_traditional = 0x7f080201;
  public static final int phoenix_selector_edit_image_pen_tool = 0x7f080202;
  public static final int phoenix_selector_edit_image_text_tool = 0x7f080203;
  public static final int phoenix_selector_edit_image_traditional_mosaic = 0x7f080204;
  public static final int phoenix_selector_item_background = 0x7f080205;
  public static final int phoenix_selector_left_bottom = 0x7f080206;
  public static final int phoenix_selector_right_bottom = 0x7f080207;
  public static final int phoenix_selector_switch_camera_mode = 0x7f080208;
  public static final int phoenix_selectory_start_video_record = 0x7f080209;
  public static final int phoenix_selectory_stop_button_background = 0x7f08020a;
  public static final int phoenix_settings_white = 0x7f08020b;
  public static final int phoenix_shape_alert_dialog = 0x7f08020c;
  public static final int phoenix_shape_blur_finish = 0x7f08020d;
  public static final int phoenix_shape_complete_background = 0x7f08020e;
  public static final int phoenix_shape_editor_complete = 0x7f08020f;
  public static final int phoenix_shape_gif_tag = 0x7f080210;
  public static final int phoenix_shape_left_true = 0x7f080211;
  public static final int phoenix_shape_music_shape = 0x7f080212;
  public static final int phoenix_shape_orange_oval = 0x7f080213;
  public static final int phoenix_shape_right_false = 0x7f080214;
  public static final int phoenix_shape_right_true = 0x7f080215;
  public static final int phoenix_shape_shadow = 0x7f080216;
  public static final int phoenix_shape_toast_background = 0x7f080217;
  public static final int phoenix_take_photo_button = 0x7f080218;
  public static final int phoenix_take_picture = 0x7f080219;
  public static final int phoenix_tile = 0x7f08021a;
  public static final int phoenix_uncheck = 0x7f08021b;
  public static final int phoenix_video_icon = 0x7f08021c;
  public static final int phoenix_video_pause = 0x7f08021d;
  public static final int phoenix_video_play = 0x7f08021e;
  public static final int phoenix_video_play_center = 0x7f08021f;
  public static final int phoenix_videocam_white = 0x7f080220;
  public static final int preference_list_divider_material = 0x7f080221;
  public static final int progress_horizontal_blue = 0x7f080222;
  public static final int progress_indeterminate = 0x7f080223;
  public static final int round_outline = 0x7f080224;
  public static final int search_bar_icon_normal = 0x7f080225;
  public static final int selector_list_item = 0x7f080226;
  public static final int selector_list_item_transparent_white = 0x7f080227;
  public static final int selector_list_item_white = 0x7f080228;
  public static final int selector_pickerview_btn = 0x7f080229;
  public static final int sidebar_background = 0x7f08022a;
  public static final int tab_indicator = 0x7f08022b;
  public static final int test_wheel_bg = 0x7f08022c;
  public static final int tooltip_frame_dark = 0x7f08022d;
  public static final int tooltip_frame_light = 0x7f08022e;
  public static final int transparent = 0x7f08022f;
  /**
   * The ucrop_ run spans 0x7f080230 to 0x7f08023b. Inside it, the ic_ names come before shadow_
   * and vector_, in plain text order.
   */
  public static final int ucrop_ic_angle = 0x7f080230;
  public static final int ucrop_ic_crop = 0x7f080231;
  public static final int ucrop_ic_cross = 0x7f080232;
  public static final int ucrop_ic_done = 0x7f080233;
  public static final int ucrop_ic_next = 0x7f080234;
  public static final int ucrop_ic_reset = 0x7f080235;
  public static final int ucrop_ic_rotate = 0x7f080236;
  public static final int ucrop_ic_scale = 0x7f080237;
  public static final int ucrop_shadow_upside = 0x7f080238;
  public static final int ucrop_vector_ic_crop = 0x7f080239;
  public static final int ucrop_vector_loader = 0x7f08023a;
  public static final int ucrop_vector_loader_animated = 0x7f08023b;
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f08023c;
  public static final int upsdk_cancel_bg = 0x7f08023d;
  public static final int upsdk_cancel_normal = 0x7f08023e;
  public static final int upsdk_cancel_pressed_bg = 0x7f08023f;
  public static final int upsdk_third_download_bg = 0x7f080240;
  public static final int upsdk_update_all_button = 0x7f080241;
  public static final int wheel_bg = 0x7f080242;
  /**
   * This is the highest value, 0x7f080243. From 0x7f080006 to 0x7f080243 inclusive there are
   * 0x23e, or 574, values, and the same number of fields is declared on the lines above. So the
   * run has no holes, provided no two fields share a number. Putting a new name into the middle of
   * the sorted list under this pattern would push every later value up by one.
   */
  public static final int wheel_val = 0x7f080243;

  static {
    // The static initializer runs once, when the class is first initialized, for example on the
    // first read of any blank-final field above. Java requires each blank final to be assigned
    // here exactly once. Dropping a line or adding a second assignment fails to compile, and so
    // does giving one of these fields an initializer as well. No assignment here reads another
    // field, so their order does not affect the result. Reading a compile-time constant field does
    // not trigger this block, but reading one of these twenty-seven does.
    bg_bottom_em = 0x7f08005e;
    bg_btn_u_call_a = 0x7f080075;
    bg_btn_u_call_v = 0x7f080076;
    bg_gift = 0x7f08008e;
    bg_item_divider16 = 0x7f080099;
    bg_item_square = 0x7f08009d;
    bg_placeholder = 0x7f0800a2;
    bg_room_im_pub = 0x7f0800a9;
    bg_seat = 0x7f0800ac;
    // These assignments follow the sort order of the declarations. For example, bg_tag_blue at
    // 0x7f0800b0 and bg_tag_pink at 0x7f0800b3 leave room for the two tag_item constants declared
    // between them at 0x7f0800b1 and 0x7f0800b2.
    bg_tag_blue = 0x7f0800b0;
    bg_tag_pink = 0x7f0800b3;
    bg_tag_purple = 0x7f0800b4;
    bg_tag_r = 0x7f0800b5;
    bg_tree_center = 0x7f0800b6;
    bg_tree_left = 0x7f0800b7;
    bg_tree_right = 0x7f0800b8;
    bg_user_join = 0x7f0800bb;
    // These five values, 0x7f080167 to 0x7f08016b, are consecutive because their names sit next to
    // each other in the declarations. No initialized field falls between them.
    ic_default_avatar = 0x7f080167;
    ic_default_avatar_light = 0x7f080168;
    ic_default_avatar_round = 0x7f080169;
    ic_default_dark = 0x7f08016a;
    ic_default_light = 0x7f08016b;
    ic_ho_avatar = 0x7f08016e;
    // 0x7f08016f and 0x7f080171 skip 0x7f080170. That number belongs to ic_im_a_state, which
    // carries its value in its own declaration.
    ic_im_a_rc_state = 0x7f08016f;
    ic_im_v_rc_state = 0x7f080171;
    // These are the last assignments in the block. 0x7f080180 stays below input_close at
    // 0x7f080181, so the full run from 0x7f080006 up is continuous once this block has run.
    ic_user_female = 0x7f08017f;
    ic_user_male = 0x7f080180;
  }

  /**
   * The private constructor stops other code from creating instances. Without it, Java would add a
   * public no-argument constructor.
   */
  private R$drawable() {}
}
