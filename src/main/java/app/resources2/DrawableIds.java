/*
 * Maps drawable names to int identifiers through public static fields that callers read by name,
 * such as DrawableIds.white_r12_bg, instead of writing the number itself. There are no methods,
 * and the only state is these fields. Static initialization assigns them in declaration order the
 * first time the class is used. The 461 fields are sorted by name in ASCII order and their values
 * rise strictly with them, from 2131230849 to 2131231805. So no value repeats, but the values
 * leave gaps and do not form one dense range.
 */
package app.resources2;

/**
 * Being abstract, the class cannot be created with new. It holds only static fields, so callers
 * never need an instance and reach every value through the class name. A subclass would share
 * these same fields rather than get copies of them.
 */
public abstract class DrawableIds {
  /**
   * None of these fields is final, so none is a constant expression. The compiler reads the field
   * at run time instead of inlining 2131230849, and a switch cannot use
   * DrawableIds.active_button_bg as a case label. Any assignment to the field also changes what
   * later reads return.
   */
  public static int active_button_bg = 2131230849;

  /**
   * The step from 2131230849 above to 2131230905 here is 56, the first gap in the class. Code that
   * assumes the next name sits at value plus one would get 2131230850, which no field in this
   * class holds.
   */
  public static int arrow_clockwise = 2131230905;

  /**
   * From here through bg_login_web the values climb by one per field, from 2131230908 to
   * 2131230922: fifteen consecutive numbers for fifteen names.
   */
  public static int bg_50_off = 2131230908;

  public static int bg_design_chat_btn = 2131230909;

  public static int bg_divider_dash_line = 2131230910;

  public static int bg_feedback_question_category = 2131230911;

  public static int bg_gradient_most_popular = 2131230912;

  public static int bg_gradient_red_r12 = 2131230913;

  public static int bg_history_notification = 2131230914;

  public static int bg_language_select = 2131230915;

  public static int bg_login_app_store = 2131230916;

  public static int bg_login_btn = 2131230917;

  public static int bg_login_input = 2131230918;

  public static int bg_login_medium = 2131230919;

  public static int bg_login_page_logo = 2131230920;

  public static int bg_login_tips = 2131230921;

  public static int bg_login_web = 2131230922;

  /**
   * bg_login_web holds 2131230922 and this field holds 2131230927, a gap of five. A new unbroken
   * run starts here and lasts to bt_language_done at 2131230938.
   */
  public static int bg_popup_rounded = 2131230927;

  public static int bg_recent_tab_track = 2131230928;

  public static int bg_segment_control = 2131230929;

  public static int bg_segment_left_selected = 2131230930;

  public static int bg_segment_right_selected = 2131230931;

  public static int bg_time_dot = 2131230932;

  public static int bg_white_dot = 2131230933;

  public static int black_a50_r18_bg = 2131230934;

  /**
   * black_a50_r18_bg comes before black_a8_r12_1stroke_bg because the character 5 sorts below 8.
   * Both then precede black_r12_bg because a sorts below r.
   */
  public static int black_a8_r12_1stroke_bg = 2131230935;

  public static int black_r12_bg = 2131230936;

  public static int bt_bottom_ad_arrow = 2131230937;

  public static int bt_language_done = 2131230938;

  /**
   * After 2131230938 the next value is 2131230949, eleven higher. chat_input_background and
   * chat_question_background then sit on consecutive values.
   */
  public static int chat_input_background = 2131230949;

  public static int chat_question_background = 2131230950;

  /**
   * clean at 2131230952 skips 2131230951, and the next field jumps 46 to 2131230998. Being
   * neighbours by name says nothing about the distance between values.
   */
  public static int clean = 2131230952;

  public static int common_two_state_select = 2131230998;

  public static int cursor_black = 2131230999;

  public static int ddl_img_promotion_bg = 2131231000;

  public static int demo_text_bg = 2131231001;

  /**
   * design_generate_btn_bg at 2131231003 skips 2131231002, and design_module_bg two fields later
   * skips 2131231005 and 2131231006. Further single skips follow at 2131231008 and 2131231011.
   */
  public static int design_generate_btn_bg = 2131231003;

  public static int design_grey_btn_bg = 2131231004;

  public static int design_module_bg = 2131231007;

  public static int design_photo_module_area_stroke = 2131231009;

  public static int design_room_select_item_bg = 2131231010;

  public static int dialog_loading = 2131231012;

  public static int dialog_r16_bg = 2131231013;

  public static int drawable_chat_send_button = 2131231014;

  /**
   * The twelve example_ fields hold the consecutive values 2131231015 through 2131231026. They are
   * grouped by the word after example_, with bad before good, which is simply their ASCII order.
   */
  public static int example_garden_bad_1 = 2131231015;

  public static int example_garden_bad_2 = 2131231016;

  public static int example_garden_good_1 = 2131231017;

  public static int example_garden_good_2 = 2131231018;

  public static int example_indoor_bad_1 = 2131231019;

  public static int example_indoor_bad_2 = 2131231020;

  public static int example_indoor_good_1 = 2131231021;

  public static int example_indoor_good_2 = 2131231022;

  public static int example_outdoor_bad_1 = 2131231023;

  public static int example_outdoor_bad_2 = 2131231024;

  public static int example_outdoor_good_1 = 2131231025;

  public static int example_outdoor_good_2 = 2131231026;

  /**
   * flash_replace_demo at 2131231110 comes 84 above example_outdoor_good_2 at 2131231026, one of
   * the larger gaps in the class.
   */
  public static int flash_replace_demo = 2131231110;

  public static int frame_grey00_w2_r90_bg = 2131231111;

  /**
   * frame_grey100_w2_r90_bg follows frame_grey00_w2_r90_bg and precedes frame_grey30_r12_w1_bg
   * because the names compare character by character, not by numeric value. So 100 lands between
   * 00 and 30.
   */
  public static int frame_grey100_w2_r90_bg = 2131231112;

  public static int frame_grey30_r12_w1_bg = 2131231113;

  public static int frame_grey40_w2_r90_bg = 2131231114;

  public static int frame_secondary100_w2_r90_bg = 2131231115;

  public static int furniture_placeholder_image = 2131231116;

  /**
   * gradient_black_a80_bg at 2131231119 opens a run after the gap from furniture_placeholder_image
   * at 2131231116. The run continues past history_item_line into the first ic_ names, ending at
   * ic_app_store with 2131231149. A change of name prefix therefore does not line up with a gap.
   */
  public static int gradient_black_a80_bg = 2131231119;

  public static int gradient_black_bg = 2131231120;

  public static int gradient_black_mask_bg = 2131231121;

  public static int gradient_white_bg = 2131231122;

  public static int green_r8_bg = 2131231123;

  public static int grey100_r10_bg = 2131231124;

  public static int grey100_r15_bg = 2131231125;

  public static int grey20_left_r12_bg = 2131231126;

  public static int grey20_r10_1stroke_bg = 2131231127;

  public static int grey20_r10_bg = 2131231128;

  public static int grey20_r12_1stroke_bg = 2131231129;

  public static int grey20_r12_bg = 2131231130;

  public static int grey20_r16_bg = 2131231131;

  public static int grey20_r6_1stroke_bg = 2131231132;

  public static int grey20_r6_2stroke_bg = 2131231133;

  public static int grey20_r8_bg = 2131231134;

  public static int grey20_right_r12_bg = 2131231135;

  public static int grey20_stroke_oval_bg = 2131231136;

  public static int grey30_r14_bg = 2131231137;

  /**
   * grey30_r1_bg comes after grey30_r14_bg because the underscore, code 95, sorts above the digit
   * 4, code 52.
   */
  public static int grey30_r1_bg = 2131231138;

  public static int grey30_r24_bg = 2131231139;

  public static int grey30_stroke_r16_bg = 2131231140;

  public static int grey40_oval_bg = 2131231141;

  public static int grey_r6_bg = 2131231142;

  public static int grey_shadow_bg = 2131231143;

  public static int grey_stroke_r6_w1_bg = 2131231144;

  public static int history_item_line = 2131231145;

  public static int ic_about_logo = 2131231146;

  public static int ic_addphoto_yellow = 2131231147;

  public static int ic_america = 2131231148;

  public static int ic_app_store = 2131231149;

  /**
   * ic_arrow_right at 2131231152 follows ic_app_store at 2131231149, so 2131231150 and 2131231151
   * match no field here. The run then resumes through ic_button_regenerate_grey at 2131231155.
   */
  public static int ic_arrow_right = 2131231152;

  public static int ic_assistant_chat = 2131231153;

  public static int ic_brazil = 2131231154;

  public static int ic_button_regenerate_grey = 2131231155;

  /**
   * The ic_chat_ group starts at 2131231162, seven above the previous field. It runs without a
   * break to ic_china at 2131231214, so the chat names and the chevron names after them share one
   * contiguous block.
   */
  public static int ic_chat_add = 2131231162;

  public static int ic_chat_add_blue = 2131231163;

  public static int ic_chat_add_delete = 2131231164;

  /**
   * ic_chat_bad and its four suffixed siblings take 2131231165 to 2131231169, and ic_chat_good
   * with its four take 2131231175 to 2131231179. Both sets keep the suffix order active, clicked,
   * grey, n, which is the ASCII order of those suffixes.
   */
  public static int ic_chat_bad = 2131231165;

  public static int ic_chat_bad_active = 2131231166;

  public static int ic_chat_bad_clicked = 2131231167;

  public static int ic_chat_bad_grey = 2131231168;

  public static int ic_chat_bad_n = 2131231169;

  public static int ic_chat_copy = 2131231170;

  public static int ic_chat_delete = 2131231171;

  public static int ic_chat_delete_black = 2131231172;

  public static int ic_chat_down = 2131231173;

  public static int ic_chat_expand = 2131231174;

  public static int ic_chat_good = 2131231175;

  public static int ic_chat_good_active = 2131231176;

  public static int ic_chat_good_clicked = 2131231177;

  public static int ic_chat_good_grey = 2131231178;

  public static int ic_chat_good_n = 2131231179;

  public static int ic_chat_keyboard = 2131231180;

  public static int ic_chat_keyboard_grey = 2131231181;

  public static int ic_chat_more = 2131231182;

  public static int ic_chat_more_copy = 2131231183;

  public static int ic_chat_more_delete = 2131231184;

  public static int ic_chat_more_grey = 2131231185;

  public static int ic_chat_more_horizontal = 2131231186;

  public static int ic_chat_more_modify = 2131231187;

  public static int ic_chat_more_regenerate = 2131231188;

  public static int ic_chat_more_regenerate_grey = 2131231189;

  public static int ic_chat_nav_new = 2131231190;

  public static int ic_chat_photo_delete = 2131231191;

  /**
   * ic_chat_play and ic_chat_playing sit on adjacent values, 2131231192 and 2131231193. The
   * shorter name sorts first because it is a prefix of the longer one.
   */
  public static int ic_chat_play = 2131231192;

  public static int ic_chat_playing = 2131231193;

  public static int ic_chat_pop_copy = 2131231194;

  public static int ic_chat_pop_regenerate = 2131231195;

  public static int ic_chat_pop_rename = 2131231196;

  public static int ic_chat_pop_report = 2131231197;

  public static int ic_chat_pop_selecttext = 2131231198;

  public static int ic_chat_pop_share = 2131231199;

  public static int ic_chat_reask = 2131231200;

  public static int ic_chat_refresh = 2131231201;

  public static int ic_chat_regenerate = 2131231202;

  public static int ic_chat_report = 2131231203;

  public static int ic_chat_report_clicked = 2131231204;

  public static int ic_chat_send = 2131231205;

  public static int ic_chat_send_black = 2131231206;

  public static int ic_chat_send_grey = 2131231207;

  public static int ic_chat_stop = 2131231208;

  public static int ic_chat_stop_white = 2131231209;

  public static int ic_chat_voice = 2131231210;

  public static int ic_chevron_down = 2131231211;

  public static int ic_chevron_down_big = 2131231212;

  public static int ic_chevron_right = 2131231213;

  public static int ic_china = 2131231214;

  /**
   * ic_common_close at 2131231217 follows ic_china at 2131231214, and no field in this class holds
   * either value between them.
   */
  public static int ic_common_close = 2131231217;

  public static int ic_concentric_circles = 2131231218;

  public static int ic_crop_rotate = 2131231219;

  public static int ic_ddl_sub_check = 2131231220;

  public static int ic_ddl_sub_lifetime_big = 2131231221;

  public static int ic_editpop_flooring = 2131231222;

  public static int ic_editpop_replace = 2131231223;

  public static int ic_editpop_wall = 2131231224;

  public static int ic_email_login_logo = 2131231225;

  public static int ic_email_tips = 2131231226;

  public static int ic_email_verify_logo = 2131231227;

  public static int ic_england = 2131231228;

  /**
   * ic_explore_expand at 2131231231 skips three values after ic_england at 2131231228.
   */
  public static int ic_explore_expand = 2131231231;

  public static int ic_explore_fail = 2131231232;

  public static int ic_explore_load = 2131231233;

  public static int ic_fast_rocket = 2131231234;

  /**
   * ic_forget_pwd_logo at 2131231236 skips 2131231235. From there the values run one by one up to
   * ic_japan at 2131231258.
   */
  public static int ic_forget_pwd_logo = 2131231236;

  public static int ic_france = 2131231237;

  public static int ic_germany = 2131231238;

  public static int ic_green_five_star = 2131231239;

  public static int ic_grey_five_star = 2131231240;

  public static int ic_guide_arrow = 2131231241;

  public static int ic_guide_comparison = 2131231242;

  public static int ic_history_bottom_unselected = 2131231243;

  public static int ic_history_notify = 2131231244;

  public static int ic_history_selected = 2131231245;

  public static int ic_history_trash = 2131231246;

  public static int ic_history_unselected = 2131231247;

  public static int ic_history_warning = 2131231248;

  public static int ic_home_arrow = 2131231249;

  public static int ic_home_arrow_whole = 2131231250;

  public static int ic_home_new = 2131231251;

  public static int ic_home_tab_new = 2131231252;

  public static int ic_hover_50off_close = 2131231253;

  public static int ic_hungary = 2131231254;

  public static int ic_india = 2131231255;

  public static int ic_input_clear = 2131231256;

  public static int ic_italy = 2131231257;

  public static int ic_japan = 2131231258;

  /**
   * ic_korea at 2131231260 skips 2131231259 and starts a short run that ends at ic_list_unselected
   * with 2131231266.
   */
  public static int ic_korea = 2131231260;

  public static int ic_landing_apple = 2131231261;

  public static int ic_landing_email = 2131231262;

  public static int ic_landing_google = 2131231263;

  public static int ic_list_seeall = 2131231264;

  public static int ic_list_selected = 2131231265;

  public static int ic_list_unselected = 2131231266;

  /**
   * ic_mexico at 2131231270 and ic_other_platforms at 2131231279 each stand alone. The gaps around
   * them are four, then nine, then four before ic_photo_delete at 2131231283.
   */
  public static int ic_mexico = 2131231270;

  public static int ic_other_platforms = 2131231279;

  /**
   * ic_photo_delete starts the run from 2131231283 to 2131231317, which ends at
   * ic_return_right_grey. It sorts before ic_phototips because the underscore, code 95, is lower
   * than the letter t, code 116.
   */
  public static int ic_photo_delete = 2131231283;

  public static int ic_phototips = 2131231284;

  public static int ic_phototips_bad = 2131231285;

  public static int ic_phototips_good = 2131231286;

  public static int ic_pop_camera = 2131231287;

  public static int ic_pop_floor = 2131231288;

  public static int ic_pop_gallery = 2131231289;

  public static int ic_pop_replace = 2131231290;

  public static int ic_pop_scan = 2131231291;

  public static int ic_pop_wall = 2131231292;

  public static int ic_portugal = 2131231293;

  public static int ic_pwd_hide = 2131231294;

  public static int ic_pwd_show = 2131231295;

  public static int ic_rate_bad_normal = 2131231296;

  public static int ic_rate_bad_pressed = 2131231297;

  public static int ic_rate_good_normal = 2131231298;

  public static int ic_rate_good_pressed = 2131231299;

  public static int ic_replace_upload = 2131231300;

  public static int ic_report_addphoto = 2131231301;

  public static int ic_result_bad = 2131231302;

  public static int ic_result_bad_after = 2131231303;

  public static int ic_result_close = 2131231304;

  public static int ic_result_comparison = 2131231305;

  public static int ic_result_delete = 2131231306;

  public static int ic_result_download = 2131231307;

  public static int ic_result_edit = 2131231308;

  public static int ic_result_fail = 2131231309;

  public static int ic_result_good = 2131231310;

  public static int ic_result_good_after = 2131231311;

  public static int ic_result_regenerate = 2131231312;

  public static int ic_result_share = 2131231313;

  public static int ic_return_left_black = 2131231314;

  public static int ic_return_left_grey = 2131231315;

  public static int ic_return_right_black = 2131231316;

  public static int ic_return_right_grey = 2131231317;

  /**
   * ic_scan_arrow jumps to 2131231320 from 2131231317. After ic_scan_speedup at 2131231321, one
   * more value is skipped before ic_set_about at 2131231323.
   */
  public static int ic_scan_arrow = 2131231320;

  public static int ic_scan_speedup = 2131231321;

  /**
   * From ic_set_about at 2131231323 the values rise one per field to img_android_tab_bg at
   * 2131231390. This run of 68 covers the ic_set_, ic_sub_, ic_tab_ and ic_user_ names and the
   * first img_ names.
   */
  public static int ic_set_about = 2131231323;

  public static int ic_set_banner_star = 2131231324;

  public static int ic_set_community = 2131231325;

  public static int ic_set_envelope = 2131231326;

  public static int ic_set_facebook = 2131231327;

  public static int ic_set_faq = 2131231328;

  public static int ic_set_ins = 2131231329;

  public static int ic_set_list_arrow = 2131231330;

  public static int ic_set_manage = 2131231331;

  public static int ic_set_noti = 2131231332;

  public static int ic_set_privacy = 2131231333;

  public static int ic_set_rate = 2131231334;

  public static int ic_set_share = 2131231335;

  public static int ic_set_tiktok = 2131231336;

  public static int ic_set_user = 2131231337;

  /**
   * ic_setting_golbe comes after ic_set_user because the underscore after set sorts below the
   * letter t.
   */
  public static int ic_setting_golbe = 2131231338;

  public static int ic_share_facebook = 2131231339;

  public static int ic_share_ins = 2131231340;

  public static int ic_share_tiktok = 2131231341;

  public static int ic_social_back = 2131231342;

  public static int ic_social_back_white = 2131231343;

  public static int ic_social_setting = 2131231344;

  public static int ic_spain = 2131231345;

  public static int ic_start_checkbox = 2131231346;

  public static int ic_step1_finished = 2131231347;

  public static int ic_sub_features = 2131231348;

  public static int ic_sub_noads = 2131231349;

  public static int ic_sub_priority = 2131231350;

  public static int ic_sub_unlimited = 2131231351;

  public static int ic_sub_unlock = 2131231352;

  /**
   * ic_subscription_lifetime_big sorts after every ic_sub_ name because the s in subs is higher
   * than the underscore in sub_.
   */
  public static int ic_subscription_lifetime_big = 2131231353;

  public static int ic_subscription_lifetime_small = 2131231354;

  public static int ic_switch_off = 2131231355;

  public static int ic_switch_on = 2131231356;

  public static int ic_tab_assistants_black = 2131231357;

  public static int ic_tab_assistants_grey = 2131231358;

  public static int ic_tab_explore_black = 2131231359;

  public static int ic_tab_explore_grey = 2131231360;

  public static int ic_tab_fusch = 2131231361;

  public static int ic_tab_history_black = 2131231362;

  public static int ic_tab_history_grey = 2131231363;

  public static int ic_tab_home_black = 2131231364;

  public static int ic_tab_home_grey = 2131231365;

  public static int ic_textbox_close = 2131231366;

  public static int ic_thingking_up = 2131231367;

  public static int ic_thingking_websearch = 2131231368;

  public static int ic_toast_warning = 2131231369;

  public static int ic_user_apple = 2131231370;

  public static int ic_user_avatar = 2131231371;

  public static int ic_user_avatar_black = 2131231372;

  public static int ic_user_avatar_grey = 2131231373;

  public static int ic_user_email = 2131231374;

  public static int ic_user_free = 2131231375;

  public static int ic_user_google = 2131231376;

  public static int ic_user_id = 2131231377;

  public static int ic_user_vip = 2131231378;

  public static int ic_vip = 2131231379;

  public static int ic_vip_agent = 2131231380;

  public static int ic_vip_star = 2131231381;

  public static int ic_web = 2131231382;

  public static int ic_xiaoyuandian = 2131231383;

  public static int img_agent_sub_bg = 2131231384;

  public static int img_agent_sub_selected = 2131231385;

  public static int img_agent_sub_unselected = 2131231386;

  public static int img_alert = 2131231387;

  public static int img_alert_noti = 2131231388;

  public static int img_alert_sub = 2131231389;

  public static int img_android_tab_bg = 2131231390;

  public static int img_arabic_flag = 2131231391;

  /**
   * img_button_mask at 2131231393 skips 2131231392. After that the values run unbroken through
   * item_home_category_bg at 2131231480, 88 fields in a row.
   */
  public static int img_button_mask = 2131231393;

  public static int img_button_slide = 2131231394;

  public static int img_chat_assistant = 2131231395;

  public static int img_chat_fail = 2131231396;

  public static int img_cleanup_example_big1 = 2131231397;

  public static int img_cleanup_example_big2 = 2131231398;

  public static int img_countdown_bg = 2131231399;

  public static int img_default_empty = 2131231400;

  public static int img_default_nointernet = 2131231401;

  public static int img_denmark_flag = 2131231402;

  public static int img_example_big1 = 2131231403;

  public static int img_example_big2 = 2131231404;

  public static int img_example_big3 = 2131231405;

  public static int img_example_big4 = 2131231406;

  public static int img_exterior_example_big1 = 2131231407;

  public static int img_exterior_example_big2 = 2131231408;

  public static int img_exterior_example_big3 = 2131231409;

  public static int img_finland_flag = 2131231410;

  public static int img_garden_example_big1 = 2131231411;

  public static int img_garden_example_big2 = 2131231412;

  public static int img_garden_example_big3 = 2131231413;

  public static int img_guide_android = 2131231414;

  public static int img_home_default_nointernet = 2131231415;

  public static int img_home_fail = 2131231416;

  public static int img_home_mask_big = 2131231417;

  public static int img_home_mask_small = 2131231418;

  public static int img_home_new = 2131231419;

  public static int img_hover_bg = 2131231420;

  public static int img_hover_time = 2131231421;

  public static int img_hover_time_bg = 2131231422;

  public static int img_indonesia_flag = 2131231423;

  public static int img_item_new = 2131231424;

  public static int img_item_style_new = 2131231425;

  public static int img_jalurgemilang_flag = 2131231426;

  public static int img_keyboard_record = 2131231427;

  /**
   * img_keyboard_record and img_keyboard_recording hold adjacent values, 2131231427 and
   * 2131231428, with the shorter name first because it is the prefix.
   */
  public static int img_keyboard_recording = 2131231428;

  public static int img_loading = 2131231429;

  public static int img_nav_textlogo = 2131231430;

  public static int img_netherlands_flag = 2131231431;

  public static int img_norway_flag = 2131231432;

  public static int img_noti_logo_white = 2131231433;

  public static int img_philippines_flag = 2131231434;

  public static int img_playpoints = 2131231435;

  public static int img_playpoints_box = 2131231436;

  public static int img_playpoints_bt = 2131231437;

  public static int img_playpoints_light = 2131231438;

  public static int img_playpoints_ribbons = 2131231439;

  public static int img_playpoints_title = 2131231440;

  public static int img_poland_flag = 2131231441;

  public static int img_popup_notisub = 2131231442;

  public static int img_popup_upgrade = 2131231443;

  public static int img_popup_voice = 2131231444;

  public static int img_popup_wrong = 2131231445;

  public static int img_promotion_bg1_9_16 = 2131231446;

  public static int img_rate_bg = 2131231447;

  public static int img_rate_good = 2131231448;

  public static int img_rating_bg = 2131231449;

  public static int img_remove_example = 2131231450;

  public static int img_replace_demo1_big = 2131231451;

  public static int img_replace_demo2_big = 2131231452;

  public static int img_replace_demo3_big = 2131231453;

  public static int img_replace_example_big1 = 2131231454;

  public static int img_replace_example_big2 = 2131231455;

  public static int img_replace_example_big3 = 2131231456;

  public static int img_scan_down = 2131231457;

  public static int img_scan_up = 2131231458;

  public static int img_search_demo_big1 = 2131231459;

  public static int img_search_demo_big2 = 2131231460;

  public static int img_search_demo_big3 = 2131231461;

  public static int img_set_bg = 2131231462;

  public static int img_start = 2131231463;

  public static int img_startup_logo = 2131231464;

  public static int img_sub_bigbg = 2131231465;

  public static int img_sub_bigbg_trans = 2131231466;

  public static int img_sub_mask = 2131231467;

  public static int img_sub_smallbg = 2131231468;

  public static int img_sub_smallbg_black = 2131231469;

  public static int img_subscription_mask = 2131231470;

  public static int img_sweden_flag = 2131231471;

  public static int img_tag_pro = 2131231472;

  public static int img_tai_flag = 2131231473;

  public static int img_turkey_flag = 2131231474;

  public static int img_vietnam_flag = 2131231475;

  public static int img_wall_palette_colors = 2131231476;

  public static int img_watermark = 2131231477;

  public static int initial_description_background = 2131231478;

  public static int item_chat_web_search = 2131231479;

  public static int item_home_category_bg = 2131231480;

  /**
   * primary05_r12_bg at 2131231585 is 105 above item_home_category_bg at 2131231480, the widest
   * gap in the class. The primary and progress names then run unbroken to promotion_btn_r12_bg at
   * 2131231603.
   */
  public static int primary05_r12_bg = 2131231585;

  public static int primary100_a50_r16_bg = 2131231586;

  public static int primary100_left_r12_bg = 2131231587;

  public static int primary100_oval_bg = 2131231588;

  /**
   * primary100_r100_3stroke_bg precedes primary100_r10_3stroke_bg because, after r10, the digit 0
   * sorts below the underscore.
   */
  public static int primary100_r100_3stroke_bg = 2131231589;

  public static int primary100_r10_3stroke_bg = 2131231590;

  public static int primary100_r10_bg = 2131231591;

  public static int primary100_r12_2stroke_bg = 2131231592;

  public static int primary100_r12_3stroke_bg = 2131231593;

  public static int primary100_r12_bg = 2131231594;

  public static int primary100_r20_bg = 2131231595;

  public static int primary100_r6_2stroke_bg = 2131231596;

  public static int primary100_r8_bg = 2131231597;

  public static int primary100_right_r12_bg = 2131231598;

  /**
   * primary60_oval_bg and primary_btn come after every primary100 name. The digit 6 sorts above 1,
   * and the underscore sorts above every digit.
   */
  public static int primary60_oval_bg = 2131231599;

  public static int primary_btn = 2131231600;

  public static int progress_bar_splash = 2131231601;

  public static int progress_bar_splash_clip = 2131231602;

  public static int promotion_btn_r12_bg = 2131231603;

  /**
   * r12_grey40_1stroke_bg at 2131231666 begins 63 above the previous field. Its run lasts to
   * shape_photo_tips_pic_fore_mask at 2131231706.
   */
  public static int r12_grey40_1stroke_bg = 2131231666;

  public static int r16_grey40_1stroke_bg = 2131231667;

  /**
   * red2_r10_bg sorts before red_bottom_r10_bg because the digit 2 is lower than the underscore.
   * redo_button follows red_r12_bg for the same reason against the letter o.
   */
  public static int red2_r10_bg = 2131231668;

  public static int red_bottom_r10_bg = 2131231669;

  public static int red_r10_bg = 2131231670;

  public static int red_r12_bg = 2131231671;

  public static int redo_button = 2131231672;

  public static int replace = 2131231673;

  public static int room_type_item_bg = 2131231674;

  public static int scan_img_failed_bg = 2131231675;

  public static int scan_tv_warning_bg = 2131231676;

  public static int secondery100_r20_bg = 2131231677;

  public static int secondery100_r24_bg = 2131231678;

  public static int selector_bg_chat_send_button = 2131231679;

  public static int selector_bg_grey20_r12_3stroke = 2131231680;

  public static int selector_chat_more = 2131231681;

  public static int selector_chat_rate_bad = 2131231682;

  public static int selector_chat_rate_good = 2131231683;

  public static int selector_recent_tab_item = 2131231684;

  public static int shape_audio_record_circle = 2131231685;

  public static int shape_bg_black_alpha50_12r = 2131231686;

  public static int shape_bg_chat_apply = 2131231687;

  public static int shape_bg_chat_error = 2131231688;

  public static int shape_bg_chat_image = 2131231689;

  public static int shape_bg_chat_question = 2131231690;

  public static int shape_bg_chat_refresh = 2131231691;

  public static int shape_bg_chat_send = 2131231692;

  /**
   * shape_bg_chat_send_disabled and shape_bg_chat_send_enabled sit on adjacent values, 2131231693
   * and 2131231694, right after shape_bg_chat_send at 2131231692.
   */
  public static int shape_bg_chat_send_disabled = 2131231693;

  public static int shape_bg_chat_send_enabled = 2131231694;

  public static int shape_bg_chat_stop_button = 2131231695;

  public static int shape_bg_feedback_add_photo = 2131231696;

  public static int shape_bg_feedback_photo = 2131231697;

  public static int shape_bg_grey20_12r = 2131231698;

  public static int shape_bg_home_item_media = 2131231699;

  public static int shape_bg_prompt_create_text_normal = 2131231700;

  public static int shape_bg_tone_select = 2131231701;

  public static int shape_bottom_sheet_dialog_handle = 2131231702;

  public static int shape_chat_new_answer = 2131231703;

  public static int shape_cursor_chat_edit = 2131231704;

  public static int shape_img_line = 2131231705;

  public static int shape_photo_tips_pic_fore_mask = 2131231706;

  /**
   * undo_button at 2131231798 follows a gap of 92 after 2131231706. The last eight fields take
   * consecutive values up to 2131231805.
   */
  public static int undo_button = 2131231798;

  public static int warn_r10_bg = 2131231799;

  public static int white_r12_bg = 2131231800;

  public static int white_r12_grey40_1stroke_bg = 2131231801;

  public static int white_r14_bg = 2131231802;

  public static int white_r16_bg = 2131231803;

  public static int white_top_r16_bg = 2131231804;

  /**
   * white_top_r32_bg holds the largest value, 2131231805. That is still 16251842 below
   * Integer.MAX_VALUE of 2147483647, so every value here is a positive int.
   */
  public static int white_top_r32_bg = 2131231805;
}
