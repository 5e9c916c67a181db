/*
 * Maps layout resource names to integer ids, so code can name a layout by field instead of by
 * number. Every field is a static int that is not final. A reader gets the value current at read
 * time, and a reassignment anywhere changes it for all later readers. The values rise strictly in
 * declaration order, which also follows the names' alphabetical order, and many neighbors differ
 * by exactly one.
 */
package app.resources.ids;

/**
 * Abstract and without instance members, the class serves only as a holder of static fields.
 * Because the fields are not final they are not compile-time constants, so javac does not copy
 * their values into calling classes.
 */
public abstract class LayoutIds {
  /**
   * The 28 fields with the abc_ prefix take the consecutive values 2131558401 to 2131558428, one
   * per field. 2131558428 minus 2131558401 is 27, and adding one for the first field gives 28.
   */
  public static int abc_action_bar_title_item = 2131558401;

  public static int abc_action_bar_up_container = 2131558402;

  public static int abc_action_menu_item_layout = 2131558403;

  public static int abc_action_menu_layout = 2131558404;

  public static int abc_action_mode_bar = 2131558405;

  public static int abc_action_mode_close_item_material = 2131558406;

  public static int abc_activity_chooser_view = 2131558407;

  public static int abc_activity_chooser_view_list_item = 2131558408;

  public static int abc_alert_dialog_button_bar_material = 2131558409;

  public static int abc_alert_dialog_material = 2131558410;

  public static int abc_alert_dialog_title_material = 2131558411;

  public static int abc_cascading_menu_item_layout = 2131558412;

  public static int abc_dialog_title_material = 2131558413;

  public static int abc_expanded_menu_layout = 2131558414;

  public static int abc_list_menu_item_checkbox = 2131558415;

  public static int abc_list_menu_item_icon = 2131558416;

  public static int abc_list_menu_item_layout = 2131558417;

  public static int abc_list_menu_item_radio = 2131558418;

  public static int abc_popup_menu_header_item_layout = 2131558419;

  public static int abc_popup_menu_item_layout = 2131558420;

  public static int abc_screen_content_include = 2131558421;

  public static int abc_screen_simple = 2131558422;

  public static int abc_screen_simple_overlay_action_mode = 2131558423;

  public static int abc_screen_toolbar = 2131558424;

  public static int abc_search_dropdown_item_icons_2line = 2131558425;

  public static int abc_search_view = 2131558426;

  public static int abc_select_dialog_material = 2131558427;

  public static int abc_tooltip = 2131558428;

  /**
   * The sequence jumps here: 2131558467 is 39 above abc_tooltip's 2131558428, so no field in this
   * class holds any of the 38 values in between.
   */
  public static int admob_empty_layout = 2131558467;

  public static int applovin_debugger_list_item_detail = 2131558468;

  public static int applovin_native_ad_media_view = 2131558469;

  public static int aps_interstitial_activity = 2131558470;

  /**
   * Another gap: 2131558473 follows 2131558470, so 2131558471 and 2131558472 belong to no field
   * here.
   */
  public static int browser_actions_context_menu_page = 2131558473;

  public static int browser_actions_context_menu_row = 2131558474;

  public static int com_facebook_activity_layout = 2131558477;

  public static int com_facebook_device_auth_dialog_fragment = 2131558478;

  public static int com_facebook_login_fragment = 2131558479;

  /**
   * 2131558481 comes two after the previous field's 2131558479, so 2131558480 belongs to no field
   * in this class.
   */
  public static int com_facebook_tooltip_bubble = 2131558481;

  public static int creative_debugger_displayed_ad_detail_activity = 2131558483;

  public static int custom_dialog = 2131558486;

  /**
   * The 15 design_ fields run from 2131558487 to 2131558501 with no gap. custom_dialog, just above
   * at 2131558486, joins the run, making 16 consecutive values from 2131558486.
   */
  public static int design_bottom_navigation_item = 2131558487;

  public static int design_bottom_sheet_dialog = 2131558488;

  public static int design_layout_snackbar = 2131558489;

  public static int design_layout_snackbar_include = 2131558490;

  public static int design_layout_tab_icon = 2131558491;

  public static int design_layout_tab_text = 2131558492;

  public static int design_menu_item_action_area = 2131558493;

  public static int design_navigation_item = 2131558494;

  public static int design_navigation_item_header = 2131558495;

  public static int design_navigation_item_separator = 2131558496;

  public static int design_navigation_item_subheader = 2131558497;

  public static int design_navigation_menu = 2131558498;

  public static int design_navigation_menu_item = 2131558499;

  public static int design_text_input_end_icon = 2131558500;

  public static int design_text_input_start_icon = 2131558501;

  /**
   * 2131558544 is 43 above design_text_input_start_icon's 2131558501. The next value, 2131558547,
   * skips two more, and the rest of this prefix then counts up by one to 2131558552.
   */
  public static int exo_list_divider = 2131558544;

  public static int exo_player_control_view = 2131558547;

  public static int exo_player_view = 2131558548;

  public static int exo_styled_settings_list = 2131558549;

  public static int exo_styled_settings_list_item = 2131558550;

  public static int exo_styled_sub_settings_list_item = 2131558551;

  public static int exo_track_selection_dialog = 2131558552;

  /**
   * Five layout_native_ fields take 2131558626 to 2131558630, after a jump of 74 from 2131558552.
   */
  public static int layout_native_interstitial_applovin = 2131558626;

  public static int layout_native_interstitial_applovin2 = 2131558627;

  public static int layout_native_interstitial_applovin3 = 2131558628;

  public static int layout_native_interstitial_applovin4 = 2131558629;

  public static int layout_native_interstitial_bytedance = 2131558630;

  /**
   * The four m3_ fields run from 2131558644 to 2131558647. The five values from 2131558648 to
   * 2131558652 then go to no field before material_chip_input_combo at 2131558653.
   */
  public static int m3_alert_dialog = 2131558644;

  public static int m3_alert_dialog_actions = 2131558645;

  public static int m3_alert_dialog_title = 2131558646;

  public static int m3_auto_complete_simple_item = 2131558647;

  /**
   * The 14 material_ fields run from 2131558653 to 2131558666 and begin an unbroken run of values.
   */
  public static int material_chip_input_combo = 2131558653;

  public static int material_clock_display = 2131558654;

  public static int material_clock_display_divider = 2131558655;

  public static int material_clock_period_toggle = 2131558656;

  public static int material_clock_period_toggle_land = 2131558657;

  public static int material_clockface_textview = 2131558658;

  public static int material_clockface_view = 2131558659;

  public static int material_radial_view_group = 2131558660;

  public static int material_textinput_timepicker = 2131558661;

  public static int material_time_chip = 2131558662;

  public static int material_time_input = 2131558663;

  public static int material_timepicker = 2131558664;

  public static int material_timepicker_dialog = 2131558665;

  public static int material_timepicker_textinput_display = 2131558666;

  /**
   * From here through the mtrl_ fields, every value is one more than the last. The range
   * 2131558667 to 2131558722 covers 56 values, one per field: 12 max_ fields, 1 mdtb_, 7
   * mediation_debugger_, 6 messenger_ and 30 mtrl_.
   */
  public static int max_hybrid_native_ad_view = 2131558667;

  public static int max_native_ad_banner_icon_and_text_layout = 2131558668;

  public static int max_native_ad_banner_view = 2131558669;

  public static int max_native_ad_leader_view = 2131558670;

  public static int max_native_ad_media_banner_view = 2131558671;

  public static int max_native_ad_medium_template_1 = 2131558672;

  public static int max_native_ad_mrec_view = 2131558673;

  public static int max_native_ad_recycler_view_item = 2131558674;

  public static int max_native_ad_small_template_1 = 2131558675;

  public static int max_native_ad_vertical_banner_view = 2131558676;

  public static int max_native_ad_vertical_leader_view = 2131558677;

  public static int max_native_ad_vertical_media_banner_view = 2131558678;

  public static int mdtb_interstitial_ad = 2131558679;

  public static int mediation_debugger_ad_unit_detail_activity = 2131558680;

  public static int mediation_debugger_list_item_right_detail = 2131558681;

  public static int mediation_debugger_list_section = 2131558682;

  public static int mediation_debugger_list_section_centered = 2131558683;

  public static int mediation_debugger_list_view = 2131558684;

  public static int mediation_debugger_multi_ad_activity = 2131558685;

  public static int mediation_debugger_text_view_activity = 2131558686;

  public static int messenger_button_send_blue_large = 2131558687;

  public static int messenger_button_send_blue_round = 2131558688;

  public static int messenger_button_send_blue_small = 2131558689;

  public static int messenger_button_send_white_large = 2131558690;

  public static int messenger_button_send_white_round = 2131558691;

  public static int messenger_button_send_white_small = 2131558692;

  /**
   * The 30 mtrl_ fields take 2131558693 to 2131558722. 2131558722 minus 2131558693, plus one, is
   * 30, so no value is skipped inside this prefix.
   */
  public static int mtrl_alert_dialog = 2131558693;

  public static int mtrl_alert_dialog_actions = 2131558694;

  public static int mtrl_alert_dialog_title = 2131558695;

  public static int mtrl_alert_select_dialog_item = 2131558696;

  public static int mtrl_alert_select_dialog_multichoice = 2131558697;

  public static int mtrl_alert_select_dialog_singlechoice = 2131558698;

  public static int mtrl_auto_complete_simple_item = 2131558699;

  public static int mtrl_calendar_day = 2131558700;

  public static int mtrl_calendar_day_of_week = 2131558701;

  public static int mtrl_calendar_days_of_week = 2131558702;

  public static int mtrl_calendar_horizontal = 2131558703;

  public static int mtrl_calendar_month = 2131558704;

  public static int mtrl_calendar_month_labeled = 2131558705;

  public static int mtrl_calendar_month_navigation = 2131558706;

  public static int mtrl_calendar_months = 2131558707;

  public static int mtrl_calendar_vertical = 2131558708;

  public static int mtrl_calendar_year = 2131558709;

  public static int mtrl_layout_snackbar = 2131558710;

  public static int mtrl_layout_snackbar_include = 2131558711;

  public static int mtrl_navigation_rail_item = 2131558712;

  public static int mtrl_picker_actions = 2131558713;

  public static int mtrl_picker_dialog = 2131558714;

  public static int mtrl_picker_fullscreen = 2131558715;

  public static int mtrl_picker_header_dialog = 2131558716;

  public static int mtrl_picker_header_fullscreen = 2131558717;

  public static int mtrl_picker_header_selection_text = 2131558718;

  public static int mtrl_picker_header_title_text = 2131558719;

  public static int mtrl_picker_header_toggle = 2131558720;

  public static int mtrl_picker_text_input_date = 2131558721;

  public static int mtrl_picker_text_input_date_range = 2131558722;

  /**
   * The 15 notification_ fields come after a two-value gap following 2131558722. They run without
   * a break from 2131558725 to 2131558739, and offline_ads_dialog continues the run at 2131558740.
   */
  public static int notification_action = 2131558725;

  public static int notification_action_tombstone = 2131558726;

  public static int notification_media_action = 2131558727;

  public static int notification_media_cancel_action = 2131558728;

  public static int notification_template_big_media = 2131558729;

  public static int notification_template_big_media_custom = 2131558730;

  public static int notification_template_big_media_narrow = 2131558731;

  public static int notification_template_big_media_narrow_custom = 2131558732;

  public static int notification_template_custom_big = 2131558733;

  public static int notification_template_icon_group = 2131558734;

  public static int notification_template_lines_media = 2131558735;

  public static int notification_template_media = 2131558736;

  public static int notification_template_media_custom = 2131558737;

  public static int notification_template_part_chronometer = 2131558738;

  public static int notification_template_part_time = 2131558739;

  public static int offline_ads_dialog = 2131558740;

  /**
   * 2131558742 skips 2131558741, and the six fields with this prefix then count up by one to
   * 2131558747.
   */
  public static int oxsdk_consent_activity = 2131558742;

  public static int oxsdk_consent_fragment = 2131558743;

  public static int oxsdk_consent_links_item = 2131558744;

  public static int oxsdk_consent_native_ad_image_icon_title_desc_c_view = 2131558745;

  public static int oxsdk_consent_native_ad_image_icon_title_desc_cta = 2131558746;

  public static int oxsdk_consent_privacy_fragment = 2131558747;

  /**
   * The last four fields jump to 2131558776, which is 29 past 2131558747, and then rise by one up
   * to 2131558779.
   */
  public static int select_dialog_item_material = 2131558776;

  public static int select_dialog_multichoice_material = 2131558777;

  public static int select_dialog_singlechoice_material = 2131558778;

  /**
   * This is the last and largest value. The 167 fields hold values spread over 2131558401 to
   * 2131558779, a range of 379 values, so 212 of them match no field. Stepping one up or down from
   * a field's value therefore does not always land on another field here.
   */
  public static int support_simple_spinner_dropdown_item = 2131558779;
}
