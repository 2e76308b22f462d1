/*
 * Maps each string name to a fixed int resource ID, so code can ask the Android resource system
 * for text by ID rather than by name. Every member is a public static final int with a literal
 * hexadecimal value, and the class holds no methods and no mutable state, so nothing has to be
 * called or set up before a field is read. A caller passes a field such as app_name to a lookup
 * like Resources.getString(int) or Context.getString(int), and gets back the text chosen for the
 * current configuration. All values share the high bits 0x7f10 and differ only in the low 16 bits,
 * which rise down the file from 0x0000 to 0x02ee.
 */
package bric.blueberry.live;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; an instance would carry nothing, since every member is static. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and those values can serve
 * as switch case labels. A changed value here reaches a caller only when that caller is recompiled
 * as well.
 */
public final class R$string {

  /**
   * This is the lowest entry, with low 16 bits 0x0000, and whats_honey at the end has 0x02ee, or
   * 750. That span holds 751 slots, of which 747 are named in this class and four are left without
   * a field. Code must therefore never derive one ID by adding an offset to another. The abc_
   * entries from here down to abc_toolbar_collapse_description run without a gap from 0x0000 to
   * 0x0026, which makes 39 consecutive IDs.
   */
  public static final int abc_action_bar_home_description = 0x7f100000;

  public static final int abc_action_bar_up_description = 0x7f100001;

  public static final int abc_action_menu_overflow_description = 0x7f100002;

  public static final int abc_action_mode_done = 0x7f100003;

  public static final int abc_activity_chooser_view_see_all = 0x7f100004;

  public static final int abc_activitychooserview_choose_application = 0x7f100005;

  public static final int abc_capital_off = 0x7f100006;

  public static final int abc_capital_on = 0x7f100007;

  /**
   * There are twelve font-family entries, 0x08 through 0x13. Like every field in this class they
   * are string IDs, so whatever they name is read back as text through a string lookup.
   */
  public static final int abc_font_family_body_1_material = 0x7f100008;

  public static final int abc_font_family_body_2_material = 0x7f100009;

  public static final int abc_font_family_button_material = 0x7f10000a;

  public static final int abc_font_family_caption_material = 0x7f10000b;

  public static final int abc_font_family_display_1_material = 0x7f10000c;

  public static final int abc_font_family_display_2_material = 0x7f10000d;

  public static final int abc_font_family_display_3_material = 0x7f10000e;

  public static final int abc_font_family_display_4_material = 0x7f10000f;

  public static final int abc_font_family_headline_material = 0x7f100010;

  public static final int abc_font_family_menu_material = 0x7f100011;

  public static final int abc_font_family_subhead_material = 0x7f100012;

  public static final int abc_font_family_title_material = 0x7f100013;

  /**
   * There are ten shortcut-label entries, 0x14 through 0x1d, each with its own ID. Code that picks
   * a label for a key must reference the matching field by name, because the order of the values
   * carries no meaning that the code here defines.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f100014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f100015;

  public static final int abc_menu_delete_shortcut_label = 0x7f100016;

  public static final int abc_menu_enter_shortcut_label = 0x7f100017;

  public static final int abc_menu_function_shortcut_label = 0x7f100018;

  public static final int abc_menu_meta_shortcut_label = 0x7f100019;

  public static final int abc_menu_shift_shortcut_label = 0x7f10001a;

  public static final int abc_menu_space_shortcut_label = 0x7f10001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f10001c;

  public static final int abc_prepend_shortcut_label = 0x7f10001d;

  public static final int abc_search_hint = 0x7f10001e;

  public static final int abc_searchview_description_clear = 0x7f10001f;

  public static final int abc_searchview_description_query = 0x7f100020;

  public static final int abc_searchview_description_search = 0x7f100021;

  public static final int abc_searchview_description_submit = 0x7f100022;

  public static final int abc_searchview_description_voice = 0x7f100023;

  public static final int abc_shareactionprovider_share_with = 0x7f100024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100025;

  public static final int abc_toolbar_collapse_description = 0x7f100026;

  /**
   * The first entry outside the abc_ run is 0x27, so the IDs continue straight on from the abc_
   * block with no break.
   */
  public static final int alert_room_kicked = 0x7f100027;

  /**
   * The low 16 bits are 0x0028, or 40, one above alert_room_kicked at 0x0027. That is the pattern
   * for almost every neighbouring pair in this class.
   */
  public static final int app_name = 0x7f100028;

  public static final int appbar_scrolling_view_behavior = 0x7f100029;

  public static final int balance = 0x7f10002a;

  public static final int bottom_sheet_behavior = 0x7f10002b;

  /**
   * The btn_ entries run from here, at 0x2c, to btn_watch_galley at 0x79, which is 78 consecutive
   * IDs with none skipped.
   */
  public static final int btn_add_blacklist = 0x7f10002c;

  public static final int btn_add_honey = 0x7f10002d;

  public static final int btn_admin_cancel = 0x7f10002e;

  public static final int btn_admin_set = 0x7f10002f;

  public static final int btn_audio = 0x7f100030;

  public static final int btn_back = 0x7f100031;

  public static final int btn_back_chat = 0x7f100032;

  public static final int btn_back_room = 0x7f100033;

  public static final int btn_bind_phone = 0x7f100034;

  public static final int btn_buy_exhibit = 0x7f100035;

  public static final int btn_call = 0x7f100036;

  /**
   * btn_call (0x36) and btn_call_back (0x37) are separate entries. A lookup with one never returns
   * the text stored under the other.
   */
  public static final int btn_call_back = 0x7f100037;

  public static final int btn_cancel = 0x7f100038;

  public static final int btn_caster_all_pub = 0x7f100039;

  public static final int btn_change_next = 0x7f10003a;

  public static final int btn_close_mic = 0x7f10003b;

  public static final int btn_continue = 0x7f10003c;

  public static final int btn_covert_bb = 0x7f10003d;

  public static final int btn_creating_room = 0x7f10003e;

  public static final int btn_delete_exhibit = 0x7f10003f;

  public static final int btn_direct_msg = 0x7f100040;

  public static final int btn_discovery = 0x7f100041;

  public static final int btn_down_mic = 0x7f100042;

  public static final int btn_draw_money = 0x7f100043;

  public static final int btn_exhit_pub = 0x7f100044;

  public static final int btn_exit = 0x7f100045;

  public static final int btn_ext = 0x7f100046;

  public static final int btn_go_setting = 0x7f100047;

  public static final int btn_hangup = 0x7f100048;

  public static final int btn_hangup_auto = 0x7f100049;

  public static final int btn_has_phone = 0x7f10004a;

  public static final int btn_i_known = 0x7f10004b;

  public static final int btn_im_delete = 0x7f10004c;

  public static final int btn_in_room_now = 0x7f10004d;

  public static final int btn_inv_detail = 0x7f10004e;

  public static final int btn_inv_drawing = 0x7f10004f;

  /**
   * The five btn_invert_ entries take 0x50 through 0x54. The letter suffixes are part of each
   * name, and nothing in this class maps them to one another.
   */
  public static final int btn_invert_c_v_a = 0x7f100050;

  public static final int btn_invert_c_v_v = 0x7f100051;

  public static final int btn_invert_v = 0x7f100052;

  public static final int btn_invert_v_a = 0x7f100053;

  public static final int btn_invert_v_v = 0x7f100054;

  public static final int btn_kick_user = 0x7f100055;

  public static final int btn_like = 0x7f100056;

  public static final int btn_login = 0x7f100057;

  public static final int btn_login_qq = 0x7f100058;

  public static final int btn_login_wx = 0x7f100059;

  public static final int btn_logout = 0x7f10005a;

  public static final int btn_mic_queue = 0x7f10005b;

  public static final int btn_mic_queueing = 0x7f10005c;

  public static final int btn_mute_mic = 0x7f10005d;

  public static final int btn_next_time = 0x7f10005e;

  public static final int btn_no_phone = 0x7f10005f;

  /**
   * btn_ok (0x60) and the btn_okay entry below it (0x61) are two distinct IDs. Whichever one a
   * caller passes decides which stored text comes back.
   */
  public static final int btn_ok = 0x7f100060;

  public static final int btn_okay = 0x7f100061;

  public static final int btn_open_mic = 0x7f100062;

  public static final int btn_perm_confirmed = 0x7f100063;

  public static final int btn_perm_resetting = 0x7f100064;

  public static final int btn_pic = 0x7f100065;

  public static final int btn_public_msg = 0x7f100066;

  public static final int btn_publish = 0x7f100067;

  public static final int btn_recharge = 0x7f100068;

  public static final int btn_recommend = 0x7f100069;

  public static final int btn_remove = 0x7f10006a;

  public static final int btn_retry = 0x7f10006b;

  public static final int btn_room_annouce = 0x7f10006c;

  public static final int btn_room_pub = 0x7f10006d;

  public static final int btn_save = 0x7f10006e;

  public static final int btn_say_hello = 0x7f10006f;

  public static final int btn_say_hello_to_girls = 0x7f100070;

  public static final int btn_search = 0x7f100071;

  public static final int btn_send = 0x7f100072;

  public static final int btn_send_verify_code = 0x7f100073;

  public static final int btn_sound = 0x7f100074;

  public static final int btn_talk_ta = 0x7f100075;

  public static final int btn_talk_v_ta = 0x7f100076;

  public static final int btn_to_close = 0x7f100077;

  public static final int btn_video = 0x7f100078;

  public static final int btn_watch_galley = 0x7f100079;

  public static final int busy = 0x7f10007a;

  public static final int buy_wx_d = 0x7f10007b;

  public static final int call_duration = 0x7f10007c;

  public static final int call_gift = 0x7f10007d;

  public static final int call_income = 0x7f10007e;

  public static final int call_time = 0x7f10007f;

  /**
   * The value jumps from call_time at 0x7f to 0x81 here, and no field in this class holds
   * 0x7f100080.
   */
  public static final int character_counter_content_description = 0x7f100081;

  public static final int character_counter_pattern = 0x7f100082;

  public static final int clear_all_msg = 0x7f100083;

  public static final int content_delete_exhibit = 0x7f100084;

  public static final int content_policy_guide = 0x7f100085;

  /**
   * The eight country_ entries occupy 0x86 through 0x8d in a single run.
   */
  public static final int country_ca = 0x7f100086;

  public static final int country_cn = 0x7f100087;

  public static final int country_hk = 0x7f100088;

  public static final int country_mo = 0x7f100089;

  public static final int country_my = 0x7f10008a;

  public static final int country_sg = 0x7f10008b;

  public static final int country_tw = 0x7f10008c;

  public static final int country_us = 0x7f10008d;

  /**
   * The three date_ entries, 0x8e through 0x90, are plain string IDs. Any number formatted into
   * their text is supplied by the caller at lookup time, not stored here.
   */
  public static final int date_hour = 0x7f10008e;

  public static final int date_just = 0x7f10008f;

  public static final int date_minute = 0x7f100090;

  public static final int deposit = 0x7f100091;

  public static final int dialog_title_tip = 0x7f100092;

  public static final int direct_msg = 0x7f100093;

  public static final int doing_unlocked = 0x7f100094;

  public static final int draw_with_assist = 0x7f100095;

  public static final int editor_cancel = 0x7f100096;

  public static final int editor_complete = 0x7f100097;

  public static final int editor_drag_to_delete = 0x7f100098;

  public static final int editor_handle = 0x7f100099;

  public static final int editor_release_to_delete = 0x7f10009a;

  public static final int editor_restore = 0x7f10009b;

  public static final int editor_title = 0x7f10009c;

  public static final int empty_room = 0x7f10009d;

  public static final int exhibit_delete_failed = 0x7f10009e;

  public static final int exhibit_delete_success = 0x7f10009f;

  public static final int exhibit_price_confirm = 0x7f1000a0;

  public static final int exhibit_price_text = 0x7f1000a1;

  /**
   * The exo_ entries run from here, at 0xa2, to exo_track_unknown at 0xc6, which is 37 consecutive
   * IDs.
   */
  public static final int exo_controls_fastforward_description = 0x7f1000a2;

  public static final int exo_controls_fullscreen_description = 0x7f1000a3;

  public static final int exo_controls_next_description = 0x7f1000a4;

  public static final int exo_controls_pause_description = 0x7f1000a5;

  public static final int exo_controls_play_description = 0x7f1000a6;

  public static final int exo_controls_previous_description = 0x7f1000a7;

  public static final int exo_controls_repeat_all_description = 0x7f1000a8;

  public static final int exo_controls_repeat_off_description = 0x7f1000a9;

  public static final int exo_controls_repeat_one_description = 0x7f1000aa;

  public static final int exo_controls_rewind_description = 0x7f1000ab;

  public static final int exo_controls_shuffle_description = 0x7f1000ac;

  public static final int exo_controls_stop_description = 0x7f1000ad;

  public static final int exo_controls_vr_description = 0x7f1000ae;

  public static final int exo_download_completed = 0x7f1000af;

  public static final int exo_download_description = 0x7f1000b0;

  public static final int exo_download_downloading = 0x7f1000b1;

  public static final int exo_download_failed = 0x7f1000b2;

  public static final int exo_download_notification_channel_name = 0x7f1000b3;

  public static final int exo_download_removing = 0x7f1000b4;

  public static final int exo_item_list = 0x7f1000b5;

  public static final int exo_track_bitrate = 0x7f1000b6;

  public static final int exo_track_mono = 0x7f1000b7;

  public static final int exo_track_resolution = 0x7f1000b8;

  public static final int exo_track_role_alternate = 0x7f1000b9;

  public static final int exo_track_role_closed_captions = 0x7f1000ba;

  public static final int exo_track_role_commentary = 0x7f1000bb;

  public static final int exo_track_role_supplementary = 0x7f1000bc;

  public static final int exo_track_selection_auto = 0x7f1000bd;

  public static final int exo_track_selection_none = 0x7f1000be;

  public static final int exo_track_selection_title_audio = 0x7f1000bf;

  public static final int exo_track_selection_title_text = 0x7f1000c0;

  public static final int exo_track_selection_title_video = 0x7f1000c1;

  public static final int exo_track_stereo = 0x7f1000c2;

  public static final int exo_track_surround = 0x7f1000c3;

  public static final int exo_track_surround_5_point_1 = 0x7f1000c4;

  public static final int exo_track_surround_7_point_1 = 0x7f1000c5;

  public static final int exo_track_unknown = 0x7f1000c6;

  public static final int expand_button_title = 0x7f1000c7;

  public static final int fab_transformation_scrim_behavior = 0x7f1000c8;

  public static final int fab_transformation_sheet_behavior = 0x7f1000c9;

  public static final int follow = 0x7f1000ca;

  /**
   * follow (0xca) and follow2 (0xcb) are adjacent values but separate resources. The digit is part
   * of the name and implies no numeric relation between the two lookups.
   */
  public static final int follow2 = 0x7f1000cb;

  public static final int follow_count = 0x7f1000cc;

  public static final int followed = 0x7f1000cd;

  public static final int foreground_server_channel_name = 0x7f1000ce;

  public static final int foreground_server_content = 0x7f1000cf;

  public static final int foreground_server_title = 0x7f1000d0;

  /**
   * Field names are the only link from calling code to the text, and they are used exactly as
   * spelled. Renaming a field here alone makes every reference to the old name fail to compile.
   */
  public static final int gender_famale = 0x7f1000d1;

  public static final int gender_male = 0x7f1000d2;

  public static final int gif_tag = 0x7f1000d3;

  public static final int gift = 0x7f1000d4;

  public static final int gift_user_tip = 0x7f1000d5;

  public static final int gift_user_tip_2 = 0x7f1000d6;

  public static final int give = 0x7f1000d7;

  public static final int give2 = 0x7f1000d8;

  public static final int give_gift = 0x7f1000d9;

  public static final int has_info_hide = 0x7f1000da;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000db;

  /**
   * The hint_ entries take 0xdc through 0xfa, which is 31 consecutive IDs.
   */
  public static final int hint_1v1_not_open = 0x7f1000dc;

  public static final int hint_1v1_title = 0x7f1000dd;

  public static final int hint_1v1_title_2 = 0x7f1000de;

  public static final int hint_account = 0x7f1000df;

  public static final int hint_charm = 0x7f1000e0;

  public static final int hint_com_input = 0x7f1000e1;

  public static final int hint_content_publish = 0x7f1000e2;

  public static final int hint_cost = 0x7f1000e3;

  public static final int hint_empty_usign = 0x7f1000e4;

  public static final int hint_gender_cannt_modify = 0x7f1000e5;

  public static final int hint_gift_num = 0x7f1000e6;

  public static final int hint_im_input = 0x7f1000e7;

  public static final int hint_input2 = 0x7f1000e8;

  public static final int hint_inv_drawing = 0x7f1000e9;

  public static final int hint_modify_avatar = 0x7f1000ea;

  public static final int hint_my_income = 0x7f1000eb;

  public static final int hint_new_room_name = 0x7f1000ec;

  public static final int hint_new_users = 0x7f1000ed;

  public static final int hint_num_limits = 0x7f1000ee;

  public static final int hint_passcode = 0x7f1000ef;

  public static final int hint_password = 0x7f1000f0;

  public static final int hint_password2 = 0x7f1000f1;

  public static final int hint_persion_img = 0x7f1000f2;

  public static final int hint_phone_num = 0x7f1000f3;

  public static final int hint_searching = 0x7f1000f4;

  public static final int hint_share_profit = 0x7f1000f5;

  public static final int hint_share_profit2 = 0x7f1000f6;

  public static final int hint_share_profit3 = 0x7f1000f7;

  public static final int hint_user_com_name = 0x7f1000f8;

  public static final int hint_verify_code = 0x7f1000f9;

  public static final int hint_vip_users = 0x7f1000fa;

  /**
   * The hms_ entries run from 0xfb to hms_update_title at 0x112, which is 24 consecutive IDs.
   */
  public static final int hms_abort = 0x7f1000fb;

  public static final int hms_abort_message = 0x7f1000fc;

  public static final int hms_bindfaildlg_message = 0x7f1000fd;

  public static final int hms_bindfaildlg_title = 0x7f1000fe;

  public static final int hms_cancel = 0x7f1000ff;

  public static final int hms_check_failure = 0x7f100100;

  public static final int hms_check_no_update = 0x7f100101;

  public static final int hms_checking = 0x7f100102;

  public static final int hms_confirm = 0x7f100103;

  public static final int hms_download_failure = 0x7f100104;

  public static final int hms_download_no_space = 0x7f100105;

  public static final int hms_download_retry = 0x7f100106;

  public static final int hms_downloading = 0x7f100107;

  public static final int hms_downloading_loading = 0x7f100108;

  public static final int hms_downloading_new = 0x7f100109;

  public static final int hms_gamebox_name = 0x7f10010a;

  public static final int hms_install = 0x7f10010b;

  public static final int hms_install_message = 0x7f10010c;

  public static final int hms_push_channel = 0x7f10010d;

  public static final int hms_retry = 0x7f10010e;

  public static final int hms_update = 0x7f10010f;

  public static final int hms_update_message = 0x7f100110;

  public static final int hms_update_message_new = 0x7f100111;

  public static final int hms_update_title = 0x7f100112;

  public static final int honey_val_with = 0x7f100113;

  public static final int how_to_upgrade = 0x7f100114;

  public static final int im_follow_ok = 0x7f100115;

  public static final int im_follow_ok2 = 0x7f100116;

  public static final int image_view_describe = 0x7f100117;

  public static final int info_invalid = 0x7f100118;

  public static final int inv_rules = 0x7f100119;

  public static final int level_rules_1 = 0x7f10011a;

  public static final int like_count = 0x7f10011b;

  public static final int like_count0 = 0x7f10011c;

  /**
   * The four loading_ entries, 0x11d through 0x120, are independent IDs, and loading_error2 is not
   * derived from loading_error.
   */
  public static final int loading_empty = 0x7f10011d;

  public static final int loading_error = 0x7f10011e;

  public static final int loading_error2 = 0x7f10011f;

  public static final int loading_loading = 0x7f100120;

  public static final int login_btn_login = 0x7f100121;

  public static final int login_code_t1 = 0x7f100122;

  public static final int login_code_t2 = 0x7f100123;

  public static final int login_hint_code = 0x7f100124;

  public static final int login_hint_passwd = 0x7f100125;

  public static final int login_hint_phone = 0x7f100126;

  public static final int login_hint_user = 0x7f100127;

  public static final int login_mail_t1 = 0x7f100128;

  public static final int login_mail_t2 = 0x7f100129;

  public static final int login_method_email = 0x7f10012a;

  public static final int login_method_phone = 0x7f10012b;

  public static final int login_method_qq = 0x7f10012c;

  public static final int login_method_switch_phone = 0x7f10012d;

  public static final int login_method_user = 0x7f10012e;

  public static final int login_method_wx = 0x7f10012f;

  public static final int login_phone_t1 = 0x7f100130;

  public static final int login_phone_t2 = 0x7f100131;

  public static final int login_policy = 0x7f100132;

  public static final int login_resend_code1 = 0x7f100133;

  public static final int login_resend_code2 = 0x7f100134;

  public static final int login_send_code = 0x7f100135;

  public static final int login_user_t1 = 0x7f100136;

  public static final int login_user_t2 = 0x7f100137;

  /**
   * lsEmpty and lsError use camel case, unlike the lowercase names around them. Callers must match
   * that spelling exactly, since Java names are case-sensitive.
   */
  public static final int lsEmpty = 0x7f100138;

  public static final int lsError = 0x7f100139;

  public static final int mic_applied = 0x7f10013a;

  public static final int mic_mute_off = 0x7f10013b;

  public static final int mic_mute_on = 0x7f10013c;

  public static final int mic_mute_voice_off = 0x7f10013d;

  public static final int mic_mute_voice_on = 0x7f10013e;

  public static final int mic_que_free = 0x7f10013f;

  public static final int mic_que_que = 0x7f100140;

  public static final int mic_queue = 0x7f100141;

  public static final int minute = 0x7f100142;

  public static final int mj_no_connection = 0x7f100143;

  public static final int mj_retry = 0x7f100144;

  public static final int more = 0x7f100145;

  public static final int msg_close_1v1_for_room = 0x7f100146;

  public static final int msg_code_sending_wait = 0x7f100147;

  public static final int msg_creating_room = 0x7f100148;

  public static final int msg_invite_use = 0x7f100149;

  public static final int msg_no_overlay_permission = 0x7f10014a;

  public static final int msg_no_real_valide_drawing = 0x7f10014b;

  public static final int msg_perm_confirmed1 = 0x7f10014c;

  public static final int msg_perm_finished = 0x7f10014d;

  public static final int msg_publishing = 0x7f10014e;

  public static final int msg_room_host_exited = 0x7f10014f;

  public static final int msg_room_joined = 0x7f100150;

  public static final int msg_title_room_notice = 0x7f100151;

  public static final int msg_title_sys_notice = 0x7f100152;

  public static final int msg_to_deposit = 0x7f100153;

  public static final int msg_v1_conflict_chat = 0x7f100154;

  public static final int msg_v1_conflict_room = 0x7f100155;

  public static final int msg_v_set_no_save = 0x7f100156;

  /**
   * This entry sits at 0x157 between msg_v_set_no_save (0x156) and notification_name (0x158). The
   * sequence keeps rising by one here.
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f100157;

  public static final int notification_name = 0x7f100158;

  public static final int notification_text = 0x7f100159;

  public static final int notification_title = 0x7f10015a;

  public static final int notify_title_req_1v1 = 0x7f10015b;

  public static final int official_user_customer = 0x7f10015c;

  public static final int official_user_system = 0x7f10015d;

  public static final int offline = 0x7f10015e;

  /**
   * The value jumps from offline at 0x15e to 0x160 here, and no field in this class holds
   * 0x7f10015f.
   */
  public static final int online = 0x7f100160;

  public static final int online_count = 0x7f100161;

  public static final int online_count2 = 0x7f100162;

  public static final int password_toggle_content_description = 0x7f100163;

  public static final int path_password_eye = 0x7f100164;

  public static final int path_password_eye_mask_strike_through = 0x7f100165;

  public static final int path_password_eye_mask_visible = 0x7f100166;

  public static final int path_password_strike_through = 0x7f100167;

  public static final int pay_cost = 0x7f100168;

  public static final int pay_error = 0x7f100169;

  public static final int pay_error1 = 0x7f10016a;

  public static final int pay_method_ali = 0x7f10016b;

  public static final int pay_method_none = 0x7f10016c;

  public static final int pay_method_paypal = 0x7f10016d;

  public static final int pay_method_wx = 0x7f10016e;

  public static final int pay_success = 0x7f10016f;

  public static final int pay_unit = 0x7f100170;

  public static final int perm_item_subtile_over = 0x7f100171;

  public static final int perm_item_subtitle_notice = 0x7f100172;

  public static final int perm_item_title_backdp = 0x7f100173;

  public static final int perm_item_title_lock = 0x7f100174;

  public static final int perm_item_title_notice = 0x7f100175;

  public static final int perm_item_title_over = 0x7f100176;

  public static final int perm_title_nece = 0x7f100177;

  public static final int perm_title_sec = 0x7f100178;

  /**
   * The max and min entries are adjacent at 0x179 and 0x17a. Any limit they mention lives in the
   * text, and this class holds no numeric bound.
   */
  public static final int phoenix_message_max_number = 0x7f100179;

  public static final int phoenix_message_min_number = 0x7f10017a;

  public static final int phone_region_cn = 0x7f10017b;

  /**
   * The eight pickerview_ entries occupy 0x17c through 0x183.
   */
  public static final int pickerview_cancel = 0x7f10017c;

  public static final int pickerview_day = 0x7f10017d;

  public static final int pickerview_hours = 0x7f10017e;

  public static final int pickerview_minutes = 0x7f10017f;

  public static final int pickerview_month = 0x7f100180;

  public static final int pickerview_seconds = 0x7f100181;

  public static final int pickerview_submit = 0x7f100182;

  public static final int pickerview_year = 0x7f100183;

  /**
   * The picture_ entries run from 0x184 to picture_tape at 0x19f, which is 28 consecutive IDs.
   */
  public static final int picture_all_audio = 0x7f100184;

  public static final int picture_audio_empty = 0x7f100185;

  public static final int picture_camera = 0x7f100186;

  public static final int picture_camera_roll = 0x7f100187;

  public static final int picture_cancel = 0x7f100188;

  public static final int picture_completed = 0x7f100189;

  public static final int picture_done_front_num = 0x7f10018a;

  public static final int picture_empty = 0x7f10018b;

  public static final int picture_empty_audio_title = 0x7f10018c;

  public static final int picture_empty_title = 0x7f10018d;

  public static final int picture_jurisdiction = 0x7f10018e;

  public static final int picture_long_chart = 0x7f10018f;

  public static final int picture_min_img_num = 0x7f100190;

  public static final int picture_pause_audio = 0x7f100191;

  public static final int picture_photograph = 0x7f100192;

  public static final int picture_play_audio = 0x7f100193;

  public static final int picture_please_select = 0x7f100194;

  public static final int picture_preview = 0x7f100195;

  public static final int picture_prompt = 0x7f100196;

  public static final int picture_prompt_content = 0x7f100197;

  public static final int picture_quit_audio = 0x7f100198;

  public static final int picture_record_video = 0x7f100199;

  public static final int picture_rule = 0x7f10019a;

  public static final int picture_save_error = 0x7f10019b;

  public static final int picture_save_success = 0x7f10019c;

  public static final int picture_stop_audio = 0x7f10019d;

  public static final int picture_take_picture = 0x7f10019e;

  public static final int picture_tape = 0x7f10019f;

  public static final int pol_exp_improvement = 0x7f1001a0;

  public static final int pol_privacy = 0x7f1001a1;

  public static final int pol_privacy2 = 0x7f1001a2;

  public static final int pol_store_space = 0x7f1001a3;

  public static final int pol_users = 0x7f1001a4;

  public static final int pol_users2 = 0x7f1001a5;

  public static final int prom_got = 0x7f1001a6;

  public static final int rank_val_charm = 0x7f1001a7;

  public static final int rank_val_rich = 0x7f1001a8;

  public static final int room_call_time = 0x7f1001a9;

  public static final int room_contribute = 0x7f1001aa;

  public static final int room_ele_mic = 0x7f1001ab;

  public static final int room_ele_mic_queue = 0x7f1001ac;

  /**
   * Entries such as room_mic_4, room_mode_1 and room_type8 carry digits only in their names. This
   * class holds no table that turns a number like 4 or 8 into one of these IDs, so callers must
   * name the field directly.
   */
  public static final int room_mic_4 = 0x7f1001ad;

  public static final int room_mic_8 = 0x7f1001ae;

  public static final int room_mode_1 = 0x7f1001af;

  public static final int room_mode_4 = 0x7f1001b0;

  public static final int room_mode_8 = 0x7f1001b1;

  public static final int room_set_admins = 0x7f1001b2;

  public static final int room_set_close = 0x7f1001b3;

  public static final int room_set_exit = 0x7f1001b4;

  public static final int room_set_mini = 0x7f1001b5;

  public static final int room_set_name = 0x7f1001b6;

  public static final int room_set_notice = 0x7f1001b7;

  public static final int room_type1 = 0x7f1001b8;

  public static final int room_type4 = 0x7f1001b9;

  public static final int room_type8 = 0x7f1001ba;

  public static final int room_with_id_fm = 0x7f1001bb;

  public static final int say_hello_all = 0x7f1001bc;

  public static final int search_menu_title = 0x7f1001bd;

  public static final int send_verify_code = 0x7f1001be;

  public static final int set_item_1v1 = 0x7f1001bf;

  public static final int set_item_about = 0x7f1001c0;

  public static final int set_item_income = 0x7f1001c1;

  public static final int set_item_invite = 0x7f1001c2;

  public static final int set_item_level = 0x7f1001c3;

  public static final int set_item_me = 0x7f1001c4;

  public static final int set_item_ol_server = 0x7f1001c5;

  public static final int set_item_space = 0x7f1001c6;

  public static final int set_item_wallet = 0x7f1001c7;

  /**
   * The value jumps from set_item_wallet at 0x1c7 to 0x1ca here, and no field in this class holds
   * 0x7f1001c8 or 0x7f1001c9.
   */
  public static final int sku_unit = 0x7f1001ca;

  public static final int status_bar_notification_info_overflow = 0x7f1001cb;

  public static final int summary_collapsed_preference_list = 0x7f1001cc;

  /**
   * The nine tab_m_c_ entries occupy 0x1cd through 0x1d5 in one run.
   */
  public static final int tab_m_c_hall = 0x7f1001cd;

  public static final int tab_m_c_home = 0x7f1001ce;

  public static final int tab_m_c_hot = 0x7f1001cf;

  public static final int tab_m_c_im = 0x7f1001d0;

  public static final int tab_m_c_im_dm = 0x7f1001d1;

  public static final int tab_m_c_me = 0x7f1001d2;

  public static final int tab_m_c_radio = 0x7f1001d3;

  public static final int tab_m_c_s1v1 = 0x7f1001d4;

  public static final int tab_m_c_video = 0x7f1001d5;

  public static final int tag_desc = 0x7f1001d6;

  public static final int text_cancel = 0x7f1001d7;

  public static final int text_chongpai = 0x7f1001d8;

  public static final int text_edit = 0x7f1001d9;

  public static final int text_finish = 0x7f1001da;

  public static final int text_hide_model = 0x7f1001db;

  public static final int text_next = 0x7f1001dc;

  public static final int text_rotate_ing = 0x7f1001dd;

  public static final int text_show_model = 0x7f1001de;

  public static final int text_tag_ing = 0x7f1001df;

  public static final int text_tumo_ing = 0x7f1001e0;

  /**
   * The tip_ entries run from here, at 0x1e1, to tip_you_like at 0x26a, which is 138 consecutive
   * IDs and the largest single block in the class.
   */
  public static final int tip_1v1_need_less_one = 0x7f1001e1;

  public static final int tip_1v1_not_online = 0x7f1001e2;

  public static final int tip_1v1_pic = 0x7f1001e3;

  public static final int tip_admin_canceled = 0x7f1001e4;

  public static final int tip_age_and_constellation = 0x7f1001e5;

  public static final int tip_all_hello_news = 0x7f1001e6;

  public static final int tip_all_hello_vip = 0x7f1001e7;

  public static final int tip_all_in_mic = 0x7f1001e8;

  public static final int tip_become_admin = 0x7f1001e9;

  public static final int tip_call_customer_service_draw = 0x7f1001ea;

  public static final int tip_call_time_sum = 0x7f1001eb;

  public static final int tip_camera_beauty_contrast = 0x7f1001ec;

  public static final int tip_camera_beauty_redness = 0x7f1001ed;

  public static final int tip_camera_beauty_skin = 0x7f1001ee;

  public static final int tip_camera_beauty_white = 0x7f1001ef;

  public static final int tip_can_draw_money = 0x7f1001f0;

  public static final int tip_code_send_fail = 0x7f1001f1;

  public static final int tip_code_sent = 0x7f1001f2;

  public static final int tip_comment_commited = 0x7f1001f3;

  public static final int tip_consumer_hello_send = 0x7f1001f4;

  public static final int tip_current_honey = 0x7f1001f5;

  public static final int tip_current_honey2 = 0x7f1001f6;

  public static final int tip_current_honey_from_src = 0x7f1001f7;

  public static final int tip_downmic = 0x7f1001f8;

  public static final int tip_downmic_fail = 0x7f1001f9;

  public static final int tip_draw_desposit = 0x7f1001fa;

  public static final int tip_drop_use_fail = 0x7f1001fb;

  public static final int tip_dropmic_fail = 0x7f1001fc;

  public static final int tip_empty_calls_recv = 0x7f1001fd;

  public static final int tip_empty_cover_other = 0x7f1001fe;

  public static final int tip_empty_gift = 0x7f1001ff;

  public static final int tip_empty_gift_count = 0x7f100200;

  public static final int tip_empty_gift_recv = 0x7f100201;

  public static final int tip_empty_gift_user = 0x7f100202;

  public static final int tip_empty_nickname = 0x7f100203;

  public static final int tip_empty_passwd = 0x7f100204;

  public static final int tip_empty_sex = 0x7f100205;

  public static final int tip_empty_use = 0x7f100206;

  public static final int tip_empty_v1_tags = 0x7f100207;

  public static final int tip_empty_v1_title = 0x7f100208;

  public static final int tip_empty_ver_code = 0x7f100209;

  public static final int tip_empty_vs_price = 0x7f10020a;

  public static final int tip_error_load_goods = 0x7f10020b;

  public static final int tip_error_load_list = 0x7f10020c;

  public static final int tip_error_to_check_tk = 0x7f10020d;

  public static final int tip_exhibit_mark_privacy = 0x7f10020e;

  public static final int tip_exhibit_no_set_first_p = 0x7f10020f;

  public static final int tip_exhibit_pic_limit = 0x7f100210;

  public static final int tip_exhibit_v_only = 0x7f100211;

  public static final int tip_follow_fail = 0x7f100212;

  public static final int tip_follow_ok = 0x7f100213;

  public static final int tip_full_mic_sum = 0x7f100214;

  public static final int tip_gift_no_enough_remain = 0x7f100215;

  public static final int tip_gift_num_2 = 0x7f100216;

  public static final int tip_give = 0x7f100217;

  public static final int tip_guide_rc_call = 0x7f100218;

  public static final int tip_how_man_blacklist = 0x7f100219;

  public static final int tip_id_shared = 0x7f10021a;

  public static final int tip_im_call_cancel_a = 0x7f10021b;

  public static final int tip_im_call_cancel_v = 0x7f10021c;

  public static final int tip_im_call_duration = 0x7f10021d;

  public static final int tip_im_call_finished_a = 0x7f10021e;

  public static final int tip_im_call_finished_lit_a = 0x7f10021f;

  public static final int tip_im_call_finished_lit_v = 0x7f100220;

  public static final int tip_im_call_finished_v = 0x7f100221;

  public static final int tip_im_no_follow = 0x7f100222;

  public static final int tip_im_unknown_msg = 0x7f100223;

  public static final int tip_level_feature = 0x7f100224;

  public static final int tip_login_fail = 0x7f100225;

  public static final int tip_logined = 0x7f100226;

  public static final int tip_logining = 0x7f100227;

  public static final int tip_mic_queue_denied = 0x7f100228;

  /**
   * tip_miss_call_a, tip_miss_call_at, tip_miss_call_at_for_me and tip_miss_call_v take four
   * distinct IDs, 0x229 through 0x22c. A caller must pick the exact field, because there is no
   * shared base ID to index from.
   */
  public static final int tip_miss_call_a = 0x7f100229;

  public static final int tip_miss_call_at = 0x7f10022a;

  public static final int tip_miss_call_at_for_me = 0x7f10022b;

  public static final int tip_miss_call_v = 0x7f10022c;

  public static final int tip_modify_room_name_fail = 0x7f10022d;

  public static final int tip_modify_room_notice_fail = 0x7f10022e;

  public static final int tip_my_room = 0x7f10022f;

  public static final int tip_no_buy_exhibit = 0x7f100230;

  public static final int tip_no_invite_use = 0x7f100231;

  public static final int tip_no_method_call = 0x7f100232;

  public static final int tip_no_open_audio = 0x7f100233;

  public static final int tip_no_open_video = 0x7f100234;

  public static final int tip_no_password = 0x7f100235;

  public static final int tip_no_permission = 0x7f100236;

  public static final int tip_no_phone_or_code = 0x7f100237;

  public static final int tip_no_pic_selected = 0x7f100238;

  public static final int tip_no_price_selected = 0x7f100239;

  public static final int tip_no_room_permission = 0x7f10023a;

  public static final int tip_no_title = 0x7f10023b;

  public static final int tip_no_username = 0x7f10023c;

  public static final int tip_not_email = 0x7f10023d;

  public static final int tip_not_phone = 0x7f10023e;

  public static final int tip_order_state = 0x7f10023f;

  public static final int tip_pay_method_choice = 0x7f100240;

  public static final int tip_pay_promo = 0x7f100241;

  public static final int tip_pay_sku_choice = 0x7f100242;

  public static final int tip_perm_gaind = 0x7f100243;

  public static final int tip_permission_need = 0x7f100244;

  public static final int tip_published = 0x7f100245;

  public static final int tip_real_c_done = 0x7f100246;

  public static final int tip_real_c_ing = 0x7f100247;

  public static final int tip_real_c_none = 0x7f100248;

  public static final int tip_real_c_reject = 0x7f100249;

  public static final int tip_reason_not_enogh_money = 0x7f10024a;

  public static final int tip_report = 0x7f10024b;

  public static final int tip_reserve = 0x7f10024c;

  public static final int tip_room_creating_fail = 0x7f10024d;

  public static final int tip_room_is_mic_queue = 0x7f10024e;

  public static final int tip_room_join_fail = 0x7f10024f;

  public static final int tip_room_join_fail_net = 0x7f100250;

  public static final int tip_search_key = 0x7f100251;

  public static final int tip_send_gift_fail = 0x7f100252;

  public static final int tip_server_welcome = 0x7f100253;

  public static final int tip_set_success = 0x7f100254;

  public static final int tip_setmic_fail = 0x7f100255;

  public static final int tip_tip_no_mail_or_code = 0x7f100256;

  public static final int tip_title_is_empty = 0x7f100257;

  public static final int tip_tomorrow = 0x7f100258;

  public static final int tip_unfollow_fail = 0x7f100259;

  public static final int tip_update_fail = 0x7f10025a;

  public static final int tip_upmic = 0x7f10025b;

  public static final int tip_upmic_already_on = 0x7f10025c;

  public static final int tip_upmic_fail = 0x7f10025d;

  public static final int tip_upmic_no_seat = 0x7f10025e;

  public static final int tip_url_copyed = 0x7f10025f;

  public static final int tip_use_modify_fail = 0x7f100260;

  public static final int tip_use_modify_suc = 0x7f100261;

  public static final int tip_user_join_room = 0x7f100262;

  public static final int tip_v1_call_guide = 0x7f100263;

  public static final int tip_waiting = 0x7f100264;

  public static final int tip_waiting_order_confirm = 0x7f100265;

  public static final int tip_waiting_pay = 0x7f100266;

  public static final int tip_waiting_video = 0x7f100267;

  public static final int tip_wallet_refresh_fail = 0x7f100268;

  public static final int tip_wallet_remain = 0x7f100269;

  public static final int tip_you_like = 0x7f10026a;

  /**
   * The title_ entries run from 0x26b to title_wechat at 0x2a5, which is 59 consecutive IDs.
   */
  public static final int title_1v1_audio = 0x7f10026b;

  public static final int title_1v1_home = 0x7f10026c;

  public static final int title_1v1_video = 0x7f10026d;

  public static final int title_about = 0x7f10026e;

  public static final int title_alipay = 0x7f10026f;

  public static final int title_blacklist = 0x7f100270;

  public static final int title_call_log = 0x7f100271;

  public static final int title_caster_center = 0x7f100272;

  public static final int title_charm_rank = 0x7f100273;

  public static final int title_comment = 0x7f100274;

  public static final int title_complete_user = 0x7f100275;

  public static final int title_delete_exhibit = 0x7f100276;

  public static final int title_deposit_record = 0x7f100277;

  public static final int title_exh = 0x7f100278;

  public static final int title_exh_pub = 0x7f100279;

  public static final int title_fan = 0x7f10027a;

  public static final int title_follow = 0x7f10027b;

  public static final int title_friend = 0x7f10027c;

  public static final int title_im_convs = 0x7f10027d;

  public static final int title_impression = 0x7f10027e;

  public static final int title_income_record = 0x7f10027f;

  public static final int title_inv_detail = 0x7f100280;

  public static final int title_login = 0x7f100281;

  public static final int title_login_passwd = 0x7f100282;

  public static final int title_login_phone = 0x7f100283;

  public static final int title_mic_queue = 0x7f100284;

  public static final int title_modify_room_name = 0x7f100285;

  public static final int title_modify_title = 0x7f100286;

  public static final int title_more_options = 0x7f100287;

  public static final int title_my_exhibition = 0x7f100288;

  public static final int title_my_exhit = 0x7f100289;

  public static final int title_my_follows = 0x7f10028a;

  public static final int title_my_income = 0x7f10028b;

  public static final int title_my_level = 0x7f10028c;

  public static final int title_my_room = 0x7f10028d;

  public static final int title_my_wallet = 0x7f10028e;

  public static final int title_online_user_list = 0x7f10028f;

  public static final int title_pass_login = 0x7f100290;

  public static final int title_pay_method = 0x7f100291;

  public static final int title_perm_finished = 0x7f100292;

  public static final int title_pub_1v1 = 0x7f100293;

  public static final int title_pub_room = 0x7f100294;

  public static final int title_pub_timeline = 0x7f100295;

  public static final int title_recharged = 0x7f100296;

  public static final int title_rich_rank = 0x7f100297;

  public static final int title_room_home = 0x7f100298;

  public static final int title_room_name = 0x7f100299;

  public static final int title_room_notice = 0x7f10029a;

  public static final int title_room_rank = 0x7f10029b;

  public static final int title_room_ranking = 0x7f10029c;

  public static final int title_set_admin = 0x7f10029d;

  public static final int title_setting = 0x7f10029e;

  public static final int title_sub_1v1 = 0x7f10029f;

  public static final int title_sub_follow = 0x7f1002a0;

  public static final int title_sub_hot = 0x7f1002a1;

  public static final int title_use_modify = 0x7f1002a2;

  public static final int title_user_recommend = 0x7f1002a3;

  public static final int title_weak_rank = 0x7f1002a4;

  public static final int title_wechat = 0x7f1002a5;

  public static final int txt_and = 0x7f1002a6;

  public static final int txt_brackets = 0x7f1002a7;

  /**
   * The five ucrop_ entries occupy 0x2a8 through 0x2ac.
   */
  public static final int ucrop_error_input_data_is_absent = 0x7f1002a8;

  public static final int ucrop_label_edit_photo = 0x7f1002a9;

  public static final int ucrop_label_original = 0x7f1002aa;

  public static final int ucrop_menu_crop = 0x7f1002ab;

  public static final int ucrop_mutate_exception_hint = 0x7f1002ac;

  public static final int unfollow = 0x7f1002ad;

  public static final int unit_bb_per_min = 0x7f1002ae;

  public static final int upgrade_methods = 0x7f1002af;

  /**
   * The upsdk_ entries run from 0x2b0 to upsdk_updating at 0x2c6, which is 23 consecutive IDs.
   */
  public static final int upsdk_app_dl_installing = 0x7f1002b0;

  public static final int upsdk_app_download_info_new = 0x7f1002b1;

  public static final int upsdk_app_size = 0x7f1002b2;

  public static final int upsdk_app_version = 0x7f1002b3;

  public static final int upsdk_cancel = 0x7f1002b4;

  public static final int upsdk_checking_update_prompt = 0x7f1002b5;

  public static final int upsdk_choice_update = 0x7f1002b6;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f1002b7;

  public static final int upsdk_detail = 0x7f1002b8;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f1002b9;

  public static final int upsdk_install = 0x7f1002ba;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f1002bb;

  public static final int upsdk_ota_app_name = 0x7f1002bc;

  public static final int upsdk_ota_cancel = 0x7f1002bd;

  public static final int upsdk_ota_force_cancel_new = 0x7f1002be;

  public static final int upsdk_ota_notify_updatebtn = 0x7f1002bf;

  public static final int upsdk_ota_title = 0x7f1002c0;

  public static final int upsdk_storage_utils = 0x7f1002c1;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f1002c2;

  public static final int upsdk_third_app_dl_install_failed = 0x7f1002c3;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f1002c4;

  public static final int upsdk_update_check_no_new_version = 0x7f1002c5;

  public static final int upsdk_updating = 0x7f1002c6;

  /**
   * The url_ entries are string IDs like the rest. A lookup returns their content as a String, and
   * any parsing into an address is left to the caller.
   */
  public static final int url_agree = 0x7f1002c7;

  public static final int url_perm_guide = 0x7f1002c8;

  public static final int url_policy = 0x7f1002c9;

  public static final int url_term = 0x7f1002ca;

  public static final int url_user_plan = 0x7f1002cb;

  public static final int user_id = 0x7f1002cc;

  public static final int user_id2 = 0x7f1002cd;

  public static final int user_level = 0x7f1002ce;

  /**
   * The v1_ entries take 0x2cf through 0x2db without a gap. As elsewhere, each name resolves only
   * its own text.
   */
  public static final int v1_call_recv = 0x7f1002cf;

  public static final int v1_call_recv_audio = 0x7f1002d0;

  public static final int v1_call_to = 0x7f1002d1;

  public static final int v1_end_report = 0x7f1002d2;

  public static final int v1_end_report_income = 0x7f1002d3;

  public static final int v1_heart_error = 0x7f1002d4;

  public static final int v1_tip_call_invite = 0x7f1002d5;

  public static final int v1_tip_call_invite_audio = 0x7f1002d6;

  public static final int v1_tip_refuse = 0x7f1002d7;

  public static final int v1_tip_sess_error = 0x7f1002d8;

  public static final int v1_tip_sess_open_error = 0x7f1002d9;

  public static final int v1_tip_use_busy = 0x7f1002da;

  public static final int v1_tip_use_cancel = 0x7f1002db;

  public static final int v4_set_name_1 = 0x7f1002dc;

  public static final int v4_set_name_2 = 0x7f1002dd;

  /**
   * v7_preference_off (0x2de) and v7_preference_on (0x2df) are separate IDs. Showing an on/off
   * state means choosing between the two fields in calling code.
   */
  public static final int v7_preference_off = 0x7f1002de;

  public static final int v7_preference_on = 0x7f1002df;

  public static final int v_accept = 0x7f1002e0;

  public static final int v_accept_rate = 0x7f1002e1;

  public static final int v_deny = 0x7f1002e2;

  public static final int version = 0x7f1002e3;

  public static final int view_count = 0x7f1002e4;

  public static final int view_count0 = 0x7f1002e5;

  /**
   * The six vs_m_ entries occupy 0x2e6 through 0x2eb.
   */
  public static final int vs_m_back_camera = 0x7f1002e6;

  public static final int vs_m_close_camera = 0x7f1002e7;

  public static final int vs_m_front_camera = 0x7f1002e8;

  public static final int vs_m_mirror = 0x7f1002e9;

  public static final int vs_m_open_camera = 0x7f1002ea;

  public static final int vs_m_report = 0x7f1002eb;

  public static final int vs_price_unit = 0x7f1002ec;

  public static final int wallet_balance = 0x7f1002ed;

  /**
   * This is the highest entry, at 0x7f1002ee. Every value in the class begins with 0x7f, so all
   * are positive ints and none equals 0, which Android treats as "no resource".
   */
  public static final int whats_honey = 0x7f1002ee;
}
