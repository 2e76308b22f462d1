/*
 * Holds 1065 named int constants whose values rise by exactly one from each declaration to the
 * next, from 0x7f090000 for ALT to 0x7f090428 for zoom. As a result, a value minus 0x7f090000 is
 * that constant's zero-based position in the list. The names are in ordinal character order:
 * digits (0x30–0x39) come before uppercase letters (0x41–0x5A), then underscore (0x5F), then
 * lowercase letters (0x61–0x7A), and the values follow that same order. There is no state, no
 * method and no call order to respect, because every member is a static final int with a literal
 * initializer. Since these are constant variables, Java copies each value into every class that
 * names it, so those classes keep the old number until they are recompiled.
 */
package bric.blueberry.live;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing because every member is static. The dollar
 * sign is an ordinary identifier character here, so callers write R$id.ALT, R$id.zoom and so on.
 * Reading one of these constants does not trigger initialization of the class, because the
 * language resolves constant variables at compile time rather than through a field read at run
 * time.
 */
public final class R$id {
  /**
   * This is the base of the whole sequence, 0x7f090000, which is 2131296256 in decimal. Every
   * later value is this base plus the constant's zero-based position. For example, a_icon is at
   * position 10, so its value is 0x7f09000a, or 2131296266. The uppercase names come first because
   * ordinal order ranks 'A' to 'Z' below both '_' and the lowercase letters. So ALT through SYM
   * take positions 0 to 9, ahead of any name that starts with a lowercase letter.
   */
  public static final int ALT = 0x7f090000;

  /**
   * These values are consecutive integers, not separate bits, so combining them with bitwise OR
   * loses information. CTRL | FUNCTION is 0x7f090001 | 0x7f090002 = 0x7f090003, which equals META.
   * ALT | CTRL equals CTRL alone, because ALT's low bits are all zero. Likewise SHIFT | FUNCTION
   * gives 0x7f090007, which is SHOW_PATH. A caller that needs a set of these must keep the
   * individual values, for example in a collection, rather than a mask.
   */
  public static final int CTRL = 0x7f090001;

  public static final int FUNCTION = 0x7f090002;

  public static final int META = 0x7f090003;

  public static final int NO_DEBUG = 0x7f090004;

  public static final int SHIFT = 0x7f090005;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS follow SHIFT because the third characters compare 'O'
   * (0x4F) against 'I' (0x49). Among themselves they order by the letter after the underscore, 'A'
   * before 'P'. SHOW_PATH comes before SHOW_PROGRESS because 'A' (0x41) is less than 'R' (0x52).
   * That puts them at offsets 6, 7 and 8, which leaves only SYM at offset 9 before the lowercase
   * names begin.
   */
  public static final int SHOW_ALL = 0x7f090006;

  public static final int SHOW_PATH = 0x7f090007;

  public static final int SHOW_PROGRESS = 0x7f090008;

  /**
   * SYM is the last uppercase name and sits at offset 9. A test such as value - 0x7f090000 < 10
   * therefore matches exactly the ten uppercase constants, ALT through SYM, and no other member.
   * That only holds while no new uppercase name is added, since an addition would push the
   * lowercase block up by one per insertion.
   */
  public static final int SYM = 0x7f090009;

  /**
   * a_icon sorts before accelerate even though both start with 'a'. At the second character, '_'
   * (0x5F) is lower than 'c' (0x63), so all four names starting with "a_" (a_icon, a_price_panel,
   * a_sub_title, a_title) take offsets 0x0a to 0x0d. Only after them does accelerate appear at
   * 0x0e.
   */
  public static final int a_icon = 0x7f09000a;

  public static final int a_price_panel = 0x7f09000b;

  public static final int a_sub_title = 0x7f09000c;

  public static final int a_title = 0x7f09000d;

  public static final int accelerate = 0x7f09000e;

  public static final int accept = 0x7f09000f;

  public static final int accept_subTitle = 0x7f090010;

  public static final int accept_title = 0x7f090011;

  public static final int account = 0x7f090012;

  public static final int action = 0x7f090013;

  /**
   * action0 lies between action (0x13) and action_bar (0x15). A name that is a prefix of another
   * always comes first, which puts action ahead of action0. After that, '0' (0x30) is lower than
   * '_' (0x5F), so every "action_" name follows action0. The run of "action_" names continues up
   * to action_text at 0x27, and actions appears after it at 0x28 because 's' (0x73) is above '_'.
   */
  public static final int action0 = 0x7f090014;

  public static final int action_bar = 0x7f090015;

  public static final int action_bar_activity_content = 0x7f090016;

  public static final int action_bar_container = 0x7f090017;

  public static final int action_bar_root = 0x7f090018;

  public static final int action_bar_spinner = 0x7f090019;

  public static final int action_bar_subtitle = 0x7f09001a;

  public static final int action_bar_title = 0x7f09001b;

  public static final int action_container = 0x7f09001c;

  public static final int action_context_bar = 0x7f09001d;

  public static final int action_divider = 0x7f09001e;

  public static final int action_image = 0x7f09001f;

  public static final int action_menu_divider = 0x7f090020;

  public static final int action_menu_presenter = 0x7f090021;

  public static final int action_mode_bar = 0x7f090022;

  public static final int action_mode_bar_stub = 0x7f090023;

  public static final int action_mode_close_button = 0x7f090024;

  public static final int action_panel = 0x7f090025;

  public static final int action_shadow = 0x7f090026;

  public static final int action_text = 0x7f090027;

  public static final int actions = 0x7f090028;

  public static final int activity_chooser_view_content = 0x7f090029;

  public static final int add = 0x7f09002a;

  public static final int age = 0x7f09002b;

  public static final int agree = 0x7f09002c;

  /**
   * alertTitle (0x2d) comes before alert_count (0x2e). After the shared "alert", 'T' (0x54) is
   * lower than '_' (0x5F), so a camel-case continuation always sorts ahead of an underscore
   * continuation of the same stem. The next name, all (0x2f), follows because 'e' is below 'l' at
   * the third character.
   */
  public static final int alertTitle = 0x7f09002d;

  public static final int alert_count = 0x7f09002e;

  public static final int all = 0x7f09002f;

  public static final int allsize_textview = 0x7f090030;

  public static final int always = 0x7f090031;

  public static final int analyse_panel = 0x7f090032;

  public static final int anticipate = 0x7f090033;

  public static final int appbar = 0x7f090034;

  public static final int appsize_textview = 0x7f090035;

  public static final int area_tv = 0x7f090036;

  public static final int arrow = 0x7f090037;

  public static final int arrow_right = 0x7f090038;

  public static final int asConfigured = 0x7f090039;

  public static final int async = 0x7f09003a;

  public static final int auto = 0x7f09003b;

  public static final int automatic = 0x7f09003c;

  public static final int av_group = 0x7f09003d;

  public static final int avatar = 0x7f09003e;

  public static final int avatar_mod = 0x7f09003f;

  public static final int avatar_panel = 0x7f090040;

  /**
   * Each member is a constant expression, so it can serve directly as a case label in a switch on
   * an int. No two values here are equal, since each position gets its own offset, so such a
   * switch can name any combination of these constants without a duplicate-label error.
   */
  public static final int back = 0x7f090041;

  public static final int back_button = 0x7f090042;

  public static final int background = 0x7f090043;

  public static final int badges = 0x7f090044;

  public static final int banners = 0x7f090045;

  public static final int barrier = 0x7f090046;

  public static final int barrier_end = 0x7f090047;

  public static final int baseline = 0x7f090048;

  /**
   * The four beauty_ names occupy the consecutive values 0x7f090049 through 0x7f09004c (offsets 73
   * to 76). A range test from beauty_contrast to beauty_white inclusive therefore matches exactly
   * these four today. Any new name that sorts between them would fall inside that range and shift
   * beauty_white and everything after it up by one.
   */
  public static final int beauty_contrast = 0x7f090049;

  public static final int beauty_redness = 0x7f09004a;

  public static final int beauty_skin = 0x7f09004b;

  public static final int beauty_white = 0x7f09004c;

  public static final int beginning = 0x7f09004d;

  public static final int bg = 0x7f09004e;

  public static final int bg_view = 0x7f09004f;

  public static final int bg_view2 = 0x7f090050;

  public static final int big_cover = 0x7f090051;

  public static final int big_pic = 0x7f090052;

  public static final int bind_phone = 0x7f090053;

  public static final int birthday = 0x7f090054;

  public static final int blacklist = 0x7f090055;

  public static final int blocking = 0x7f090056;

  public static final int blurView = 0x7f090057;

  public static final int bottom = 0x7f090058;

  public static final int bottomView = 0x7f090059;

  public static final int bottom_left = 0x7f09005a;

  public static final int bounce = 0x7f09005b;

  public static final int boy = 0x7f09005c;

  /**
   * btnCancel (0x5d) and btn_cancel (0x5f) are different values, with btnSubmit (0x5e) between
   * them. An equality test against one never matches the other, even though the names differ only
   * in case and an underscore. The camel-case pair comes first because 'C' and 'S' are both below
   * '_'.
   */
  public static final int btnCancel = 0x7f09005d;

  public static final int btnSubmit = 0x7f09005e;

  public static final int btn_cancel = 0x7f09005f;

  public static final int btn_commit = 0x7f090060;

  /**
   * button1, button2 and button3 are consecutive (0x61 to 0x63), so buttonN equals button1 + (N -
   * 1) for N from 1 to 3. buttonPanel follows at 0x64 because 'P' (0x50) is above '3' (0x33). It
   * is followed by button_divider1 and button_divider2 at 0x65 and 0x66, since '_' is above 'P'.
   */
  public static final int button1 = 0x7f090061;

  public static final int button2 = 0x7f090062;

  public static final int button3 = 0x7f090063;

  public static final int buttonPanel = 0x7f090064;

  public static final int button_divider1 = 0x7f090065;

  public static final int button_divider2 = 0x7f090066;

  public static final int buy = 0x7f090067;

  /**
   * The digits in c_v1, c_v4 and c_v8 are not offsets. The three values are consecutive, 0x68,
   * 0x69 and 0x6a, so c_v4 - c_v1 is 1, not 3, and c_v8 - c_v1 is 2. The group ends before call
   * (0x6b) because '_' at the second character is lower than 'a'.
   */
  public static final int c_v1 = 0x7f090068;

  public static final int c_v4 = 0x7f090069;

  public static final int c_v8 = 0x7f09006a;

  public static final int call = 0x7f09006b;

  public static final int call_a = 0x7f09006c;

  public static final int call_type = 0x7f09006d;

  public static final int call_v = 0x7f09006e;

  public static final int camera = 0x7f09006f;

  public static final int camera_close = 0x7f090070;

  public static final int camera_mirror = 0x7f090071;

  public static final int camera_switch = 0x7f090072;

  public static final int can_draw = 0x7f090073;

  public static final int cancel = 0x7f090074;

  public static final int cancel_action = 0x7f090075;

  public static final int cancel_bg = 0x7f090076;

  public static final int cancel_imageview = 0x7f090077;

  public static final int cancel_media_action = 0x7f090078;

  public static final int card1 = 0x7f090079;

  public static final int card2 = 0x7f09007a;

  public static final int card_notify = 0x7f09007b;

  public static final int cards_panel = 0x7f09007c;

  public static final int catalog = 0x7f09007d;

  public static final int categoryCharm = 0x7f09007e;

  public static final int categoryRoom = 0x7f09007f;

  public static final int categoryWealth = 0x7f090080;

  public static final int center = 0x7f090081;

  public static final int center_bottom = 0x7f090082;

  public static final int center_horizontal = 0x7f090083;

  public static final int center_vertical = 0x7f090084;

  public static final int chains = 0x7f090085;

  public static final int charm = 0x7f090086;

  public static final int charms = 0x7f090087;

  public static final int chat_list = 0x7f090088;

  public static final int chat_room = 0x7f090089;

  public static final int checkbox = 0x7f09008a;

  public static final int checker = 0x7f09008b;

  public static final int choose_tab = 0x7f09008c;

  public static final int chronometer = 0x7f09008d;

  public static final int city = 0x7f09008e;

  /**
   * cityInputText (0x8f) precedes city_listview (0x90) because 'I' (0x49) is lower than '_'
   * (0x5F). city itself (0x8e) comes first of all as the shared prefix. The "city_" names that
   * follow run until cityname_tv at 0x93, which comes last because its 'n' (0x6E) is above '_'.
   */
  public static final int cityInputText = 0x7f09008f;

  public static final int city_listview = 0x7f090090;

  public static final int city_recyclerview = 0x7f090091;

  public static final int city_tv = 0x7f090092;

  public static final int cityname_tv = 0x7f090093;

  public static final int clear = 0x7f090094;

  public static final int clearMessage = 0x7f090095;

  public static final int clip_horizontal = 0x7f090096;

  public static final int clip_vertical = 0x7f090097;

  public static final int close = 0x7f090098;

  public static final int close_img = 0x7f090099;

  public static final int code = 0x7f09009a;

  public static final int code_panel = 0x7f09009b;

  public static final int collapseActionView = 0x7f09009c;

  public static final int colorBarInput = 0x7f09009d;

  public static final int colorBarScrawl = 0x7f09009e;

  public static final int column = 0x7f09009f;

  public static final int column_reverse = 0x7f0900a0;

  public static final int commit = 0x7f0900a1;

  public static final int confirm = 0x7f0900a2;

  public static final int confirm_media_result = 0x7f0900a3;

  public static final int constellations = 0x7f0900a4;

  public static final int contact_server = 0x7f0900a5;

  public static final int container = 0x7f0900a6;

  public static final int content = 0x7f0900a7;

  public static final int contentPanel = 0x7f0900a8;

  public static final int content_box = 0x7f0900a9;

  public static final int content_container = 0x7f0900aa;

  public static final int content_layout = 0x7f0900ab;

  public static final int content_textview = 0x7f0900ac;

  public static final int content_top_barrier = 0x7f0900ad;

  public static final int coordinator = 0x7f0900ae;

  public static final int cos = 0x7f0900af;

  public static final int cost = 0x7f0900b0;

  public static final int count = 0x7f0900b1;

  public static final int count_down = 0x7f0900b2;

  public static final int countdown = 0x7f0900b3;

  public static final int country = 0x7f0900b4;

  public static final int country_lvcountry = 0x7f0900b5;

  public static final int cover = 0x7f0900b6;

  public static final int coverImage = 0x7f0900b7;

  public static final int cover_place = 0x7f0900b8;

  /**
   * createRoom (0xb9) and create_room (0xba) are adjacent but distinct values. The same holds for
   * fragmentContainer and fragment_container further on. Code that tags or looks something up with
   * one of these will not find anything stored under the other, because only the integer is
   * compared.
   */
  public static final int createRoom = 0x7f0900b9;

  public static final int create_room = 0x7f0900ba;

  public static final int cross_line = 0x7f0900bb;

  public static final int ctrl_panel = 0x7f0900bc;

  public static final int currentCity = 0x7f0900bd;

  public static final int currentCityTag = 0x7f0900be;

  public static final int custom = 0x7f0900bf;

  public static final int customPanel = 0x7f0900c0;

  public static final int custom_count = 0x7f0900c1;

  public static final int custom_count_panel = 0x7f0900c2;

  public static final int dataBinding = 0x7f0900c3;

  public static final int date = 0x7f0900c4;

  public static final int datetime = 0x7f0900c5;

  public static final int day = 0x7f0900c6;

  public static final int dear = 0x7f0900c7;

  public static final int decelerate = 0x7f0900c8;

  public static final int decor_content_parent = 0x7f0900c9;

  public static final int default_activity_button = 0x7f0900ca;

  public static final int default_item_city_name_tv = 0x7f0900cb;

  public static final int delete = 0x7f0900cc;

  public static final int deltaRelative = 0x7f0900cd;

  public static final int deny = 0x7f0900ce;

  public static final int deposit = 0x7f0900cf;

  public static final int desc = 0x7f0900d0;

  public static final int design_bottom_sheet = 0x7f0900d1;

  public static final int design_menu_item_action_area = 0x7f0900d2;

  public static final int design_menu_item_action_area_stub = 0x7f0900d3;

  public static final int design_menu_item_text = 0x7f0900d4;

  public static final int design_navigation_view = 0x7f0900d5;

  public static final int detail_panel = 0x7f0900d6;

  public static final int dialog = 0x7f0900d7;

  public static final int dimensions = 0x7f0900d8;

  public static final int direct = 0x7f0900d9;

  public static final int direct_msg = 0x7f0900da;

  public static final int disableHome = 0x7f0900db;

  public static final int disagree = 0x7f0900dc;

  public static final int divider = 0x7f0900dd;

  public static final int divider_l = 0x7f0900de;

  public static final int divider_r = 0x7f0900df;

  public static final int doing = 0x7f0900e0;

  public static final int down_live = 0x7f0900e1;

  public static final int download_info_progress = 0x7f0900e2;

  public static final int dragDown = 0x7f0900e3;

  public static final int dragLeft = 0x7f0900e4;

  public static final int dragRight = 0x7f0900e5;

  public static final int dragUp = 0x7f0900e6;

  public static final int draw = 0x7f0900e7;

  public static final int draw_panel = 0x7f0900e8;

  public static final int draw_ratio = 0x7f0900e9;

  public static final int duration = 0x7f0900ea;

  public static final int easeIn = 0x7f0900eb;

  public static final int easeInOut = 0x7f0900ec;

  public static final int easeOut = 0x7f0900ed;

  public static final int edit_query = 0x7f0900ee;

  public static final int editor = 0x7f0900ef;

  public static final int editorBar = 0x7f0900f0;

  public static final int email = 0x7f0900f1;

  public static final int email_login = 0x7f0900f2;

  public static final int email_login_hint = 0x7f0900f3;

  public static final int empty_cover = 0x7f0900f4;

  public static final int end = 0x7f0900f5;

  public static final int end_badge = 0x7f0900f6;

  public static final int end_padder = 0x7f0900f7;

  public static final int enterAlways = 0x7f0900f8;

  public static final int enterAlwaysCollapsed = 0x7f0900f9;

  public static final int ep_base = 0x7f0900fa;

  public static final int ep_impression = 0x7f0900fb;

  public static final int ep_relation = 0x7f0900fc;

  /**
   * The five epoxy_ names take 0xfd through 0x101 in the order of the letter after "epoxy_": m, r,
   * s, t, v. Offset 0xff falls inside this run, so the values cross from the 0x7f0900xx range into
   * 0x7f0901xx. That carry has no special effect, because each value is just the previous one plus
   * one.
   */
  public static final int epoxy_model_group_child_container = 0x7f0900fd;

  public static final int epoxy_recycler_view_child_initial_size_id = 0x7f0900fe;

  public static final int epoxy_saved_view_style = 0x7f0900ff;

  public static final int epoxy_touch_helper_selection_status = 0x7f090100;

  public static final int epoxy_visibility_tracker = 0x7f090101;

  public static final int error = 0x7f090102;

  public static final int etInput = 0x7f090103;

  public static final int exhibition_widget = 0x7f090104;

  public static final int exitUntilCollapsed = 0x7f090105;

  /**
   * The exo_ names form one unbroken run of 24 values, from exo_ad_overlay at 0x106 (262) to
   * exo_vr at 0x11d (285); 285 - 262 + 1 = 24. exo_progress and exo_progress_placeholder sit next
   * to each other at 0x115 and 0x116, because a prefix sorts first. The run ends before exp at
   * 0x11e, since '_' is below 'p'.
   */
  public static final int exo_ad_overlay = 0x7f090106;

  public static final int exo_artwork = 0x7f090107;

  public static final int exo_buffering = 0x7f090108;

  public static final int exo_content_frame = 0x7f090109;

  public static final int exo_controller = 0x7f09010a;

  public static final int exo_controller_placeholder = 0x7f09010b;

  public static final int exo_duration = 0x7f09010c;

  public static final int exo_error_message = 0x7f09010d;

  public static final int exo_ffwd = 0x7f09010e;

  public static final int exo_next = 0x7f09010f;

  public static final int exo_overlay = 0x7f090110;

  public static final int exo_pause = 0x7f090111;

  public static final int exo_play = 0x7f090112;

  public static final int exo_position = 0x7f090113;

  public static final int exo_prev = 0x7f090114;

  public static final int exo_progress = 0x7f090115;

  public static final int exo_progress_placeholder = 0x7f090116;

  public static final int exo_repeat_toggle = 0x7f090117;

  public static final int exo_rew = 0x7f090118;

  public static final int exo_shuffle = 0x7f090119;

  public static final int exo_shutter = 0x7f09011a;

  public static final int exo_subtitles = 0x7f09011b;

  public static final int exo_track_selection_view = 0x7f09011c;

  public static final int exo_vr = 0x7f09011d;

  public static final int exp = 0x7f09011e;

  public static final int exp_progress = 0x7f09011f;

  public static final int expand_activities_button = 0x7f090120;

  public static final int expanded_menu = 0x7f090121;

  public static final int fans = 0x7f090122;

  public static final int fill = 0x7f090123;

  public static final int fill_horizontal = 0x7f090124;

  public static final int fill_parent = 0x7f090125;

  public static final int fill_vertical = 0x7f090126;

  public static final int filled = 0x7f090127;

  public static final int first_image = 0x7f090128;

  public static final int fit = 0x7f090129;

  public static final int fixed = 0x7f09012a;

  public static final int fixed_height = 0x7f09012b;

  public static final int fixed_width = 0x7f09012c;

  public static final int flOperationDetail = 0x7f09012d;

  public static final int flash_switch_view = 0x7f09012e;

  public static final int flex_end = 0x7f09012f;

  public static final int flex_start = 0x7f090130;

  public static final int flip = 0x7f090131;

  public static final int folder_list = 0x7f090132;

  public static final int follow = 0x7f090133;

  public static final int follow_count = 0x7f090134;

  public static final int follows = 0x7f090135;

  public static final int foreground_server = 0x7f090136;

  public static final int foreground_server_channel = 0x7f090137;

  public static final int forever = 0x7f090138;

  /**
   * fragmentContainer (0x139), fragment_container (0x13a) and fragment_root (0x13b) are three
   * separate values. fragmentContainer leads because 'C' (0x43) is below '_'. fragment_container
   * precedes fragment_root because 'c' is below 'r'.
   */
  public static final int fragmentContainer = 0x7f090139;

  public static final int fragment_container = 0x7f09013a;

  public static final int fragment_root = 0x7f09013b;

  public static final int friendsButton = 0x7f09013c;

  public static final int from = 0x7f09013d;

  public static final int front_back_camera_switcher = 0x7f09013e;

  public static final int full_mic = 0x7f09013f;

  public static final int gallery = 0x7f090140;

  public static final int gander_mod = 0x7f090141;

  public static final int gender = 0x7f090142;

  public static final int gender_box = 0x7f090143;

  public static final int get = 0x7f090144;

  public static final int ghost_view = 0x7f090145;

  /**
   * Every name beginning with "gift_" lies between gift (0x146) and gift_panel2 (0x154), which is
   * 15 consecutive values. gifts comes after all of them at 0x155, because 's' (0x73) is above '_'
   * (0x5F). gift_panel, gift_panel1 and gift_panel2 are consecutive, with the unnumbered one first
   * because it is their common prefix.
   */
  public static final int gift = 0x7f090146;

  public static final int gift_anim = 0x7f090147;

  public static final int gift_bak = 0x7f090148;

  public static final int gift_count = 0x7f090149;

  public static final int gift_count_indicator = 0x7f09014a;

  public static final int gift_count_panel = 0x7f09014b;

  public static final int gift_count_tip = 0x7f09014c;

  public static final int gift_icon = 0x7f09014d;

  public static final int gift_incomes = 0x7f09014e;

  public static final int gift_label = 0x7f09014f;

  public static final int gift_list = 0x7f090150;

  public static final int gift_mark = 0x7f090151;

  public static final int gift_panel = 0x7f090152;

  public static final int gift_panel1 = 0x7f090153;

  public static final int gift_panel2 = 0x7f090154;

  public static final int gifts = 0x7f090155;

  public static final int girl = 0x7f090156;

  public static final int give = 0x7f090157;

  public static final int given = 0x7f090158;

  public static final int giving = 0x7f090159;

  public static final int glide_custom_view_target_tag = 0x7f09015a;

  public static final int go_setting = 0x7f09015b;

  public static final int gone = 0x7f09015c;

  public static final int group_divider = 0x7f09015d;

  public static final int groups = 0x7f09015e;

  public static final int guideline2 = 0x7f09015f;

  public static final int hardware = 0x7f090160;

  public static final int header = 0x7f090161;

  public static final int header_divider = 0x7f090162;

  public static final int header_panel = 0x7f090163;

  public static final int header_top = 0x7f090164;

  public static final int height = 0x7f090165;

  public static final int hint = 0x7f090166;

  public static final int hint_audio = 0x7f090167;

  public static final int hint_avatar = 0x7f090168;

  public static final int hint_cover = 0x7f090169;

  public static final int hint_gender = 0x7f09016a;

  public static final int hint_onlines = 0x7f09016b;

  public static final int hint_tag = 0x7f09016c;

  public static final int hint_video = 0x7f09016d;

  public static final int hms_message_text = 0x7f09016e;

  public static final int hms_progress_bar = 0x7f09016f;

  public static final int hms_progress_text = 0x7f090170;

  public static final int home = 0x7f090171;

  public static final int homeAsUp = 0x7f090172;

  public static final int honey = 0x7f090173;

  public static final int honey_level_tag = 0x7f090174;

  public static final int honey_panel = 0x7f090175;

  public static final int honey_status_panel = 0x7f090176;

  public static final int honey_tip = 0x7f090177;

  public static final int honey_value = 0x7f090178;

  public static final int honor = 0x7f090179;

  public static final int honor_count = 0x7f09017a;

  public static final int honor_panel = 0x7f09017b;

  public static final int horizontal = 0x7f09017c;

  public static final int host_avatar = 0x7f09017d;

  public static final int host_group = 0x7f09017e;

  public static final int host_id = 0x7f09017f;

  public static final int host_name = 0x7f090180;

  public static final int hour = 0x7f090181;

  public static final int how = 0x7f090182;

  public static final int ic_remain = 0x7f090183;

  public static final int icon = 0x7f090184;

  public static final int icon_frame = 0x7f090185;

  public static final int icon_group = 0x7f090186;

  public static final int id = 0x7f090187;

  public static final int id_card = 0x7f090188;

  public static final int id_city = 0x7f090189;

  public static final int id_district = 0x7f09018a;

  public static final int id_ll_root = 0x7f09018b;

  public static final int id_province = 0x7f09018c;

  public static final int id_titleBar = 0x7f09018d;

  public static final int ifRoom = 0x7f09018e;

  public static final int im = 0x7f09018f;

  /**
   * image (0x190 = 400) is immediately followed by image1 to image9 at 0x191 to 0x199. For N from
   * 1 to 9, imageN therefore equals image + N; image5, for example, is 0x190 + 5 = 0x195. The
   * digits run in ordinal order, so image9 is the last numbered entry.
   */
  public static final int image = 0x7f090190;

  public static final int image1 = 0x7f090191;

  public static final int image2 = 0x7f090192;

  public static final int image3 = 0x7f090193;

  public static final int image4 = 0x7f090194;

  public static final int image5 = 0x7f090195;

  public static final int image6 = 0x7f090196;

  public static final int image7 = 0x7f090197;

  public static final int image8 = 0x7f090198;

  public static final int image9 = 0x7f090199;

  /**
   * imageView (0x19a) comes after image9 because 'V' (0x56) is above '9' (0x39). imageView2
   * (0x19b) follows as a longer name with the same prefix. image_num (0x19c) comes after both
   * because '_' (0x5F) is above 'V'.
   */
  public static final int imageView = 0x7f09019a;

  public static final int imageView2 = 0x7f09019b;

  public static final int image_num = 0x7f09019c;

  public static final int image_view_crop = 0x7f09019d;

  public static final int image_view_logo = 0x7f09019e;

  public static final int image_view_state_aspect_ratio = 0x7f09019f;

  public static final int image_view_state_rotate = 0x7f0901a0;

  public static final int image_view_state_scale = 0x7f0901a1;

  public static final int images = 0x7f0901a2;

  public static final int imgBack = 0x7f0901a3;

  public static final int img_left = 0x7f0901a4;

  public static final int impress_tags = 0x7f0901a5;

  public static final int impress_tags_mod = 0x7f0901a6;

  public static final int in_room = 0x7f0901a7;

  public static final int inc_action_panel = 0x7f0901a8;

  public static final int inc_analyse = 0x7f0901a9;

  public static final int inc_gift_panel = 0x7f0901aa;

  public static final int income = 0x7f0901ab;

  public static final int incomes = 0x7f0901ac;

  public static final int increase = 0x7f0901ad;

  public static final int indicator = 0x7f0901ae;

  public static final int info = 0x7f0901af;

  public static final int info_panel = 0x7f0901b0;

  public static final int input_panel = 0x7f0901b1;

  public static final int instruction = 0x7f0901b2;

  public static final int interest = 0x7f0901b3;

  public static final int interest_mod = 0x7f0901b4;

  public static final int interest_tags = 0x7f0901b5;

  public static final int inv_caster = 0x7f0901b6;

  public static final int inv_normal = 0x7f0901b7;

  public static final int invisible = 0x7f0901b8;

  public static final int italic = 0x7f0901b9;

  public static final int itemClose = 0x7f0901ba;

  public static final int itemImage = 0x7f0901bb;

  public static final int itemObj = 0x7f0901bc;

  public static final int itemParent = 0x7f0901bd;

  public static final int itemTitle = 0x7f0901be;

  public static final int item_touch_helper_previous_elevation = 0x7f0901bf;

  public static final int ivCropCancel = 0x7f0901c0;

  public static final int ivCropConfirm = 0x7f0901c1;

  public static final int ivCropRotate = 0x7f0901c2;

  public static final int ivMosaicDesc = 0x7f0901c3;

  public static final int ivOperation = 0x7f0901c4;

  public static final int ivRevoke = 0x7f0901c5;

  public static final int ivSimpleSticker = 0x7f0901c6;

  public static final int iv_center_play = 0x7f0901c7;

  public static final int iv_picture = 0x7f0901c8;

  public static final int iv_play = 0x7f0901c9;

  public static final int join_as_guest = 0x7f0901ca;

  public static final int join_as_master = 0x7f0901cb;

  public static final int jumpToEnd = 0x7f0901cc;

  public static final int jumpToStart = 0x7f0901cd;

  public static final int keywords = 0x7f0901ce;

  public static final int kick_out = 0x7f0901cf;

  public static final int labeled = 0x7f0901d0;

  public static final int lanmei = 0x7f0901d1;

  public static final int largeLabel = 0x7f0901d2;

  public static final int layerActionView = 0x7f0901d3;

  public static final int layerComposite = 0x7f0901d4;

  public static final int layerCropView = 0x7f0901d5;

  public static final int layerEditorParent = 0x7f0901d6;

  public static final int layoutCropDetails = 0x7f0901d7;

  public static final int layoutDragDelete = 0x7f0901d8;

  public static final int layout_aspect_ratio = 0x7f0901d9;

  public static final int layout_rotate_wheel = 0x7f0901da;

  public static final int layout_scale_wheel = 0x7f0901db;

  public static final int left = 0x7f0901dc;

  public static final int leftSpacer = 0x7f0901dd;

  public static final int left_bound = 0x7f0901de;

  public static final int level = 0x7f0901df;

  public static final int level_bound = 0x7f0901e0;

  public static final int level_rules = 0x7f0901e1;

  public static final int light = 0x7f0901e2;

  public static final int like = 0x7f0901e3;

  public static final int likeText = 0x7f0901e4;

  public static final int limit_panel = 0x7f0901e5;

  public static final int line1 = 0x7f0901e6;

  public static final int line3 = 0x7f0901e7;

  public static final int linear = 0x7f0901e8;

  public static final int linear_buttons = 0x7f0901e9;

  public static final int linear_icons = 0x7f0901ea;

  public static final int list = 0x7f0901eb;

  public static final int listMode = 0x7f0901ec;

  public static final int list_item = 0x7f0901ed;

  public static final int liveTag = 0x7f0901ee;

  public static final int live_cost = 0x7f0901ef;

  public static final int llFunc = 0x7f0901f0;

  public static final int llMosaicDetails = 0x7f0901f1;

  public static final int llOperation = 0x7f0901f2;

  public static final int ll_check = 0x7f0901f3;

  public static final int ll_confirm_content = 0x7f0901f4;

  public static final int ll_confirm_title = 0x7f0901f5;

  public static final int ll_controller = 0x7f0901f6;

  public static final int ll_empty_view = 0x7f0901f7;

  public static final int ll_picture_edit = 0x7f0901f8;

  public static final int ll_title = 0x7f0901f9;

  public static final int ll_title_background = 0x7f0901fa;

  public static final int localCity = 0x7f0901fb;

  public static final int localCityTag = 0x7f0901fc;

  public static final int login = 0x7f0901fd;

  public static final int login_method_switch = 0x7f0901fe;

  public static final int login_policy = 0x7f0901ff;

  public static final int login_title = 0x7f090200;

  public static final int logout = 0x7f090201;

  public static final int lottie_layer_name = 0x7f090202;

  /**
   * The four ls__ names, with a double underscore, take the consecutive values 0x203 to 0x206,
   * ordered data, empty, error, loading. empty precedes error because 'm' is below 'r' at the
   * second letter. The group follows lottie_layer_name (0x202) because 'o' is below 's' at the
   * second character.
   */
  public static final int ls__data = 0x7f090203;

  public static final int ls__empty = 0x7f090204;

  public static final int ls__error = 0x7f090205;

  public static final int ls__loading = 0x7f090206;

  public static final int mail_panel = 0x7f090207;

  public static final int mark = 0x7f090208;

  public static final int masked = 0x7f090209;

  public static final int me = 0x7f09020a;

  public static final int media_actions = 0x7f09020b;

  public static final int media_pager = 0x7f09020c;

  public static final int media_tip = 0x7f09020d;

  public static final int mentions = 0x7f09020e;

  public static final int menu_crop = 0x7f09020f;

  public static final int menu_loader = 0x7f090210;

  public static final int message = 0x7f090211;

  public static final int method_phone = 0x7f090212;

  public static final int method_userId = 0x7f090213;

  public static final int method_userId2 = 0x7f090214;

  /**
   * mic is 0x7f090215. Its offset is 0x215 = 2·256 + 16 + 5 = 533, so it is the 534th constant,
   * and its decimal value is 2131296256 + 533 = 2131296789. The mic_ names after it (mic_free,
   * mic_queue, mic_type_panel) take 0x216 to 0x218.
   */
  public static final int mic = 0x7f090215;

  public static final int mic_free = 0x7f090216;

  public static final int mic_queue = 0x7f090217;

  public static final int mic_type_panel = 0x7f090218;

  public static final int middle = 0x7f090219;

  public static final int middle_bottom = 0x7f09021a;

  public static final int min = 0x7f09021b;

  public static final int mini = 0x7f09021c;

  public static final int moments = 0x7f09021d;

  public static final int month = 0x7f09021e;

  public static final int more = 0x7f09021f;

  public static final int more_opt = 0x7f090220;

  public static final int msg_input = 0x7f090221;

  public static final int mtrl_child_content_container = 0x7f090222;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090223;

  public static final int multiply = 0x7f090224;

  public static final int mute = 0x7f090225;

  public static final int my_about = 0x7f090226;

  public static final int my_data = 0x7f090227;

  public static final int my_exhibtion = 0x7f090228;

  public static final int my_fans = 0x7f090229;

  public static final int my_favor = 0x7f09022a;

  public static final int my_flag = 0x7f09022b;

  public static final int my_id_verify = 0x7f09022c;

  public static final int my_im = 0x7f09022d;

  public static final int my_incoming = 0x7f09022e;

  public static final int my_info = 0x7f09022f;

  public static final int my_invite = 0x7f090230;

  public static final int my_level = 0x7f090231;

  public static final int my_overview = 0x7f090232;

  public static final int my_room_info = 0x7f090233;

  public static final int my_room_tip = 0x7f090234;

  public static final int my_room_title = 0x7f090235;

  public static final int my_server = 0x7f090236;

  public static final int my_settings = 0x7f090237;

  public static final int my_space = 0x7f090238;

  public static final int my_video = 0x7f090239;

  public static final int my_wallet = 0x7f09023a;

  public static final int name = 0x7f09023b;

  public static final int name_layout = 0x7f09023c;

  public static final int name_textview = 0x7f09023d;

  public static final int navigation_header_container = 0x7f09023e;

  public static final int negative = 0x7f09023f;

  public static final int never = 0x7f090240;

  public static final int next = 0x7f090241;

  public static final int nickname = 0x7f090242;

  public static final int nickname_mod = 0x7f090243;

  public static final int no_perm = 0x7f090244;

  public static final int none = 0x7f090245;

  public static final int normal = 0x7f090246;

  public static final int noticeText = 0x7f090247;

  public static final int notification_background = 0x7f090248;

  public static final int notification_bar_image = 0x7f090249;

  public static final int notification_large_icon1 = 0x7f09024a;

  public static final int notification_large_icon2 = 0x7f09024b;

  public static final int notification_main_column = 0x7f09024c;

  public static final int notification_main_column_container = 0x7f09024d;

  public static final int notification_text = 0x7f09024e;

  public static final int notification_title = 0x7f09024f;

  public static final int nowrap = 0x7f090250;

  public static final int num = 0x7f090251;

  public static final int ok = 0x7f090252;

  public static final int onAttachStateChangeListener = 0x7f090253;

  public static final int onDateChanged = 0x7f090254;

  public static final int one = 0x7f090255;

  public static final int onlineSize = 0x7f090256;

  public static final int onlines = 0x7f090257;

  public static final int open_im = 0x7f090258;

  /**
   * options1 to options3 are consecutive at 0x259 to 0x25b, so optionsN equals options1 + (N - 1).
   * optionspicker follows at 0x25c because the digits '1' to '3' all sort below the letter 'p'.
   */
  public static final int options1 = 0x7f090259;

  public static final int options2 = 0x7f09025a;

  public static final int options3 = 0x7f09025b;

  public static final int optionspicker = 0x7f09025c;

  public static final int order = 0x7f09025d;

  public static final int other_action_panel = 0x7f09025e;

  public static final int other_info = 0x7f09025f;

  public static final int outline = 0x7f090260;

  public static final int outmost_container = 0x7f090261;

  /**
   * p10, p20 and p30 are consecutive at 0x262, 0x263 and 0x264, so the step between them is 1 even
   * though the numbers in the names rise by 10. p_1v1 follows at 0x265 because '_' is above '3'.
   * The other "p_" names continue the run up to p_user_agreement at 0x26b.
   */
  public static final int p10 = 0x7f090262;

  public static final int p20 = 0x7f090263;

  public static final int p30 = 0x7f090264;

  public static final int p_1v1 = 0x7f090265;

  public static final int p_privacy_policy = 0x7f090266;

  public static final int p_room = 0x7f090267;

  public static final int p_terms_of_use = 0x7f090268;

  public static final int p_timeline = 0x7f090269;

  public static final int p_ue_plan = 0x7f09026a;

  public static final int p_user_agreement = 0x7f09026b;

  public static final int packed = 0x7f09026c;

  public static final int pager = 0x7f09026d;

  public static final int paintView = 0x7f09026e;

  public static final int panel = 0x7f09026f;

  public static final int parallax = 0x7f090270;

  public static final int parent = 0x7f090271;

  public static final int parentPanel = 0x7f090272;

  public static final int parentRelative = 0x7f090273;

  public static final int parent_matrix = 0x7f090274;

  public static final int passwd = 0x7f090275;

  public static final int password = 0x7f090276;

  public static final int path = 0x7f090277;

  public static final int pathRelative = 0x7f090278;

  public static final int pauseImage = 0x7f090279;

  public static final int pay_alipay = 0x7f09027a;

  public static final int pay_methods = 0x7f09027b;

  public static final int pay_paypal = 0x7f09027c;

  public static final int pay_skus = 0x7f09027d;

  public static final int pay_weixin = 0x7f09027e;

  public static final int payed = 0x7f09027f;

  public static final int percent = 0x7f090280;

  public static final int perm_guide = 0x7f090281;

  public static final int perm_list = 0x7f090282;

  public static final int phone = 0x7f090283;

  public static final int phone_login = 0x7f090284;

  public static final int phone_login_hint = 0x7f090285;

  public static final int phone_panel = 0x7f090286;

  public static final int photoView = 0x7f090287;

  public static final int photo_browser_sdv_icon = 0x7f090288;

  public static final int photo_browser_tv_damage = 0x7f090289;

  public static final int photo_browser_tv_icon_descripe = 0x7f09028a;

  public static final int photo_browser_tv_photo_descripe = 0x7f09028b;

  public static final int photo_browser_zdv_photo = 0x7f09028c;

  public static final int photo_preview_container = 0x7f09028d;

  public static final int pic = 0x7f09028e;

  public static final int pickLlOk = 0x7f09028f;

  public static final int pickRecyclerView = 0x7f090290;

  public static final int pickRlTitle = 0x7f090291;

  public static final int pickTvBack = 0x7f090292;

  public static final int pickTvCancel = 0x7f090293;

  public static final int pickTvNumber = 0x7f090294;

  public static final int pickTvOk = 0x7f090295;

  public static final int pickTvPreview = 0x7f090296;

  public static final int pickTvTitle = 0x7f090297;

  public static final int pick_tv_empty = 0x7f090298;

  public static final int picture = 0x7f090299;

  public static final int pin = 0x7f09029a;

  public static final int playerView = 0x7f09029b;

  public static final int player_panel = 0x7f09029c;

  public static final int position = 0x7f09029d;

  public static final int positive = 0x7f09029e;

  public static final int preview = 0x7f09029f;

  public static final int previewAspectFrameLayout = 0x7f0902a0;

  public static final int previewContainer = 0x7f0902a1;

  public static final int preview_activity_container = 0x7f0902a2;

  public static final int preview_control_panel = 0x7f0902a3;

  public static final int preview_fragment_container = 0x7f0902a4;

  public static final int preview_image = 0x7f0902a5;

  public static final int preview_ll_edit = 0x7f0902a6;

  public static final int preview_ll_ok = 0x7f0902a7;

  public static final int preview_pager = 0x7f0902a8;

  public static final int preview_rl_bottom = 0x7f0902a9;

  public static final int preview_rl_title = 0x7f0902aa;

  public static final int preview_tv_edit = 0x7f0902ab;

  public static final int preview_tv_ok_number = 0x7f0902ac;

  public static final int preview_tv_ok_text = 0x7f0902ad;

  public static final int preview_video = 0x7f0902ae;

  public static final int price = 0x7f0902af;

  public static final int price_panel = 0x7f0902b0;

  public static final int progress_circular = 0x7f0902b1;

  public static final int progress_horizontal = 0x7f0902b2;

  public static final int progress_img = 0x7f0902b3;

  public static final int promo = 0x7f0902b4;

  public static final int promo_reward = 0x7f0902b5;

  public static final int promo_timer = 0x7f0902b6;

  public static final int prop_panel = 0x7f0902b7;

  public static final int province_tv = 0x7f0902b8;

  public static final int public_input = 0x7f0902b9;

  public static final int public_msg = 0x7f0902ba;

  public static final int publish = 0x7f0902bb;

  /**
   * pv10, pv20 and pv30 are consecutive at 0x2bc, 0x2bd and 0x2be, but they are far from p10.
   * 0x2bc is 700 and 0x262 is 610, a gap of 90, with 87 names in between. Every name starting with
   * "p" followed by a letter between '_' and 'v' (packed, pager, price and so on) sorts between
   * the two groups.
   */
  public static final int pv10 = 0x7f0902bc;

  public static final int pv20 = 0x7f0902bd;

  public static final int pv30 = 0x7f0902be;

  public static final int qq = 0x7f0902bf;

  public static final int qq_hint = 0x7f0902c0;

  public static final int quit = 0x7f0902c1;

  public static final int radio = 0x7f0902c2;

  public static final int rankIcon = 0x7f0902c3;

  public static final int rank_bar = 0x7f0902c4;

  public static final int ratio = 0x7f0902c5;

  public static final int re_take_media = 0x7f0902c6;

  public static final int realname = 0x7f0902c7;

  public static final int receiver_label = 0x7f0902c8;

  public static final int receiver_users = 0x7f0902c9;

  public static final int recharge = 0x7f0902ca;

  public static final int recharge_hint = 0x7f0902cb;

  public static final int recharge_record = 0x7f0902cc;

  public static final int record_button = 0x7f0902cd;

  public static final int record_duration_text = 0x7f0902ce;

  public static final int record_panel = 0x7f0902cf;

  public static final int record_size_mb_text = 0x7f0902d0;

  public static final int rectangles = 0x7f0902d1;

  public static final int recycler_view = 0x7f0902d2;

  public static final int red = 0x7f0902d3;

  public static final int refresher = 0x7f0902d4;

  public static final int region = 0x7f0902d5;

  public static final int region_arrow = 0x7f0902d6;

  public static final int relation = 0x7f0902d7;

  public static final int relation_divider = 0x7f0902d8;

  public static final int relation_panel = 0x7f0902d9;

  public static final int remain = 0x7f0902da;

  public static final int remain_count = 0x7f0902db;

  public static final int remain_panel = 0x7f0902dc;

  public static final int report = 0x7f0902dd;

  public static final int report_panel = 0x7f0902de;

  public static final int resend_code = 0x7f0902df;

  public static final int restart = 0x7f0902e0;

  public static final int retry = 0x7f0902e1;

  public static final int reverse = 0x7f0902e2;

  public static final int reverseSawtooth = 0x7f0902e3;

  public static final int right = 0x7f0902e4;

  public static final int rightSpacer = 0x7f0902e5;

  public static final int right_arrow = 0x7f0902e6;

  public static final int right_bound = 0x7f0902e7;

  public static final int right_btn = 0x7f0902e8;

  public static final int right_icon = 0x7f0902e9;

  public static final int right_side = 0x7f0902ea;

  public static final int ripple = 0x7f0902eb;

  public static final int rlFunc = 0x7f0902ec;

  public static final int rl_bottom = 0x7f0902ed;

  public static final int rl_camera_control = 0x7f0902ee;

  public static final int rl_container = 0x7f0902ef;

  public static final int rl_first_image = 0x7f0902f0;

  public static final int rl_title = 0x7f0902f1;

  public static final int room_id = 0x7f0902f2;

  public static final int room_info = 0x7f0902f3;

  public static final int room_order = 0x7f0902f4;

  public static final int room_title = 0x7f0902f5;

  public static final int room_type_panel = 0x7f0902f6;

  public static final int rotate_scroll_wheel = 0x7f0902f7;

  public static final int row = 0x7f0902f8;

  public static final int row1 = 0x7f0902f9;

  public static final int row2 = 0x7f0902fa;

  public static final int row_reverse = 0x7f0902fb;

  public static final int rules = 0x7f0902fc;

  public static final int rvSticker = 0x7f0902fd;

  public static final int rv_topbar = 0x7f0902fe;

  public static final int s_avatar = 0x7f0902ff;

  public static final int s_effect = 0x7f090300;

  public static final int s_mute = 0x7f090301;

  public static final int s_state = 0x7f090302;

  public static final int s_title = 0x7f090303;

  public static final int save = 0x7f090304;

  public static final int save_image_matrix = 0x7f090305;

  public static final int save_non_transition_alpha = 0x7f090306;

  public static final int save_scale_type = 0x7f090307;

  public static final int sawtooth = 0x7f090308;

  public static final int say_hello = 0x7f090309;

  public static final int scale_scroll_wheel = 0x7f09030a;

  public static final int screen = 0x7f09030b;

  public static final int scroll = 0x7f09030c;

  public static final int scrollIndicatorDown = 0x7f09030d;

  public static final int scrollIndicatorUp = 0x7f09030e;

  public static final int scrollView = 0x7f09030f;

  public static final int scroll_layout = 0x7f090310;

  public static final int scrollable = 0x7f090311;

  public static final int search = 0x7f090312;

  public static final int searchButton = 0x7f090313;

  public static final int search_badge = 0x7f090314;

  public static final int search_bar = 0x7f090315;

  public static final int search_button = 0x7f090316;

  public static final int search_close_btn = 0x7f090317;

  public static final int search_edit_frame = 0x7f090318;

  public static final int search_go_btn = 0x7f090319;

  public static final int search_mag_icon = 0x7f09031a;

  public static final int search_plate = 0x7f09031b;

  public static final int search_src_text = 0x7f09031c;

  public static final int search_voice_btn = 0x7f09031d;

  /**
   * seat_1 is 0x31e (798), but seat_1_ph is placed right after it at 0x31f, so seat_2 starts at
   * 0x320. For N from 2 to 8, seatN equals seat_2 + (N - 2); seat_8, for example, is 0x320 + 6 =
   * 0x326. seat_1 is two below seat_2, not one, so a single formula from seat_1 covers only seat_1
   * itself.
   */
  public static final int seat_1 = 0x7f09031e;

  public static final int seat_1_ph = 0x7f09031f;

  public static final int seat_2 = 0x7f090320;

  public static final int seat_3 = 0x7f090321;

  public static final int seat_4 = 0x7f090322;

  public static final int seat_5 = 0x7f090323;

  public static final int seat_6 = 0x7f090324;

  public static final int seat_7 = 0x7f090325;

  public static final int seat_8 = 0x7f090326;

  /**
   * seat_host (0x327) and seat_host_ph (0x328) come after seat_8 because '8' (0x38) is below 'h'
   * (0x68). Together with the earlier seat_ names they span 0x31e to 0x328, which is 11 values.
   */
  public static final int seat_host = 0x7f090327;

  public static final int seat_host_ph = 0x7f090328;

  public static final int second = 0x7f090329;

  public static final int secretive = 0x7f09032a;

  public static final int seekbar = 0x7f09032b;

  public static final int seekbar_progress = 0x7f09032c;

  public static final int seekbar_value = 0x7f09032d;

  public static final int selectImg = 0x7f09032e;

  public static final int select_dialog_listview = 0x7f09032f;

  public static final int selected = 0x7f090330;

  public static final int selected_exhibit = 0x7f090331;

  public static final int selected_line = 0x7f090332;

  public static final int self_tags = 0x7f090333;

  public static final int self_tags_mod = 0x7f090334;

  public static final int send = 0x7f090335;

  public static final int send_code = 0x7f090336;

  public static final int send_email_code = 0x7f090337;

  public static final int sender = 0x7f090338;

  public static final int sending = 0x7f090339;

  public static final int set_admin = 0x7f09033a;

  public static final int settings_view = 0x7f09033b;

  public static final int sh_copy = 0x7f09033c;

  public static final int sh_qq = 0x7f09033d;

  public static final int sh_wx = 0x7f09033e;

  public static final int sh_wx_pyq = 0x7f09033f;

  public static final int share_detail = 0x7f090340;

  public static final int shortcut = 0x7f090341;

  public static final int showCustom = 0x7f090342;

  public static final int showHome = 0x7f090343;

  public static final int showTitle = 0x7f090344;

  public static final int shrink = 0x7f090345;

  public static final int sidrbar = 0x7f090346;

  public static final int sign = 0x7f090347;

  public static final int sign_panel = 0x7f090348;

  public static final int sin = 0x7f090349;

  public static final int size_layout = 0x7f09034a;

  public static final int skip = 0x7f09034b;

  public static final int slide_notice = 0x7f09034c;

  public static final int slogan = 0x7f09034d;

  public static final int smallLabel = 0x7f09034e;

  public static final int small_btn = 0x7f09034f;

  public static final int smallicon = 0x7f090350;

  public static final int snackbar_action = 0x7f090351;

  public static final int snackbar_text = 0x7f090352;

  public static final int snap = 0x7f090353;

  public static final int snapMargins = 0x7f090354;

  public static final int social_cate = 0x7f090355;

  public static final int software = 0x7f090356;

  public static final int space_around = 0x7f090357;

  public static final int space_between = 0x7f090358;

  public static final int space_evenly = 0x7f090359;

  public static final int space_l = 0x7f09035a;

  public static final int space_r = 0x7f09035b;

  public static final int spacer = 0x7f09035c;

  public static final int spherical_view = 0x7f09035d;

  public static final int spinner = 0x7f09035e;

  public static final int spline = 0x7f09035f;

  public static final int split_action_bar = 0x7f090360;

  public static final int spread = 0x7f090361;

  public static final int spread_inside = 0x7f090362;

  public static final int square = 0x7f090363;

  public static final int src_atop = 0x7f090364;

  public static final int src_in = 0x7f090365;

  public static final int src_name = 0x7f090366;

  public static final int src_over = 0x7f090367;

  public static final int src_user = 0x7f090368;

  public static final int srl_camera = 0x7f090369;

  public static final int standard = 0x7f09036a;

  public static final int star = 0x7f09036b;

  public static final int start = 0x7f09036c;

  public static final int startHorizontal = 0x7f09036d;

  public static final int startVertical = 0x7f09036e;

  public static final int state_aspect_ratio = 0x7f09036f;

  public static final int state_rotate = 0x7f090370;

  public static final int state_scale = 0x7f090371;

  public static final int status = 0x7f090372;

  public static final int status_bar_latest_event_content = 0x7f090373;

  public static final int status_light = 0x7f090374;

  public static final int status_panel = 0x7f090375;

  public static final int statusbarutil_fake_status_bar_view = 0x7f090376;

  public static final int statusbarutil_translucent_view = 0x7f090377;

  public static final int stickView = 0x7f090378;

  public static final int stretch = 0x7f090379;

  public static final int subDesc = 0x7f09037a;

  public static final int subTitle = 0x7f09037b;

  public static final int submenuarrow = 0x7f09037c;

  public static final int submit_area = 0x7f09037d;

  public static final int surface_view = 0x7f09037e;

  public static final int switchWidget = 0x7f09037f;

  public static final int switcher = 0x7f090380;

  public static final int tabLayout = 0x7f090381;

  public static final int tabMode = 0x7f090382;

  public static final int tabs = 0x7f090383;

  public static final int tag = 0x7f090384;

  public static final int tag_list = 0x7f090385;

  public static final int tag_transition_group = 0x7f090386;

  public static final int tag_unhandled_key_event_manager = 0x7f090387;

  public static final int tag_unhandled_key_listeners = 0x7f090388;

  public static final int tags = 0x7f090389;

  public static final int talk = 0x7f09038a;

  public static final int target = 0x7f09038b;

  public static final int target_user = 0x7f09038c;

  /**
   * text, text1 and text2 are consecutive at 0x38d, 0x38e and 0x38f. They are followed by
   * textPastingView, textSpacerNoButtons, textSpacerNoTitle, textStart, textView and textWatcher,
   * ordered by 'P' < 'S' < 'V' < 'W'. Within the "textS" names, 'p' is below 't'.
   * text_input_password_toggle comes last, at 0x396, because '_' is above every uppercase letter.
   */
  public static final int text = 0x7f09038d;

  public static final int text1 = 0x7f09038e;

  public static final int text2 = 0x7f09038f;

  public static final int textPastingView = 0x7f090390;

  public static final int textSpacerNoButtons = 0x7f090391;

  public static final int textSpacerNoTitle = 0x7f090392;

  public static final int textStart = 0x7f090393;

  public static final int textView = 0x7f090394;

  public static final int textWatcher = 0x7f090395;

  public static final int text_input_password_toggle = 0x7f090396;

  public static final int text_view_rotate = 0x7f090397;

  public static final int text_view_scale = 0x7f090398;

  public static final int textinput_counter = 0x7f090399;

  public static final int textinput_error = 0x7f09039a;

  public static final int textinput_helper_text = 0x7f09039b;

  public static final int texture_view = 0x7f09039c;

  public static final int third_app_dl_progress_text = 0x7f09039d;

  public static final int third_app_dl_progressbar = 0x7f09039e;

  public static final int third_app_warn_text = 0x7f09039f;

  public static final int third_panel = 0x7f0903a0;

  public static final int third_parts = 0x7f0903a1;

  public static final int time = 0x7f0903a2;

  public static final int timepicker = 0x7f0903a3;

  public static final int timer = 0x7f0903a4;

  public static final int times = 0x7f0903a5;

  public static final int tip = 0x7f0903a6;

  public static final int tip_no_online = 0x7f0903a7;

  public static final int tip_pay_method = 0x7f0903a8;

  public static final int tip_pay_sku = 0x7f0903a9;

  public static final int tip_remain = 0x7f0903aa;

  public static final int tips = 0x7f0903ab;

  public static final int tips_hearder = 0x7f0903ac;

  /**
   * title (0x3ad) is followed by titleBar (0x3ae) and titleDividerNoCustom (0x3af), and only then
   * by title_divider (0x3b0). 'B' and 'D' both sort below '_'. As a result, titleDividerNoCustom
   * and title_divider are adjacent but distinct values.
   */
  public static final int title = 0x7f0903ad;

  public static final int titleBar = 0x7f0903ae;

  public static final int titleDividerNoCustom = 0x7f0903af;

  public static final int title_divider = 0x7f0903b0;

  public static final int title_icon = 0x7f0903b1;

  public static final int title_message = 0x7f0903b2;

  public static final int title_panel = 0x7f0903b3;

  public static final int title_template = 0x7f0903b4;

  public static final int to = 0x7f0903b5;

  public static final int to_draw = 0x7f0903b6;

  public static final int toggle = 0x7f0903b7;

  public static final int toolbar = 0x7f0903b8;

  public static final int toolbar_title = 0x7f0903b9;

  public static final int top = 0x7f0903ba;

  public static final int topPanel = 0x7f0903bb;

  public static final int top_barrier = 0x7f0903bc;

  public static final int top_honey = 0x7f0903bd;

  public static final int top_honey_panel = 0x7f0903be;

  public static final int top_honey_tag = 0x7f0903bf;

  public static final int total = 0x7f0903c0;

  public static final int total_draw = 0x7f0903c1;

  public static final int total_panel = 0x7f0903c2;

  public static final int touch_outside = 0x7f0903c3;

  public static final int transitionToEnd = 0x7f0903c4;

  public static final int transitionToStart = 0x7f0903c5;

  public static final int transition_current_scene = 0x7f0903c6;

  public static final int transition_layout_save = 0x7f0903c7;

  public static final int transition_position = 0x7f0903c8;

  public static final int transition_scene_layoutid_cache = 0x7f0903c9;

  public static final int transition_transform = 0x7f0903ca;

  public static final int triangle = 0x7f0903cb;

  /**
   * tvCancel (0x3cc = 972) and tv_cancel (0x3d4 = 980) are 8 apart. The seven camel-case names
   * starting with "tv" plus an uppercase letter fall between them: tvCancelInput, tvComplete,
   * tvConfirmInput, tvCropRestore, tvDragDelete, tvDuration and tvTitle. The "tv_" names follow
   * from 0x3d4 through tv_totalProgress at 0x3e3.
   */
  public static final int tvCancel = 0x7f0903cc;

  public static final int tvCancelInput = 0x7f0903cd;

  public static final int tvComplete = 0x7f0903ce;

  public static final int tvConfirmInput = 0x7f0903cf;

  public static final int tvCropRestore = 0x7f0903d0;

  public static final int tvDragDelete = 0x7f0903d1;

  public static final int tvDuration = 0x7f0903d2;

  public static final int tvTitle = 0x7f0903d3;

  public static final int tv_cancel = 0x7f0903d4;

  public static final int tv_check = 0x7f0903d5;

  public static final int tv_confirm = 0x7f0903d6;

  public static final int tv_confirm_title = 0x7f0903d7;

  public static final int tv_content = 0x7f0903d8;

  public static final int tv_currentProgress = 0x7f0903d9;

  public static final int tv_folder_name = 0x7f0903da;

  public static final int tv_isGif = 0x7f0903db;

  public static final int tv_left_action = 0x7f0903dc;

  public static final int tv_long_chart = 0x7f0903dd;

  public static final int tv_message = 0x7f0903de;

  public static final int tv_right_action = 0x7f0903df;

  public static final int tv_sign = 0x7f0903e0;

  public static final int tv_title = 0x7f0903e1;

  public static final int tv_title_camera = 0x7f0903e2;

  public static final int tv_totalProgress = 0x7f0903e3;

  public static final int ucrop = 0x7f0903e4;

  public static final int ucrop_frame = 0x7f0903e5;

  public static final int ucrop_photobox = 0x7f0903e6;

  public static final int uniform = 0x7f0903e7;

  public static final int unlabeled = 0x7f0903e8;

  public static final int unlock_num = 0x7f0903e9;

  public static final int unread_count = 0x7f0903ea;

  public static final int up = 0x7f0903eb;

  public static final int up_to_live = 0x7f0903ec;

  public static final int upgrade_methods = 0x7f0903ed;

  /**
   * upush_notification1 and upush_notification2 are adjacent at 0x3ee and 0x3ef. The names before
   * them, up_to_live (0x3ec) and upgrade_methods (0x3ed), are ordered by '_' being below 'g'.
   * useLogo follows at 0x3f0 because 'p' is below 's' at the second character.
   */
  public static final int upush_notification1 = 0x7f0903ee;

  public static final int upush_notification2 = 0x7f0903ef;

  public static final int useLogo = 0x7f0903f0;

  public static final int user = 0x7f0903f1;

  public static final int userContainer = 0x7f0903f2;

  public static final int user_id = 0x7f0903f3;

  public static final int user_list = 0x7f0903f4;

  public static final int user_login = 0x7f0903f5;

  public static final int user_panel = 0x7f0903f6;

  public static final int username = 0x7f0903f7;

  public static final int v_open = 0x7f0903f8;

  public static final int v_price_panel = 0x7f0903f9;

  public static final int values = 0x7f0903fa;

  public static final int version = 0x7f0903fb;

  public static final int version_layout = 0x7f0903fc;

  public static final int version_textview = 0x7f0903fd;

  public static final int vertical = 0x7f0903fe;

  public static final int video = 0x7f0903ff;

  public static final int video_mask = 0x7f090400;

  public static final int video_ph = 0x7f090401;

  public static final int video_plaer = 0x7f090402;

  public static final int video_preview = 0x7f090403;

  public static final int video_view = 0x7f090404;

  public static final int view = 0x7f090405;

  public static final int viewPager = 0x7f090406;

  public static final int viewText = 0x7f090407;

  public static final int view_count = 0x7f090408;

  public static final int view_model_state_saving_id = 0x7f090409;

  public static final int view_offset_helper = 0x7f09040a;

  public static final int view_overlay = 0x7f09040b;

  public static final int views = 0x7f09040c;

  public static final int visible = 0x7f09040d;

  public static final int voice = 0x7f09040e;

  public static final int wallet_remain = 0x7f09040f;

  public static final int want_seat = 0x7f090410;

  public static final int webview = 0x7f090411;

  public static final int wechat = 0x7f090412;

  public static final int weight = 0x7f090413;

  public static final int weixin = 0x7f090414;

  public static final int welcome_ad = 0x7f090415;

  public static final int what = 0x7f090416;

  public static final int whatisthat = 0x7f090417;

  public static final int when_playing = 0x7f090418;

  public static final int who = 0x7f090419;

  public static final int widgetGroup = 0x7f09041a;

  public static final int withText = 0x7f09041b;

  public static final int wrap = 0x7f09041c;

  /**
   * wrap (0x41c), wrap_content (0x41d) and wrap_reverse (0x41e) come before every wrapper_ name,
   * because after "wrap" the character '_' (0x5F) is below 'p' (0x70). The four wrapper_ names
   * then take 0x41f to 0x422, ordered controls, reset_rotate, rotate_by_angle, states.
   */
  public static final int wrap_content = 0x7f09041d;

  public static final int wrap_reverse = 0x7f09041e;

  public static final int wrapper_controls = 0x7f09041f;

  public static final int wrapper_reset_rotate = 0x7f090420;

  public static final int wrapper_rotate_by_angle = 0x7f090421;

  public static final int wrapper_states = 0x7f090422;

  public static final int wx = 0x7f090423;

  public static final int wx_hint = 0x7f090424;

  public static final int wx_masked = 0x7f090425;

  public static final int wx_num = 0x7f090426;

  public static final int year = 0x7f090427;

  /**
   * zoom is the last constant, at offset 0x428 = 1064, so the class holds 1065 values. Its decimal
   * value is 2131296256 + 1064 = 2131297320, which is still below the int maximum of 2147483647. A
   * name that sorts after zoom would take 0x7f090429. A name inserted earlier would shift every
   * later value up by one. Because classes that use these constants hold copied values, each of
   * those classes has to be recompiled to see the change.
   */
  public static final int zoom = 0x7f090428;
}
