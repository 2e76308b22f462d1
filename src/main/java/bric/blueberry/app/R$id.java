/*
 * Holds 1057 named int constants whose values rise from 2131296256 to 2131297320 in the same order
 * as their names sorted by character code, so callers can refer to each id by name instead of by
 * number. The class has no state and no behaviour beyond these constants and a private
 * constructor, so there is no call order to respect. Every field is a static final int set from a
 * literal, which makes it a compile-time constant: the Java compiler copies the value into each
 * class that reads it, so a changed value only reaches callers that are recompiled.
 */
package bric.blueberry.app;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so every use goes through the static fields. Because the fields are compile-time
 * constants, they can serve directly as case labels in a switch statement.
 */
public final class R$id {
  /**
   * Names are ordered by character code, and capital letters sort before lowercase ones, so the
   * all-capital names come first. For example, SYM (2131296265) is followed directly by a_icon
   * (2131296266), exactly one higher.
   */
  public static final int ALT = 2131296256;
  
  public static final int CTRL = 2131296257;
  
  public static final int FUNCTION = 2131296258;
  
  public static final int META = 2131296259;
  
  public static final int NO_DEBUG = 2131296260;
  
  public static final int SHIFT = 2131296261;
  
  public static final int SHOW_ALL = 2131296262;
  
  public static final int SHOW_PATH = 2131296263;
  
  public static final int SHOW_PROGRESS = 2131296264;
  
  public static final int SYM = 2131296265;
  
  /**
   * a_icon comes before accelerate because the underscore sorts ahead of every lowercase letter.
   * Any new name must keep this ordering if the values are to stay rising with the names.
   */
  public static final int a_icon = 2131296266;
  
  public static final int a_price_panel = 2131296267;
  
  public static final int a_sub_title = 2131296268;
  
  public static final int a_title = 2131296269;
  
  public static final int accelerate = 2131296270;
  
  public static final int accept = 2131296271;
  
  public static final int accept_subTitle = 2131296272;
  
  public static final int accept_title = 2131296273;
  
  public static final int account = 2131296274;
  
  public static final int action = 2131296275;
  
  /**
   * action0 (2131296276) sits before action_bar (2131296277) because the digit 0 sorts ahead of
   * the underscore.
   */
  public static final int action0 = 2131296276;
  
  public static final int action_bar = 2131296277;
  
  public static final int action_bar_activity_content = 2131296278;
  
  public static final int action_bar_container = 2131296279;
  
  public static final int action_bar_root = 2131296280;
  
  public static final int action_bar_spinner = 2131296281;
  
  public static final int action_bar_subtitle = 2131296282;
  
  public static final int action_bar_title = 2131296283;
  
  public static final int action_container = 2131296284;
  
  public static final int action_context_bar = 2131296285;
  
  public static final int action_divider = 2131296286;
  
  public static final int action_image = 2131296287;
  
  public static final int action_menu_divider = 2131296288;
  
  public static final int action_menu_presenter = 2131296289;
  
  public static final int action_mode_bar = 2131296290;
  
  public static final int action_mode_bar_stub = 2131296291;
  
  public static final int action_mode_close_button = 2131296292;
  
  public static final int action_panel = 2131296293;
  
  public static final int action_shadow = 2131296294;
  
  public static final int action_text = 2131296295;
  
  public static final int actions = 2131296296;
  
  public static final int activity_chooser_view_content = 2131296297;
  
  public static final int add = 2131296298;
  
  public static final int age = 2131296299;
  
  public static final int agree = 2131296300;
  
  public static final int alertTitle = 2131296301;
  
  public static final int alert_count = 2131296302;
  
  public static final int all = 2131296303;
  
  public static final int allsize_textview = 2131296304;
  
  public static final int always = 2131296305;
  
  public static final int analyse_panel = 2131296306;
  
  public static final int anticipate = 2131296307;
  
  public static final int appbar = 2131296308;
  
  public static final int appsize_textview = 2131296309;
  
  public static final int area_tv = 2131296310;
  
  public static final int arrow = 2131296311;
  
  public static final int arrow_right = 2131296312;
  
  public static final int asConfigured = 2131296313;
  
  public static final int async = 2131296314;
  
  public static final int auto = 2131296315;
  
  public static final int automatic = 2131296316;
  
  public static final int av_group = 2131296317;
  
  public static final int avatar = 2131296318;
  
  public static final int avatar_mod = 2131296319;
  
  public static final int avatar_panel = 2131296320;
  
  public static final int back = 2131296321;
  
  public static final int back_button = 2131296322;
  
  public static final int background = 2131296323;
  
  public static final int badges = 2131296324;
  
  public static final int banners = 2131296325;
  
  /**
   * The step from banners (2131296325) to barrier_end is 2, not 1, and 2131296326 appears nowhere
   * in this class. A value therefore cannot be worked out as the first value plus a name's
   * position in the list; it has to be read from its own field.
   */
  public static final int barrier_end = 2131296327;
  
  public static final int baseline = 2131296328;
  
  public static final int beauty_contrast = 2131296329;
  
  public static final int beauty_redness = 2131296330;
  
  public static final int beauty_skin = 2131296331;
  
  public static final int beauty_white = 2131296332;
  
  public static final int beginning = 2131296333;
  
  public static final int bg = 2131296334;
  
  public static final int bg_view = 2131296335;
  
  public static final int bg_view2 = 2131296336;
  
  public static final int big_cover = 2131296337;
  
  public static final int big_pic = 2131296338;
  
  public static final int bind_phone = 2131296339;
  
  public static final int birthday = 2131296340;
  
  public static final int blacklist = 2131296341;
  
  public static final int blocking = 2131296342;
  
  public static final int blurView = 2131296343;
  
  public static final int bottom = 2131296344;
  
  public static final int bottomView = 2131296345;
  
  public static final int bottom_left = 2131296346;
  
  public static final int bounce = 2131296347;
  
  public static final int boy = 2131296348;
  
  /**
   * btnCancel (2131296349), btnSubmit (2131296350) and btn_cancel (2131296351) keep capitals ahead
   * of the underscore. btnCancel, btn_cancel and cancel (2131296372) are three distinct values, so
   * swapping one name for another refers to a different id.
   */
  public static final int btnCancel = 2131296349;
  
  public static final int btnSubmit = 2131296350;
  
  public static final int btn_cancel = 2131296351;
  
  public static final int btn_commit = 2131296352;
  
  public static final int button1 = 2131296353;
  
  public static final int button2 = 2131296354;
  
  public static final int button3 = 2131296355;
  
  public static final int buttonPanel = 2131296356;
  
  public static final int button_divider1 = 2131296357;
  
  public static final int button_divider2 = 2131296358;
  
  public static final int buy = 2131296359;
  
  public static final int c_v1 = 2131296360;
  
  public static final int c_v4 = 2131296361;
  
  public static final int c_v8 = 2131296362;
  
  public static final int call = 2131296363;
  
  public static final int call_a = 2131296364;
  
  public static final int call_type = 2131296365;
  
  public static final int call_v = 2131296366;
  
  public static final int camera = 2131296367;
  
  public static final int camera_close = 2131296368;
  
  public static final int camera_mirror = 2131296369;
  
  public static final int camera_switch = 2131296370;
  
  public static final int can_draw = 2131296371;
  
  public static final int cancel = 2131296372;
  
  public static final int cancel_action = 2131296373;
  
  public static final int cancel_bg = 2131296374;
  
  public static final int cancel_imageview = 2131296375;
  
  public static final int cancel_media_action = 2131296376;
  
  public static final int card1 = 2131296377;
  
  public static final int card2 = 2131296378;
  
  public static final int card_notify = 2131296379;
  
  public static final int cards_panel = 2131296380;
  
  public static final int catalog = 2131296381;
  
  public static final int categoryCharm = 2131296382;
  
  public static final int categoryRoom = 2131296383;
  
  public static final int categoryWealth = 2131296384;
  
  public static final int center = 2131296385;
  
  public static final int center_bottom = 2131296386;
  
  public static final int center_horizontal = 2131296387;
  
  public static final int center_vertical = 2131296388;
  
  public static final int chains = 2131296389;
  
  public static final int charm = 2131296390;
  
  public static final int charms = 2131296391;
  
  public static final int chat_list = 2131296392;
  
  public static final int chat_room = 2131296393;
  
  public static final int checkbox = 2131296394;
  
  public static final int checker = 2131296395;
  
  public static final int choose_tab = 2131296396;
  
  public static final int chronometer = 2131296397;
  
  public static final int city = 2131296398;
  
  public static final int cityInputText = 2131296399;
  
  public static final int city_listview = 2131296400;
  
  public static final int city_recyclerview = 2131296401;
  
  public static final int city_tv = 2131296402;
  
  public static final int cityname_tv = 2131296403;
  
  public static final int clear = 2131296404;
  
  public static final int clearMessage = 2131296405;
  
  public static final int clip_horizontal = 2131296406;
  
  public static final int clip_vertical = 2131296407;
  
  public static final int close = 2131296408;
  
  public static final int close_img = 2131296409;
  
  public static final int code = 2131296410;
  
  public static final int code_panel = 2131296411;
  
  public static final int collapseActionView = 2131296412;
  
  public static final int colorBarInput = 2131296413;
  
  public static final int colorBarScrawl = 2131296414;
  
  public static final int column = 2131296415;
  
  public static final int column_reverse = 2131296416;
  
  public static final int commit = 2131296417;
  
  public static final int confirm = 2131296418;
  
  public static final int confirm_media_result = 2131296419;
  
  public static final int constellations = 2131296420;
  
  public static final int contact_server = 2131296421;
  
  public static final int container = 2131296422;
  
  public static final int content = 2131296423;
  
  public static final int contentPanel = 2131296424;
  
  public static final int content_box = 2131296425;
  
  public static final int content_container = 2131296426;
  
  public static final int content_layout = 2131296427;
  
  public static final int content_textview = 2131296428;
  
  public static final int content_top_barrier = 2131296429;
  
  public static final int coordinator = 2131296430;
  
  public static final int cos = 2131296431;
  
  public static final int cost = 2131296432;
  
  public static final int count = 2131296433;
  
  public static final int count_down = 2131296434;
  
  public static final int countdown = 2131296435;
  
  public static final int country = 2131296436;
  
  public static final int country_lvcountry = 2131296437;
  
  public static final int cover = 2131296438;
  
  public static final int coverImage = 2131296439;
  
  public static final int cover_place = 2131296440;
  
  /**
   * createRoom (2131296441) and create_room (2131296442) differ only in spelling style but hold
   * different values and are not interchangeable.
   */
  public static final int createRoom = 2131296441;
  
  public static final int create_room = 2131296442;
  
  public static final int cross_line = 2131296443;
  
  public static final int ctrl_panel = 2131296444;
  
  public static final int currentCity = 2131296445;
  
  public static final int currentCityTag = 2131296446;
  
  public static final int custom = 2131296447;
  
  public static final int customPanel = 2131296448;
  
  public static final int custom_count = 2131296449;
  
  public static final int custom_count_panel = 2131296450;
  
  public static final int dataBinding = 2131296451;
  
  public static final int date = 2131296452;
  
  public static final int datetime = 2131296453;
  
  public static final int day = 2131296454;
  
  public static final int dear = 2131296455;
  
  public static final int decelerate = 2131296456;
  
  public static final int decor_content_parent = 2131296457;
  
  public static final int default_activity_button = 2131296458;
  
  public static final int default_item_city_name_tv = 2131296459;
  
  public static final int delete = 2131296460;
  
  public static final int deltaRelative = 2131296461;
  
  public static final int deny = 2131296462;
  
  public static final int deposit = 2131296463;
  
  public static final int desc = 2131296464;
  
  public static final int design_bottom_sheet = 2131296465;
  
  public static final int design_menu_item_action_area = 2131296466;
  
  public static final int design_menu_item_action_area_stub = 2131296467;
  
  public static final int design_menu_item_text = 2131296468;
  
  public static final int design_navigation_view = 2131296469;
  
  public static final int detail_panel = 2131296470;
  
  public static final int dialog = 2131296471;
  
  /**
   * direct_msg jumps 3 above dialog (2131296471), so neither 2131296472 nor 2131296473 is assigned
   * in this class.
   */
  public static final int direct_msg = 2131296474;
  
  public static final int disableHome = 2131296475;
  
  public static final int disagree = 2131296476;
  
  public static final int divider = 2131296477;
  
  public static final int divider_l = 2131296478;
  
  public static final int divider_r = 2131296479;
  
  public static final int doing = 2131296480;
  
  public static final int down_live = 2131296481;
  
  public static final int download_info_progress = 2131296482;
  
  public static final int dragDown = 2131296483;
  
  public static final int dragLeft = 2131296484;
  
  public static final int dragRight = 2131296485;
  
  public static final int dragUp = 2131296486;
  
  public static final int draw = 2131296487;
  
  public static final int draw_panel = 2131296488;
  
  public static final int draw_ratio = 2131296489;
  
  public static final int duration = 2131296490;
  
  public static final int easeIn = 2131296491;
  
  public static final int easeInOut = 2131296492;
  
  public static final int easeOut = 2131296493;
  
  public static final int edit_query = 2131296494;
  
  public static final int editor = 2131296495;
  
  public static final int editorBar = 2131296496;
  
  public static final int email = 2131296497;
  
  public static final int email_login = 2131296498;
  
  public static final int email_login_hint = 2131296499;
  
  public static final int empty_cover = 2131296500;
  
  public static final int end = 2131296501;
  
  public static final int end_badge = 2131296502;
  
  public static final int end_padder = 2131296503;
  
  public static final int enterAlways = 2131296504;
  
  public static final int enterAlwaysCollapsed = 2131296505;
  
  public static final int ep_base = 2131296506;
  
  public static final int ep_impression = 2131296507;
  
  public static final int ep_relation = 2131296508;
  
  public static final int epoxy_model_group_child_container = 2131296509;
  
  public static final int epoxy_recycler_view_child_initial_size_id = 2131296510;
  
  public static final int epoxy_saved_view_style = 2131296511;
  
  public static final int epoxy_touch_helper_selection_status = 2131296512;
  
  public static final int epoxy_visibility_tracker = 2131296513;
  
  public static final int error = 2131296514;
  
  public static final int etInput = 2131296515;
  
  public static final int exhibition_widget = 2131296516;
  
  public static final int exitUntilCollapsed = 2131296517;
  
  public static final int exo_ad_overlay = 2131296518;
  
  public static final int exo_artwork = 2131296519;
  
  public static final int exo_buffering = 2131296520;
  
  public static final int exo_content_frame = 2131296521;
  
  public static final int exo_controller = 2131296522;
  
  public static final int exo_controller_placeholder = 2131296523;
  
  public static final int exo_duration = 2131296524;
  
  public static final int exo_error_message = 2131296525;
  
  public static final int exo_ffwd = 2131296526;
  
  public static final int exo_next = 2131296527;
  
  public static final int exo_overlay = 2131296528;
  
  public static final int exo_pause = 2131296529;
  
  public static final int exo_play = 2131296530;
  
  public static final int exo_position = 2131296531;
  
  public static final int exo_prev = 2131296532;
  
  public static final int exo_progress = 2131296533;
  
  public static final int exo_progress_placeholder = 2131296534;
  
  public static final int exo_repeat_toggle = 2131296535;
  
  public static final int exo_rew = 2131296536;
  
  public static final int exo_shuffle = 2131296537;
  
  public static final int exo_shutter = 2131296538;
  
  public static final int exo_subtitles = 2131296539;
  
  public static final int exo_track_selection_view = 2131296540;
  
  public static final int exo_vr = 2131296541;
  
  public static final int exp = 2131296542;
  
  public static final int exp_progress = 2131296543;
  
  public static final int expand_activities_button = 2131296544;
  
  public static final int expanded_menu = 2131296545;
  
  public static final int fans = 2131296546;
  
  public static final int fill = 2131296547;
  
  public static final int fill_horizontal = 2131296548;
  
  public static final int fill_parent = 2131296549;
  
  public static final int fill_vertical = 2131296550;
  
  public static final int filled = 2131296551;
  
  public static final int first_image = 2131296552;
  
  public static final int fit = 2131296553;
  
  public static final int fixed = 2131296554;
  
  public static final int fixed_height = 2131296555;
  
  public static final int fixed_width = 2131296556;
  
  public static final int flOperationDetail = 2131296557;
  
  public static final int flash_switch_view = 2131296558;
  
  public static final int flex_end = 2131296559;
  
  public static final int flex_start = 2131296560;
  
  public static final int flip = 2131296561;
  
  public static final int folder_list = 2131296562;
  
  public static final int follow = 2131296563;
  
  public static final int follow_count = 2131296564;
  
  public static final int follows = 2131296565;
  
  public static final int foreground_server = 2131296566;
  
  public static final int foreground_server_channel = 2131296567;
  
  public static final int forever = 2131296568;
  
  /**
   * fragmentContainer (2131296569) and fragment_container (2131296570) are separate constants with
   * separate values; code that looks up one will not match the other.
   */
  public static final int fragmentContainer = 2131296569;
  
  public static final int fragment_container = 2131296570;
  
  public static final int fragment_root = 2131296571;
  
  public static final int friendsButton = 2131296572;
  
  public static final int from = 2131296573;
  
  public static final int front_back_camera_switcher = 2131296574;
  
  public static final int full_mic = 2131296575;
  
  public static final int gallery = 2131296576;
  
  public static final int gander_mod = 2131296577;
  
  public static final int gender = 2131296578;
  
  public static final int gender_box = 2131296579;
  
  public static final int get = 2131296580;
  
  public static final int ghost_view = 2131296581;
  
  public static final int gift = 2131296582;
  
  public static final int gift_anim = 2131296583;
  
  public static final int gift_bak = 2131296584;
  
  public static final int gift_count = 2131296585;
  
  public static final int gift_count_indicator = 2131296586;
  
  public static final int gift_count_panel = 2131296587;
  
  public static final int gift_count_tip = 2131296588;
  
  public static final int gift_icon = 2131296589;
  
  public static final int gift_incomes = 2131296590;
  
  public static final int gift_label = 2131296591;
  
  public static final int gift_list = 2131296592;
  
  public static final int gift_mark = 2131296593;
  
  public static final int gift_panel = 2131296594;
  
  public static final int gift_panel1 = 2131296595;
  
  public static final int gift_panel2 = 2131296596;
  
  public static final int gifts = 2131296597;
  
  public static final int girl = 2131296598;
  
  public static final int give = 2131296599;
  
  public static final int given = 2131296600;
  
  public static final int giving = 2131296601;
  
  public static final int glide_custom_view_target_tag = 2131296602;
  
  public static final int go_setting = 2131296603;
  
  public static final int gone = 2131296604;
  
  public static final int group_divider = 2131296605;
  
  /**
   * guideline2 is 2 above group_divider (2131296605), so 2131296606 is not used in this class.
   */
  public static final int guideline2 = 2131296607;
  
  public static final int hardware = 2131296608;
  
  public static final int header = 2131296609;
  
  public static final int header_divider = 2131296610;
  
  public static final int header_panel = 2131296611;
  
  public static final int header_top = 2131296612;
  
  public static final int height = 2131296613;
  
  public static final int hint = 2131296614;
  
  public static final int hint_audio = 2131296615;
  
  public static final int hint_avatar = 2131296616;
  
  public static final int hint_cover = 2131296617;
  
  public static final int hint_gender = 2131296618;
  
  public static final int hint_onlines = 2131296619;
  
  public static final int hint_tag = 2131296620;
  
  public static final int hint_video = 2131296621;
  
  public static final int hms_message_text = 2131296622;
  
  public static final int hms_progress_bar = 2131296623;
  
  public static final int hms_progress_text = 2131296624;
  
  public static final int home = 2131296625;
  
  public static final int homeAsUp = 2131296626;
  
  public static final int honey = 2131296627;
  
  public static final int honey_level_tag = 2131296628;
  
  public static final int honey_panel = 2131296629;
  
  public static final int honey_status_panel = 2131296630;
  
  public static final int honey_tip = 2131296631;
  
  public static final int honey_value = 2131296632;
  
  public static final int honor = 2131296633;
  
  public static final int honor_count = 2131296634;
  
  public static final int honor_panel = 2131296635;
  
  public static final int horizontal = 2131296636;
  
  public static final int host_avatar = 2131296637;
  
  public static final int host_group = 2131296638;
  
  public static final int host_id = 2131296639;
  
  public static final int host_name = 2131296640;
  
  public static final int hour = 2131296641;
  
  public static final int how = 2131296642;
  
  public static final int ic_remain = 2131296643;
  
  public static final int icon = 2131296644;
  
  public static final int icon_frame = 2131296645;
  
  public static final int icon_group = 2131296646;
  
  public static final int id = 2131296647;
  
  public static final int id_card = 2131296648;
  
  public static final int id_city = 2131296649;
  
  public static final int id_district = 2131296650;
  
  public static final int id_ll_root = 2131296651;
  
  public static final int id_province = 2131296652;
  
  public static final int id_titleBar = 2131296653;
  
  public static final int ifRoom = 2131296654;
  
  public static final int im = 2131296655;
  
  public static final int image = 2131296656;
  
  public static final int image1 = 2131296657;
  
  public static final int image2 = 2131296658;
  
  public static final int image3 = 2131296659;
  
  public static final int image4 = 2131296660;
  
  public static final int image5 = 2131296661;
  
  public static final int image6 = 2131296662;
  
  public static final int image7 = 2131296663;
  
  public static final int image8 = 2131296664;
  
  public static final int image9 = 2131296665;
  
  public static final int imageView = 2131296666;
  
  public static final int imageView2 = 2131296667;
  
  public static final int image_num = 2131296668;
  
  public static final int image_view_crop = 2131296669;
  
  public static final int image_view_logo = 2131296670;
  
  public static final int image_view_state_aspect_ratio = 2131296671;
  
  public static final int image_view_state_rotate = 2131296672;
  
  public static final int image_view_state_scale = 2131296673;
  
  public static final int images = 2131296674;
  
  public static final int imgBack = 2131296675;
  
  public static final int img_left = 2131296676;
  
  public static final int impress_tags = 2131296677;
  
  public static final int impress_tags_mod = 2131296678;
  
  public static final int in_room = 2131296679;
  
  public static final int inc_action_panel = 2131296680;
  
  public static final int inc_analyse = 2131296681;
  
  public static final int inc_gift_panel = 2131296682;
  
  public static final int income = 2131296683;
  
  public static final int incomes = 2131296684;
  
  public static final int increase = 2131296685;
  
  public static final int indicator = 2131296686;
  
  public static final int info = 2131296687;
  
  public static final int info_panel = 2131296688;
  
  public static final int input_panel = 2131296689;
  
  public static final int instruction = 2131296690;
  
  public static final int interest = 2131296691;
  
  public static final int interest_mod = 2131296692;
  
  public static final int interest_tags = 2131296693;
  
  public static final int inv_caster = 2131296694;
  
  public static final int inv_normal = 2131296695;
  
  public static final int invisible = 2131296696;
  
  public static final int italic = 2131296697;
  
  public static final int itemClose = 2131296698;
  
  public static final int itemImage = 2131296699;
  
  public static final int itemObj = 2131296700;
  
  public static final int itemParent = 2131296701;
  
  public static final int itemTitle = 2131296702;
  
  public static final int item_touch_helper_previous_elevation = 2131296703;
  
  public static final int ivCropCancel = 2131296704;
  
  public static final int ivCropConfirm = 2131296705;
  
  public static final int ivCropRotate = 2131296706;
  
  public static final int ivMosaicDesc = 2131296707;
  
  public static final int ivOperation = 2131296708;
  
  public static final int ivRevoke = 2131296709;
  
  public static final int ivSimpleSticker = 2131296710;
  
  public static final int iv_center_play = 2131296711;
  
  public static final int iv_picture = 2131296712;
  
  public static final int iv_play = 2131296713;
  
  public static final int join_as_guest = 2131296714;
  
  public static final int join_as_master = 2131296715;
  
  public static final int jumpToEnd = 2131296716;
  
  public static final int jumpToStart = 2131296717;
  
  public static final int keywords = 2131296718;
  
  public static final int kick_out = 2131296719;
  
  public static final int labeled = 2131296720;
  
  public static final int lanmei = 2131296721;
  
  public static final int largeLabel = 2131296722;
  
  public static final int layerActionView = 2131296723;
  
  public static final int layerComposite = 2131296724;
  
  public static final int layerCropView = 2131296725;
  
  public static final int layerEditorParent = 2131296726;
  
  public static final int layoutCropDetails = 2131296727;
  
  public static final int layoutDragDelete = 2131296728;
  
  public static final int layout_aspect_ratio = 2131296729;
  
  public static final int layout_rotate_wheel = 2131296730;
  
  public static final int layout_scale_wheel = 2131296731;
  
  public static final int left = 2131296732;
  
  public static final int leftSpacer = 2131296733;
  
  public static final int left_bound = 2131296734;
  
  public static final int level = 2131296735;
  
  public static final int level_bound = 2131296736;
  
  public static final int level_rules = 2131296737;
  
  public static final int light = 2131296738;
  
  public static final int like = 2131296739;
  
  public static final int likeText = 2131296740;
  
  public static final int limit_panel = 2131296741;
  
  public static final int line1 = 2131296742;
  
  public static final int line3 = 2131296743;
  
  public static final int linear = 2131296744;
  
  public static final int linear_buttons = 2131296745;
  
  public static final int linear_icons = 2131296746;
  
  public static final int list = 2131296747;
  
  public static final int listMode = 2131296748;
  
  public static final int list_item = 2131296749;
  
  public static final int liveTag = 2131296750;
  
  public static final int live_cost = 2131296751;
  
  public static final int llFunc = 2131296752;
  
  public static final int llMosaicDetails = 2131296753;
  
  public static final int llOperation = 2131296754;
  
  public static final int ll_check = 2131296755;
  
  public static final int ll_confirm_content = 2131296756;
  
  public static final int ll_confirm_title = 2131296757;
  
  public static final int ll_controller = 2131296758;
  
  public static final int ll_empty_view = 2131296759;
  
  public static final int ll_picture_edit = 2131296760;
  
  public static final int ll_title = 2131296761;
  
  public static final int ll_title_background = 2131296762;
  
  public static final int localCity = 2131296763;
  
  public static final int localCityTag = 2131296764;
  
  public static final int login = 2131296765;
  
  public static final int login_method_switch = 2131296766;
  
  public static final int login_policy = 2131296767;
  
  public static final int login_title = 2131296768;
  
  public static final int logout = 2131296769;
  
  public static final int lottie_layer_name = 2131296770;
  
  public static final int ls__data = 2131296771;
  
  public static final int ls__empty = 2131296772;
  
  public static final int ls__error = 2131296773;
  
  public static final int ls__loading = 2131296774;
  
  public static final int mail_panel = 2131296775;
  
  public static final int mark = 2131296776;
  
  public static final int masked = 2131296777;
  
  public static final int me = 2131296778;
  
  public static final int media_actions = 2131296779;
  
  public static final int media_pager = 2131296780;
  
  public static final int media_tip = 2131296781;
  
  public static final int mentions = 2131296782;
  
  public static final int menu_crop = 2131296783;
  
  public static final int menu_loader = 2131296784;
  
  public static final int message = 2131296785;
  
  public static final int method_phone = 2131296786;
  
  public static final int method_userId = 2131296787;
  
  public static final int method_userId2 = 2131296788;
  
  public static final int mic = 2131296789;
  
  public static final int mic_free = 2131296790;
  
  public static final int mic_queue = 2131296791;
  
  public static final int mic_type_panel = 2131296792;
  
  public static final int middle = 2131296793;
  
  public static final int middle_bottom = 2131296794;
  
  public static final int min = 2131296795;
  
  public static final int mini = 2131296796;
  
  public static final int moments = 2131296797;
  
  public static final int month = 2131296798;
  
  public static final int more = 2131296799;
  
  public static final int more_opt = 2131296800;
  
  public static final int msg_input = 2131296801;
  
  public static final int mtrl_child_content_container = 2131296802;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296803;
  
  public static final int multiply = 2131296804;
  
  public static final int mute = 2131296805;
  
  public static final int my_about = 2131296806;
  
  public static final int my_data = 2131296807;
  
  public static final int my_exhibtion = 2131296808;
  
  public static final int my_fans = 2131296809;
  
  public static final int my_favor = 2131296810;
  
  public static final int my_flag = 2131296811;
  
  public static final int my_id_verify = 2131296812;
  
  public static final int my_im = 2131296813;
  
  public static final int my_incoming = 2131296814;
  
  public static final int my_info = 2131296815;
  
  public static final int my_invite = 2131296816;
  
  public static final int my_level = 2131296817;
  
  public static final int my_overview = 2131296818;
  
  public static final int my_room_info = 2131296819;
  
  public static final int my_room_tip = 2131296820;
  
  public static final int my_room_title = 2131296821;
  
  public static final int my_server = 2131296822;
  
  public static final int my_settings = 2131296823;
  
  public static final int my_space = 2131296824;
  
  public static final int my_video = 2131296825;
  
  public static final int my_wallet = 2131296826;
  
  public static final int name = 2131296827;
  
  public static final int name_layout = 2131296828;
  
  public static final int name_textview = 2131296829;
  
  public static final int navigation_header_container = 2131296830;
  
  public static final int negative = 2131296831;
  
  public static final int never = 2131296832;
  
  public static final int next = 2131296833;
  
  public static final int nickname = 2131296834;
  
  public static final int nickname_mod = 2131296835;
  
  public static final int no_perm = 2131296836;
  
  public static final int none = 2131296837;
  
  public static final int normal = 2131296838;
  
  public static final int noticeText = 2131296839;
  
  public static final int notification_background = 2131296840;
  
  public static final int notification_bar_image = 2131296841;
  
  public static final int notification_large_icon1 = 2131296842;
  
  public static final int notification_large_icon2 = 2131296843;
  
  public static final int notification_main_column = 2131296844;
  
  public static final int notification_main_column_container = 2131296845;
  
  public static final int notification_text = 2131296846;
  
  public static final int notification_title = 2131296847;
  
  public static final int nowrap = 2131296848;
  
  public static final int num = 2131296849;
  
  public static final int ok = 2131296850;
  
  public static final int onAttachStateChangeListener = 2131296851;
  
  public static final int onDateChanged = 2131296852;
  
  /**
   * onlineSize is 2 above onDateChanged (2131296852), so 2131296853 does not appear here.
   */
  public static final int onlineSize = 2131296854;
  
  public static final int onlines = 2131296855;
  
  public static final int open_im = 2131296856;
  
  public static final int options1 = 2131296857;
  
  public static final int options2 = 2131296858;
  
  public static final int options3 = 2131296859;
  
  public static final int optionspicker = 2131296860;
  
  public static final int order = 2131296861;
  
  public static final int other_action_panel = 2131296862;
  
  public static final int other_info = 2131296863;
  
  public static final int outline = 2131296864;
  
  public static final int outmost_container = 2131296865;
  
  public static final int p10 = 2131296866;
  
  public static final int p20 = 2131296867;
  
  public static final int p30 = 2131296868;
  
  public static final int p_1v1 = 2131296869;
  
  public static final int p_privacy_policy = 2131296870;
  
  public static final int p_room = 2131296871;
  
  public static final int p_terms_of_use = 2131296872;
  
  public static final int p_timeline = 2131296873;
  
  public static final int p_ue_plan = 2131296874;
  
  public static final int p_user_agreement = 2131296875;
  
  public static final int packed = 2131296876;
  
  public static final int pager = 2131296877;
  
  public static final int paintView = 2131296878;
  
  public static final int panel = 2131296879;
  
  public static final int parallax = 2131296880;
  
  public static final int parent = 2131296881;
  
  public static final int parentPanel = 2131296882;
  
  public static final int parentRelative = 2131296883;
  
  public static final int parent_matrix = 2131296884;
  
  public static final int passwd = 2131296885;
  
  public static final int password = 2131296886;
  
  public static final int path = 2131296887;
  
  public static final int pathRelative = 2131296888;
  
  public static final int pauseImage = 2131296889;
  
  public static final int pay_alipay = 2131296890;
  
  public static final int pay_methods = 2131296891;
  
  public static final int pay_paypal = 2131296892;
  
  public static final int pay_skus = 2131296893;
  
  public static final int pay_weixin = 2131296894;
  
  public static final int payed = 2131296895;
  
  public static final int percent = 2131296896;
  
  public static final int perm_guide = 2131296897;
  
  public static final int perm_list = 2131296898;
  
  public static final int phone = 2131296899;
  
  public static final int phone_login = 2131296900;
  
  public static final int phone_login_hint = 2131296901;
  
  public static final int phone_panel = 2131296902;
  
  public static final int photoView = 2131296903;
  
  public static final int photo_browser_sdv_icon = 2131296904;
  
  public static final int photo_browser_tv_damage = 2131296905;
  
  public static final int photo_browser_tv_icon_descripe = 2131296906;
  
  public static final int photo_browser_tv_photo_descripe = 2131296907;
  
  public static final int photo_browser_zdv_photo = 2131296908;
  
  public static final int photo_preview_container = 2131296909;
  
  public static final int pic = 2131296910;
  
  public static final int pickLlOk = 2131296911;
  
  public static final int pickRecyclerView = 2131296912;
  
  public static final int pickRlTitle = 2131296913;
  
  public static final int pickTvBack = 2131296914;
  
  public static final int pickTvCancel = 2131296915;
  
  public static final int pickTvNumber = 2131296916;
  
  public static final int pickTvOk = 2131296917;
  
  public static final int pickTvPreview = 2131296918;
  
  public static final int pickTvTitle = 2131296919;
  
  public static final int pick_tv_empty = 2131296920;
  
  public static final int picture = 2131296921;
  
  public static final int pin = 2131296922;
  
  public static final int playerView = 2131296923;
  
  public static final int player_panel = 2131296924;
  
  public static final int position = 2131296925;
  
  public static final int positive = 2131296926;
  
  public static final int preview = 2131296927;
  
  public static final int previewAspectFrameLayout = 2131296928;
  
  public static final int previewContainer = 2131296929;
  
  public static final int preview_activity_container = 2131296930;
  
  public static final int preview_control_panel = 2131296931;
  
  public static final int preview_fragment_container = 2131296932;
  
  public static final int preview_image = 2131296933;
  
  public static final int preview_ll_edit = 2131296934;
  
  public static final int preview_ll_ok = 2131296935;
  
  public static final int preview_pager = 2131296936;
  
  public static final int preview_rl_bottom = 2131296937;
  
  public static final int preview_rl_title = 2131296938;
  
  public static final int preview_tv_edit = 2131296939;
  
  public static final int preview_tv_ok_number = 2131296940;
  
  public static final int preview_tv_ok_text = 2131296941;
  
  public static final int preview_video = 2131296942;
  
  public static final int price = 2131296943;
  
  public static final int price_panel = 2131296944;
  
  public static final int progress_circular = 2131296945;
  
  public static final int progress_horizontal = 2131296946;
  
  public static final int progress_img = 2131296947;
  
  public static final int promo = 2131296948;
  
  public static final int promo_reward = 2131296949;
  
  public static final int promo_timer = 2131296950;
  
  public static final int prop_panel = 2131296951;
  
  public static final int province_tv = 2131296952;
  
  public static final int public_input = 2131296953;
  
  public static final int public_msg = 2131296954;
  
  public static final int publish = 2131296955;
  
  public static final int pv10 = 2131296956;
  
  public static final int pv20 = 2131296957;
  
  public static final int pv30 = 2131296958;
  
  public static final int qq = 2131296959;
  
  public static final int qq_hint = 2131296960;
  
  public static final int quit = 2131296961;
  
  public static final int radio = 2131296962;
  
  public static final int rankIcon = 2131296963;
  
  public static final int rank_bar = 2131296964;
  
  /**
   * re_take_media is 2 above rank_bar (2131296964), so 2131296965 is not assigned in this class.
   */
  public static final int re_take_media = 2131296966;
  
  public static final int realname = 2131296967;
  
  public static final int receiver_label = 2131296968;
  
  public static final int receiver_users = 2131296969;
  
  public static final int recharge = 2131296970;
  
  public static final int recharge_hint = 2131296971;
  
  public static final int recharge_record = 2131296972;
  
  public static final int record_button = 2131296973;
  
  public static final int record_duration_text = 2131296974;
  
  public static final int record_panel = 2131296975;
  
  public static final int record_size_mb_text = 2131296976;
  
  public static final int rectangles = 2131296977;
  
  public static final int recycler_view = 2131296978;
  
  public static final int red = 2131296979;
  
  public static final int refresher = 2131296980;
  
  public static final int region = 2131296981;
  
  public static final int region_arrow = 2131296982;
  
  public static final int relation = 2131296983;
  
  public static final int relation_divider = 2131296984;
  
  public static final int relation_panel = 2131296985;
  
  public static final int remain = 2131296986;
  
  public static final int remain_count = 2131296987;
  
  public static final int remain_panel = 2131296988;
  
  public static final int report = 2131296989;
  
  public static final int report_panel = 2131296990;
  
  public static final int resend_code = 2131296991;
  
  public static final int restart = 2131296992;
  
  public static final int retry = 2131296993;
  
  public static final int reverse = 2131296994;
  
  public static final int reverseSawtooth = 2131296995;
  
  public static final int right = 2131296996;
  
  public static final int rightSpacer = 2131296997;
  
  public static final int right_arrow = 2131296998;
  
  public static final int right_bound = 2131296999;
  
  public static final int right_btn = 2131297000;
  
  public static final int right_icon = 2131297001;
  
  public static final int right_side = 2131297002;
  
  public static final int ripple = 2131297003;
  
  public static final int rlFunc = 2131297004;
  
  public static final int rl_bottom = 2131297005;
  
  public static final int rl_camera_control = 2131297006;
  
  public static final int rl_container = 2131297007;
  
  public static final int rl_first_image = 2131297008;
  
  public static final int rl_title = 2131297009;
  
  public static final int room_id = 2131297010;
  
  public static final int room_info = 2131297011;
  
  public static final int room_order = 2131297012;
  
  public static final int room_title = 2131297013;
  
  public static final int room_type_panel = 2131297014;
  
  public static final int rotate_scroll_wheel = 2131297015;
  
  public static final int row = 2131297016;
  
  public static final int row1 = 2131297017;
  
  public static final int row2 = 2131297018;
  
  public static final int row_reverse = 2131297019;
  
  public static final int rules = 2131297020;
  
  public static final int rvSticker = 2131297021;
  
  public static final int rv_topbar = 2131297022;
  
  public static final int s_avatar = 2131297023;
  
  public static final int s_effect = 2131297024;
  
  public static final int s_mute = 2131297025;
  
  public static final int s_state = 2131297026;
  
  public static final int s_title = 2131297027;
  
  public static final int save = 2131297028;
  
  public static final int save_image_matrix = 2131297029;
  
  public static final int save_non_transition_alpha = 2131297030;
  
  public static final int save_scale_type = 2131297031;
  
  public static final int sawtooth = 2131297032;
  
  public static final int say_hello = 2131297033;
  
  public static final int scale_scroll_wheel = 2131297034;
  
  public static final int screen = 2131297035;
  
  public static final int scroll = 2131297036;
  
  public static final int scrollIndicatorDown = 2131297037;
  
  public static final int scrollIndicatorUp = 2131297038;
  
  public static final int scrollView = 2131297039;
  
  public static final int scroll_layout = 2131297040;
  
  public static final int scrollable = 2131297041;
  
  public static final int search = 2131297042;
  
  /**
   * searchButton (2131297043) and search_button (2131297046) are two distinct constants three
   * values apart, with search_badge and search_bar sorted between them because the underscore
   * follows the capital B.
   */
  public static final int searchButton = 2131297043;
  
  public static final int search_badge = 2131297044;
  
  public static final int search_bar = 2131297045;
  
  public static final int search_button = 2131297046;
  
  public static final int search_close_btn = 2131297047;
  
  public static final int search_edit_frame = 2131297048;
  
  public static final int search_go_btn = 2131297049;
  
  public static final int search_mag_icon = 2131297050;
  
  public static final int search_plate = 2131297051;
  
  public static final int search_src_text = 2131297052;
  
  public static final int search_voice_btn = 2131297053;
  
  public static final int seat_1 = 2131297054;
  
  public static final int seat_1_ph = 2131297055;
  
  public static final int seat_2 = 2131297056;
  
  public static final int seat_3 = 2131297057;
  
  public static final int seat_4 = 2131297058;
  
  public static final int seat_5 = 2131297059;
  
  public static final int seat_6 = 2131297060;
  
  public static final int seat_7 = 2131297061;
  
  public static final int seat_8 = 2131297062;
  
  public static final int seat_host = 2131297063;
  
  public static final int seat_host_ph = 2131297064;
  
  public static final int second = 2131297065;
  
  public static final int secretive = 2131297066;
  
  public static final int seekbar = 2131297067;
  
  public static final int seekbar_progress = 2131297068;
  
  public static final int seekbar_value = 2131297069;
  
  public static final int selectImg = 2131297070;
  
  public static final int select_dialog_listview = 2131297071;
  
  public static final int selected = 2131297072;
  
  public static final int selected_exhibit = 2131297073;
  
  public static final int selected_line = 2131297074;
  
  public static final int self_tags = 2131297075;
  
  public static final int self_tags_mod = 2131297076;
  
  public static final int send = 2131297077;
  
  public static final int send_code = 2131297078;
  
  public static final int send_email_code = 2131297079;
  
  public static final int sender = 2131297080;
  
  public static final int sending = 2131297081;
  
  public static final int set_admin = 2131297082;
  
  public static final int settings_view = 2131297083;
  
  public static final int sh_copy = 2131297084;
  
  public static final int sh_qq = 2131297085;
  
  public static final int sh_wx = 2131297086;
  
  public static final int sh_wx_pyq = 2131297087;
  
  public static final int share_detail = 2131297088;
  
  public static final int shortcut = 2131297089;
  
  public static final int showCustom = 2131297090;
  
  public static final int showHome = 2131297091;
  
  public static final int showTitle = 2131297092;
  
  public static final int shrink = 2131297093;
  
  public static final int sidrbar = 2131297094;
  
  public static final int sign = 2131297095;
  
  public static final int sign_panel = 2131297096;
  
  public static final int sin = 2131297097;
  
  public static final int size_layout = 2131297098;
  
  public static final int skip = 2131297099;
  
  public static final int slide_notice = 2131297100;
  
  public static final int slogan = 2131297101;
  
  public static final int smallLabel = 2131297102;
  
  public static final int small_btn = 2131297103;
  
  public static final int smallicon = 2131297104;
  
  public static final int snackbar_action = 2131297105;
  
  public static final int snackbar_text = 2131297106;
  
  public static final int snap = 2131297107;
  
  /**
   * social_cate is 2 above snap (2131297107), so 2131297108 is not used here.
   */
  public static final int social_cate = 2131297109;
  
  public static final int software = 2131297110;
  
  public static final int space_around = 2131297111;
  
  public static final int space_between = 2131297112;
  
  public static final int space_evenly = 2131297113;
  
  public static final int space_l = 2131297114;
  
  public static final int space_r = 2131297115;
  
  public static final int spacer = 2131297116;
  
  public static final int spherical_view = 2131297117;
  
  public static final int spinner = 2131297118;
  
  public static final int spline = 2131297119;
  
  public static final int split_action_bar = 2131297120;
  
  public static final int spread = 2131297121;
  
  public static final int spread_inside = 2131297122;
  
  public static final int square = 2131297123;
  
  public static final int src_atop = 2131297124;
  
  public static final int src_in = 2131297125;
  
  public static final int src_name = 2131297126;
  
  public static final int src_over = 2131297127;
  
  public static final int src_user = 2131297128;
  
  public static final int srl_camera = 2131297129;
  
  public static final int standard = 2131297130;
  
  public static final int star = 2131297131;
  
  public static final int start = 2131297132;
  
  public static final int startHorizontal = 2131297133;
  
  public static final int startVertical = 2131297134;
  
  public static final int state_aspect_ratio = 2131297135;
  
  public static final int state_rotate = 2131297136;
  
  public static final int state_scale = 2131297137;
  
  public static final int status = 2131297138;
  
  public static final int status_bar_latest_event_content = 2131297139;
  
  public static final int status_light = 2131297140;
  
  public static final int status_panel = 2131297141;
  
  public static final int statusbarutil_fake_status_bar_view = 2131297142;
  
  public static final int statusbarutil_translucent_view = 2131297143;
  
  public static final int stickView = 2131297144;
  
  public static final int stretch = 2131297145;
  
  public static final int subDesc = 2131297146;
  
  public static final int subTitle = 2131297147;
  
  public static final int submenuarrow = 2131297148;
  
  public static final int submit_area = 2131297149;
  
  public static final int surface_view = 2131297150;
  
  public static final int switchWidget = 2131297151;
  
  public static final int switcher = 2131297152;
  
  public static final int tabLayout = 2131297153;
  
  public static final int tabMode = 2131297154;
  
  public static final int tabs = 2131297155;
  
  public static final int tag = 2131297156;
  
  public static final int tag_list = 2131297157;
  
  public static final int tag_transition_group = 2131297158;
  
  public static final int tag_unhandled_key_event_manager = 2131297159;
  
  public static final int tag_unhandled_key_listeners = 2131297160;
  
  public static final int tags = 2131297161;
  
  public static final int talk = 2131297162;
  
  public static final int target = 2131297163;
  
  public static final int target_user = 2131297164;
  
  public static final int text = 2131297165;
  
  public static final int text1 = 2131297166;
  
  public static final int text2 = 2131297167;
  
  public static final int textPastingView = 2131297168;
  
  public static final int textSpacerNoButtons = 2131297169;
  
  public static final int textSpacerNoTitle = 2131297170;
  
  /**
   * textView is 2 above textSpacerNoTitle (2131297170), so 2131297171 is not assigned in this
   * class.
   */
  public static final int textView = 2131297172;
  
  public static final int textWatcher = 2131297173;
  
  public static final int text_input_password_toggle = 2131297174;
  
  public static final int text_view_rotate = 2131297175;
  
  public static final int text_view_scale = 2131297176;
  
  public static final int textinput_counter = 2131297177;
  
  public static final int textinput_error = 2131297178;
  
  public static final int textinput_helper_text = 2131297179;
  
  public static final int texture_view = 2131297180;
  
  public static final int third_app_dl_progress_text = 2131297181;
  
  public static final int third_app_dl_progressbar = 2131297182;
  
  public static final int third_app_warn_text = 2131297183;
  
  public static final int third_panel = 2131297184;
  
  public static final int third_parts = 2131297185;
  
  public static final int time = 2131297186;
  
  public static final int timepicker = 2131297187;
  
  public static final int timer = 2131297188;
  
  public static final int times = 2131297189;
  
  public static final int tip = 2131297190;
  
  public static final int tip_no_online = 2131297191;
  
  public static final int tip_pay_method = 2131297192;
  
  public static final int tip_pay_sku = 2131297193;
  
  public static final int tip_remain = 2131297194;
  
  public static final int tips = 2131297195;
  
  public static final int tips_hearder = 2131297196;
  
  public static final int title = 2131297197;
  
  public static final int titleBar = 2131297198;
  
  public static final int titleDividerNoCustom = 2131297199;
  
  public static final int title_divider = 2131297200;
  
  public static final int title_icon = 2131297201;
  
  public static final int title_message = 2131297202;
  
  public static final int title_panel = 2131297203;
  
  public static final int title_template = 2131297204;
  
  public static final int to = 2131297205;
  
  public static final int to_draw = 2131297206;
  
  public static final int toggle = 2131297207;
  
  public static final int toolbar = 2131297208;
  
  public static final int toolbar_title = 2131297209;
  
  public static final int top = 2131297210;
  
  public static final int topPanel = 2131297211;
  
  public static final int top_barrier = 2131297212;
  
  public static final int top_honey = 2131297213;
  
  public static final int top_honey_panel = 2131297214;
  
  public static final int top_honey_tag = 2131297215;
  
  public static final int total = 2131297216;
  
  public static final int total_draw = 2131297217;
  
  public static final int total_panel = 2131297218;
  
  public static final int touch_outside = 2131297219;
  
  public static final int transitionToEnd = 2131297220;
  
  public static final int transitionToStart = 2131297221;
  
  public static final int transition_current_scene = 2131297222;
  
  public static final int transition_layout_save = 2131297223;
  
  public static final int transition_position = 2131297224;
  
  public static final int transition_scene_layoutid_cache = 2131297225;
  
  public static final int transition_transform = 2131297226;
  
  public static final int triangle = 2131297227;
  
  public static final int tvCancel = 2131297228;
  
  public static final int tvCancelInput = 2131297229;
  
  public static final int tvComplete = 2131297230;
  
  public static final int tvConfirmInput = 2131297231;
  
  public static final int tvCropRestore = 2131297232;
  
  public static final int tvDragDelete = 2131297233;
  
  public static final int tvDuration = 2131297234;
  
  public static final int tvTitle = 2131297235;
  
  public static final int tv_cancel = 2131297236;
  
  public static final int tv_check = 2131297237;
  
  public static final int tv_confirm = 2131297238;
  
  public static final int tv_confirm_title = 2131297239;
  
  public static final int tv_content = 2131297240;
  
  public static final int tv_currentProgress = 2131297241;
  
  public static final int tv_folder_name = 2131297242;
  
  public static final int tv_isGif = 2131297243;
  
  public static final int tv_left_action = 2131297244;
  
  public static final int tv_long_chart = 2131297245;
  
  public static final int tv_message = 2131297246;
  
  public static final int tv_right_action = 2131297247;
  
  public static final int tv_sign = 2131297248;
  
  public static final int tv_title = 2131297249;
  
  public static final int tv_title_camera = 2131297250;
  
  public static final int tv_totalProgress = 2131297251;
  
  public static final int ucrop = 2131297252;
  
  public static final int ucrop_frame = 2131297253;
  
  public static final int ucrop_photobox = 2131297254;
  
  public static final int uniform = 2131297255;
  
  public static final int unlabeled = 2131297256;
  
  public static final int unlock_num = 2131297257;
  
  public static final int unread_count = 2131297258;
  
  public static final int up = 2131297259;
  
  public static final int up_to_live = 2131297260;
  
  public static final int upgrade_methods = 2131297261;
  
  public static final int upush_notification1 = 2131297262;
  
  public static final int upush_notification2 = 2131297263;
  
  public static final int useLogo = 2131297264;
  
  public static final int user = 2131297265;
  
  public static final int userContainer = 2131297266;
  
  public static final int user_id = 2131297267;
  
  public static final int user_list = 2131297268;
  
  public static final int user_login = 2131297269;
  
  public static final int user_panel = 2131297270;
  
  public static final int username = 2131297271;
  
  public static final int v_open = 2131297272;
  
  public static final int v_price_panel = 2131297273;
  
  public static final int values = 2131297274;
  
  public static final int version = 2131297275;
  
  public static final int version_layout = 2131297276;
  
  public static final int version_textview = 2131297277;
  
  public static final int vertical = 2131297278;
  
  public static final int video = 2131297279;
  
  public static final int video_mask = 2131297280;
  
  public static final int video_ph = 2131297281;
  
  public static final int video_plaer = 2131297282;
  
  public static final int video_preview = 2131297283;
  
  public static final int video_view = 2131297284;
  
  public static final int view = 2131297285;
  
  public static final int viewPager = 2131297286;
  
  public static final int viewText = 2131297287;
  
  public static final int view_count = 2131297288;
  
  public static final int view_model_state_saving_id = 2131297289;
  
  public static final int view_offset_helper = 2131297290;
  
  public static final int view_overlay = 2131297291;
  
  public static final int views = 2131297292;
  
  public static final int visible = 2131297293;
  
  public static final int voice = 2131297294;
  
  public static final int wallet_remain = 2131297295;
  
  public static final int want_seat = 2131297296;
  
  public static final int webview = 2131297297;
  
  public static final int wechat = 2131297298;
  
  public static final int weight = 2131297299;
  
  public static final int weixin = 2131297300;
  
  public static final int welcome_ad = 2131297301;
  
  public static final int what = 2131297302;
  
  public static final int whatisthat = 2131297303;
  
  public static final int when_playing = 2131297304;
  
  public static final int who = 2131297305;
  
  public static final int widgetGroup = 2131297306;
  
  public static final int withText = 2131297307;
  
  public static final int wrap = 2131297308;
  
  public static final int wrap_content = 2131297309;
  
  public static final int wrap_reverse = 2131297310;
  
  public static final int wrapper_controls = 2131297311;
  
  public static final int wrapper_reset_rotate = 2131297312;
  
  public static final int wrapper_rotate_by_angle = 2131297313;
  
  public static final int wrapper_states = 2131297314;
  
  public static final int wx = 2131297315;
  
  public static final int wx_hint = 2131297316;
  
  public static final int wx_masked = 2131297317;
  
  public static final int wx_num = 2131297318;
  
  public static final int year = 2131297319;
  
  /**
   * zoom holds the highest value, 2131297320, which is 1064 above ALT. With 1057 names, the first
   * taking the offset 0, the other 1056 would reach only 1056 without gaps; the eight skipped
   * values account for the difference.
   */
  public static final int zoom = 2131297320;
  
  /**
   * The constructor is empty, and nothing in the class calls it; being private, it keeps other
   * code from creating an instance of a class that holds only static constants.
   */
  private R$id() {}
}
