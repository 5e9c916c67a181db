/*
 * Lists int values under names with prefixes such as activity_, dialog_, fragment_, item_ and
 * layout_, as public static fields of an abstract class read without an instance. The names sort
 * alphabetically and the values rise with them, so each value is unique within the class. Within a
 * prefix the values are often, but not always, one apart. Because the fields are not final, javac
 * does not copy their values into callers, so a reassignment made anywhere is seen by every later
 * read.
 */
package app.resources2;

public abstract class LayoutRes {
  /**
   * The activity_ fields, from activity_about at 2131558429 to activity_webview at 2131558465, are
   * 37 values one apart, and add_photo_rect_view continues at 2131558466. Name order holds across
   * the change of prefix.
   */
  public static int activity_about = 2131558429;

  public static int activity_agent_sonsumable = 2131558430;

  public static int activity_assistant_detail = 2131558431;

  public static int activity_assistant_feedback = 2131558432;

  public static int activity_assistants_chat = 2131558433;

  public static int activity_base_result = 2131558434;

  public static int activity_billing = 2131558435;

  public static int activity_brush = 2131558436;

  public static int activity_cleanup = 2131558437;

  public static int activity_crop = 2131558438;

  public static int activity_email_login = 2131558439;

  public static int activity_email_verify = 2131558440;

  public static int activity_enable_notification = 2131558441;

  public static int activity_exploration_detail = 2131558442;

  public static int activity_exploration_try = 2131558443;

  public static int activity_explore = 2131558444;

  public static int activity_forget_pwd = 2131558445;

  public static int activity_funiture_search_result = 2131558446;

  public static int activity_furniture_search = 2131558447;

  public static int activity_furniture_search_webview = 2131558448;

  public static int activity_generate = 2131558449;

  public static int activity_house_design = 2131558450;

  public static int activity_image_scale = 2131558451;

  public static int activity_language = 2131558452;

  public static int activity_login_methods = 2131558453;

  public static int activity_main = 2131558454;

  public static int activity_other_platforms = 2131558455;

  public static int activity_promotion = 2131558456;

  public static int activity_replace = 2131558457;

  public static int activity_reskin = 2131558458;

  public static int activity_result_chat = 2131558459;

  public static int activity_setting = 2131558460;

  public static int activity_single_item_design = 2131558461;

  public static int activity_splash = 2131558462;

  public static int activity_style_transfer = 2131558463;

  public static int activity_text_recognize = 2131558464;

  public static int activity_webview = 2131558465;

  public static int add_photo_rect_view = 2131558466;

  /**
   * After add_photo_rect_view (2131558466), banner_root_layout is 2131558471, a step of 5 rather
   * than 1. Neighbours by name need not be neighbours by value, so never compute one field from
   * another.
   */
  public static int banner_root_layout = 2131558471;

  public static int boost_layout = 2131558472;

  /**
   * boost_layout is one above banner_root_layout, but common_dialog then jumps to 2131558482 and
   * dialog_bottom_chat_more to 2131558502, steps of 10 and 20.
   */
  public static int common_dialog = 2131558482;

  /**
   * The dialog_ fields form an unbroken run of 40 values, from 2131558502 here to dialog_wrong_ip
   * at 2131558541, and edit_page_toolbar_layout continues at 2131558542.
   */
  public static int dialog_bottom_chat_more = 2131558502;

  public static int dialog_bottom_select_language = 2131558503;

  public static int dialog_bottom_select_text = 2131558504;

  public static int dialog_bottom_web_search = 2131558505;

  public static int dialog_chat_back = 2131558506;

  public static int dialog_color_picker = 2131558507;

  public static int dialog_common_content_edit = 2131558508;

  public static int dialog_custom_confirm = 2131558509;

  public static int dialog_demo_list_item = 2131558510;

  public static int dialog_deregister_confirm = 2131558511;

  public static int dialog_design_advanced = 2131558512;

  public static int dialog_design_color_palette = 2131558513;

  public static int dialog_design_room_select = 2131558514;

  public static int dialog_design_style = 2131558515;

  public static int dialog_enable_notice = 2131558516;

  public static int dialog_exit_confirm = 2131558517;

  public static int dialog_feedback = 2131558518;

  public static int dialog_feedback_with_agent_guide = 2131558519;

  public static int dialog_force_logout_confirm = 2131558520;

  public static int dialog_gallery_camera_list_item = 2131558521;

  public static int dialog_history_delete_confirm = 2131558522;

  public static int dialog_inform = 2131558523;

  public static int dialog_log_out_confirm = 2131558524;

  public static int dialog_multi_func = 2131558525;

  public static int dialog_photo_tips = 2131558526;

  public static int dialog_points_claim = 2131558527;

  public static int dialog_points_reminder = 2131558528;

  public static int dialog_rate_us = 2131558529;

  public static int dialog_record_audio_permission = 2131558530;

  public static int dialog_replace_func = 2131558531;

  public static int dialog_report_retry = 2131558532;

  public static int dialog_restore_needed = 2131558533;

  public static int dialog_result_rate_us = 2131558534;

  public static int dialog_sample_select_photo = 2131558535;

  public static int dialog_select_photo = 2131558536;

  public static int dialog_style_reference = 2131558537;

  public static int dialog_upgrade = 2131558538;

  public static int dialog_user_custom_photo_list_item = 2131558539;

  public static int dialog_whats_new = 2131558540;

  public static int dialog_wrong_ip = 2131558541;

  public static int edit_page_toolbar_layout = 2131558542;

  /**
   * fragment_assistant_chat starts at 2131558554 after edit_page_toolbar_layout at 2131558542, a
   * gap of 12. The fragment_ fields, then furniture_detection_view through icon_button_view, run
   * one apart to 2131558566.
   */
  public static int fragment_assistant_chat = 2131558554;

  public static int fragment_assistants = 2131558555;

  public static int fragment_bottom_sheet_furniture_search = 2131558556;

  public static int fragment_explore = 2131558557;

  public static int fragment_history = 2131558558;

  public static int fragment_history_design = 2131558559;

  public static int fragment_home = 2131558560;

  public static int furniture_detection_view = 2131558561;

  public static int furniture_remove_sample_view = 2131558562;

  public static int furniture_search_result_view = 2131558563;

  public static int generate_limit_dialog = 2131558564;

  public static int horizontal_select_color_item = 2131558565;

  public static int icon_button_view = 2131558566;

  /**
   * The values skip 2131558567 and 2131558568 before item_assistant. From here the 46 item_ fields
   * run one apart to item_web_search at 2131558614. Sort order is by raw text, so
   * item_chat_web_search_see_all (2131558579) comes right after item_chat_web_search (2131558578).
   */
  public static int item_assistant = 2131558569;

  public static int item_assistant_sub = 2131558570;

  public static int item_carouse_billing = 2131558571;

  public static int item_chat_answer = 2131558572;

  public static int item_chat_error = 2131558573;

  public static int item_chat_limits = 2131558574;

  public static int item_chat_loading = 2131558575;

  public static int item_chat_photo = 2131558576;

  public static int item_chat_question = 2131558577;

  public static int item_chat_web_search = 2131558578;

  public static int item_chat_web_search_see_all = 2131558579;

  public static int item_color_type = 2131558580;

  public static int item_design_color_palette = 2131558581;

  public static int item_design_room_select = 2131558582;

  public static int item_design_style = 2131558583;

  public static int item_exploration = 2131558584;

  public static int item_exploration_detail = 2131558585;

  public static int item_exploration_see_all = 2131558586;

  public static int item_explore_catalog = 2131558587;

  public static int item_explore_sub_catalog = 2131558588;

  public static int item_feedback_add_photo = 2131558589;

  public static int item_feedback_photo = 2131558590;

  public static int item_feedback_question_category = 2131558591;

  public static int item_furniture_search = 2131558592;

  public static int item_gallery_header = 2131558593;

  public static int item_gallery_photo = 2131558594;

  public static int item_history_design = 2131558595;

  public static int item_home_category = 2131558596;

  public static int item_homepage_big = 2131558597;

  public static int item_homepage_card = 2131558598;

  public static int item_homepage_small = 2131558599;

  public static int item_languge = 2131558600;

  public static int item_operation = 2131558601;

  public static int item_preset_question = 2131558602;

  public static int item_result_chat_answer = 2131558603;

  public static int item_result_chat_initial_description = 2131558604;

  public static int item_result_chat_question = 2131558605;

  public static int item_result_feature = 2131558606;

  public static int item_room_type = 2131558607;

  public static int item_select_module = 2131558608;

  public static int item_select_special_module = 2131558609;

  public static int item_size = 2131558610;

  public static int item_style_example = 2131558611;

  public static int item_style_type = 2131558612;

  public static int item_tone = 2131558613;

  public static int item_web_search = 2131558614;

  /**
   * layout_add_photo continues at 2131558615, one above item_web_search, and the layout_ fields
   * stay one apart up to layout_main_toolbar at 2131558625.
   */
  public static int layout_add_photo = 2131558615;

  public static int layout_brush = 2131558616;

  public static int layout_color_type = 2131558617;

  public static int layout_edit_list = 2131558618;

  public static int layout_edit_prompt_and_color = 2131558619;

  public static int layout_furniture_search_loading = 2131558620;

  public static int layout_hint = 2131558621;

  public static int layout_history_select_all_option = 2131558622;

  public static int layout_house_result = 2131558623;

  public static int layout_main_bottom_navigation = 2131558624;

  public static int layout_main_toolbar = 2131558625;

  /**
   * layout_paint is 2131558631 although layout_main_toolbar before it is 2131558625, a step of 6.
   * The run then resumes one apart through loading_empty_layout at 2131558643.
   */
  public static int layout_paint = 2131558631;

  public static int layout_replace_tips = 2131558632;

  public static int layout_result = 2131558633;

  public static int layout_result_img = 2131558634;

  public static int layout_room_type = 2131558635;

  public static int layout_select_module = 2131558636;

  public static int layout_speech_input = 2131558637;

  public static int layout_step = 2131558638;

  public static int layout_style_transfer_result = 2131558639;

  public static int layout_style_transfer_see_all = 2131558640;

  public static int layout_style_type = 2131558641;

  public static int loading = 2131558642;

  public static int loading_empty_layout = 2131558643;

  /**
   * markdown_adapter_default_entry steps from 2131558643 to 2131558651, a gap of 8, and
   * markdown_adapter_horizontal_table follows at 2131558652.
   */
  public static int markdown_adapter_default_entry = 2131558651;

  public static int markdown_adapter_horizontal_table = 2131558652;

  /**
   * overlay_promotion_timer jumps from 2131558652 to 2131558741, a step of 89, the largest between
   * any two neighbouring fields in the class.
   */
  public static int overlay_promotion_timer = 2131558741;

  public static int popup_chat_add_photo = 2131558750;

  public static int popup_chat_more_options = 2131558751;

  /**
   * select_color_item is 2131558774, 23 above popup_chat_more_options at 2131558751, and
   * select_color_view is one higher.
   */
  public static int select_color_item = 2131558774;

  public static int select_color_view = 2131558775;

  /**
   * From tip_dialog at 2131558780 to welcome_layout at 2131558786 the values run one apart, so
   * welcome_layout holds the highest value in the class.
   */
  public static int tip_dialog = 2131558780;

  public static int toolbar_layout = 2131558781;

  public static int upload_photo_view = 2131558782;

  public static int view_exploration_detail = 2131558783;

  public static int view_exploration_list = 2131558784;

  public static int view_media_content = 2131558785;

  public static int welcome_layout = 2131558786;
}
