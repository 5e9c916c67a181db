/*
 * Maps each string-resource name to an int id, one public static field per resource, so other code
 * can write StringIds.name wherever a string id is expected instead of a bare number. The class
 * has no methods. Because it is abstract, it cannot be created with new, and all its fields are
 * set together when the class is first initialized. None of the fields is final, so any code may
 * assign a new number to one, and every read after that sees the change. The names run in
 * character-code order and the values rise strictly down the list, so no two fields share an id.
 */
package app.resources2;

/** String resource ids. */
public abstract class StringIds {
    /**
     * Chinese comes first because an upper-case C has a lower character code than the underscore
     * and every lower-case letter. It therefore holds the smallest id, 2131951616, and any other
     * name starting with a capital would also sort to the top.
     */
    public static int Chinese = 2131951616;
    /**
     * A Java identifier cannot start with a digit, so these names begin with an underscore. They
     * still sort by character code: _16_9 (2131951617) comes before _1_1 (2131951618) because '6'
     * sorts below '_'.
     */
    public static int _16_9 = 2131951617;
    public static int _1_1 = 2131951618;
    public static int _2_3 = 2131951619;
    public static int _3_2 = 2131951620;
    public static int _3_4 = 2131951621;
    public static int _4_3 = 2131951622;
    /**
     * Names starting with "a_" come before about because the underscore sorts below 'b'. That is
     * why a_minimalist_style_pattern and a_modern_style_side_table hold 2131951623 and 2131951624,
     * below about's value.
     */
    public static int a_minimalist_style_pattern = 2131951623;
    public static int a_modern_style_side_table = 2131951624;
    /**
     * Neighbouring fields need not hold neighbouring numbers. a_modern_style_side_table is
     * 2131951624 while about is 2131951652, so no id can be found by counting from another; read
     * each one through its field.
     */
    public static int about = 2131951652;
    public static int access_to_all_features = 2131951653;
    public static int action_title_mail = 2131951654;
    public static int add_a_reference_photo = 2131951655;
    public static int adjust_app_token = 2131951656;
    /**
     * Like every field here, this holds only the lookup number of a string entry, 2131951657, not
     * the entry's text. Code that needs the text has to resolve the id first.
     */
    public static int admob_app_id = 2131951657;
    public static int after = 2131951658;
    public static int agent_count_reminder_msg1 = 2131951659;
    public static int agent_count_reminder_msg2 = 2131951660;
    /**
     * This field and agent_count_reminder_msg2 are separate ids, 2131951661 and 2131951660.
     * Nothing in this class links them, so choosing one over the other is up to the caller.
     */
    public static int agent_count_reminder_msg2_one = 2131951661;
    public static int agent_count_reminder_msg3 = 2131951662;
    public static int ai_agent_dialog_guide_desc = 2131951663;
    public static int ai_assistant_entry_desc = 2131951664;
    public static int ai_assistants = 2131951665;
    public static int ai_chat_design = 2131951666;
    public static int ai_chatbot = 2131951667;
    public static int ai_exterior_design = 2131951668;
    public static int ai_image_service_busy = 2131951669;
    public static int ai_interior_design = 2131951670;
    public static int all_the_content = 2131951671;
    public static int all_upload_photos_wll_be = 2131951672;
    public static int already_report_toast = 2131951673;
    /**
     * In Java, a static field that is not final is not a constant variable. These ids therefore
     * cannot label a switch case, and other classes read the current value at run time instead of
     * having it inlined when they compile.
     */
    public static int app_name = 2131951679;
    public static int applovin_sdk_key = 2131951690;
    /**
     * Comparison stops at the first character that differs. In app_name the '_' sorts below the
     * 'l' of applovin_sdk_key, and in applovin the 'o' sorts below the 'y' of apply, so apply
     * lands after both.
     */
    public static int apply = 2131951693;
    public static int apply_style_from_reference_image = 2131951694;
    public static int are_there_results_useful = 2131951696;
    public static int ask_anything = 2131951697;
    public static int assistants = 2131951698;
    public static int bad_examples = 2131951699;
    public static int before = 2131951701;
    public static int best_value = 2131951702;
    public static int big_sale = 2131951703;
    public static int brush_size = 2131951709;
    public static int building = 2131951710;
    public static int building_type = 2131951711;
    public static int buy_now = 2131951712;
    public static int camera = 2131951720;
    public static int cancel = 2131951721;
    public static int cant_open_the_image = 2131951722;
    public static int char_limit_3000 = 2131951723;
    /**
     * A name that is a prefix of another sorts first, so chat (2131951727) comes before
     * chat_copied (2131951728). chats follows the whole chat_ run because '_' sorts below 's'.
     */
    public static int chat = 2131951727;
    public static int chat_copied = 2131951728;
    public static int chat_default_errot_msg = 2131951729;
    public static int chat_input_hint = 2131951730;
    public static int chat_limited_content = 2131951731;
    public static int chat_question_senssitive_words_hint = 2131951732;
    public static int chat_remove_limits_ad_title = 2131951733;
    public static int chat_remove_limits_sub_content = 2131951734;
    public static int chat_remove_limits_sub_title = 2131951735;
    public static int chat_text_failed_msg = 2131951736;
    public static int chats = 2131951737;
    public static int check_subscription_msg = 2131951738;
    public static int choose_color = 2131951739;
    public static int claim = 2131951740;
    public static int cleanup = 2131951741;
    public static int cleanup_again = 2131951742;
    public static int cleanup_select_photo_title = 2131951743;
    public static int close_up = 2131951747;
    /**
     * color_palette, select_color_palette and select_color_palette_optional are three distinct
     * ids: 2131951748, 2131952625 and 2131952626. A shared word in the names does not make them
     * interchangeable.
     */
    public static int color_palette = 2131951748;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951749;
    public static int com_google_firebase_crashlytics_version_control_info = 2131951750;
    /**
     * common_continue follows com_google_firebase_crashlytics_version_control_info because the
     * underscore after "com" sorts below the 'm' of "comm". The step from 2131951750 to 2131951774
     * is another place where the numbers are not continuous.
     */
    public static int common_continue = 2131951774;
    public static int common_generate = 2131951775;
    public static int community_guidelines = 2131951794;
    public static int community_guidelines_welcome = 2131951795;
    public static int consume_page_title = 2131951797;
    public static int continue_with_email = 2131951798;
    public static int copied = 2131951799;
    public static int copy = 2131951800;
    public static int copy_link_ios = 2131951801;
    public static int copy_link_web = 2131951802;
    public static int create_time_out_dialog_title = 2131951804;
    public static int create_time_out_dialog_wait = 2131951805;
    public static int crop = 2131951806;
    public static int daily_creation_limit_reached = 2131951808;
    public static int dark_room = 2131951809;
    public static int default_web_client_id = 2131951813;
    public static int delete = 2131951814;
    public static int delete_account = 2131951815;
    public static int delete_chat_history_desc = 2131951816;
    public static int delete_chat_history_title = 2131951817;
    public static int delete_design = 2131951818;
    public static int demo = 2131951819;
    public static int deregister_account_not_match = 2131951820;
    public static int deregister_dlg_cancel = 2131951821;
    /**
     * Fields with the same ending but different prefixes hold unrelated ids.
     * deregister_dlg_confirm is 2131951822, force_logout_dlg_confirm is 2131952001 and
     * logout_dlg_confirm is 2131952153, so each use must name its field in full.
     */
    public static int deregister_dlg_confirm = 2131951822;
    public static int deregister_dlg_content = 2131951823;
    public static int deregister_dlg_title = 2131951824;
    public static int deregister_failure_toast = 2131951825;
    public static int deregister_success_toast = 2131951826;
    public static int des_rate_us = 2131951827;
    public static int desc_web_search_reach_limits = 2131951828;
    public static int describe_the_area_to_change = 2131951829;
    public static int describe_the_changes_you_want = 2131951830;
    public static int describe_the_issues_or_suggestions = 2131951831;
    public static int describe_the_new = 2131951832;
    public static int design_add_photo = 2131951833;
    public static int design_advanced_mode_preservation = 2131951834;
    public static int design_advanced_mode_renovation = 2131951835;
    public static int design_current_building = 2131951836;
    public static int design_current_garden = 2131951837;
    public static int design_current_room = 2131951838;
    public static int design_custom_style = 2131951839;
    public static int design_custom_style_char_count = 2131951840;
    public static int design_floor_default_style = 2131951841;
    public static int design_floor_title = 2131951842;
    public static int design_select_advanced = 2131951843;
    public static int design_select_building = 2131951844;
    public static int design_select_room_type = 2131951845;
    public static int design_select_style = 2131951846;
    public static int design_style = 2131951847;
    /**
     * The eleven design_toast fields from here to design_toast_wall_style_required hold
     * consecutive numbers, 2131951848 through 2131951858. A lookup table keyed by these fields
     * needs one entry for each.
     */
    public static int design_toast_building_photo_required = 2131951848;
    public static int design_toast_building_required = 2131951849;
    public static int design_toast_color_palette_required = 2131951850;
    public static int design_toast_floor_color_required = 2131951851;
    public static int design_toast_floor_style_required = 2131951852;
    public static int design_toast_garden_photo_required = 2131951853;
    public static int design_toast_room_photo_required = 2131951854;
    public static int design_toast_room_required = 2131951855;
    public static int design_toast_room_style_required = 2131951856;
    public static int design_toast_wall_color_required = 2131951857;
    public static int design_toast_wall_style_required = 2131951858;
    public static int design_wall_default_style = 2131951859;
    /**
     * designer sorts after every design_ name because '_' sorts below 'e'. Its id, 2131951860, is
     * therefore one above design_wall_default_style's 2131951859.
     */
    public static int designer = 2131951860;
    public static int designs = 2131951861;
    public static int dialog_chat_exit_confirm_msg = 2131951862;
    public static int dialog_furniture_search_error_desc = 2131951863;
    public static int dialog_furniture_search_error_title = 2131951864;
    public static int dialog_history_delete_content = 2131951865;
    public static int dialog_photo_tips_exterior_content = 2131951866;
    public static int dialog_photo_tips_garden_content = 2131951867;
    public static int dialog_photo_tips_interior_content = 2131951868;
    public static int dialog_rate_us_content = 2131951869;
    public static int dialog_record_audio_permission_request_content = 2131951870;
    public static int dialog_record_audio_permission_request_title = 2131951871;
    public static int discard_it = 2131951872;
    public static int discount_off = 2131951873;
    public static int discover = 2131951874;
    public static int do_not_circle = 2131951875;
    public static int done = 2131951876;
    public static int draw_the_area_to = 2131951877;
    public static int draw_the_area_to_edit = 2131951878;
    public static int edit = 2131951880;
    public static int edit_designer_des = 2131951881;
    public static int edit_designer_replace = 2131951882;
    public static int email_unavailable = 2131951883;
    public static int email_us_des = 2131951884;
    public static int email_verify_confirm = 2131951885;
    public static int email_verify_subtitle = 2131951886;
    public static int email_verify_tips = 2131951887;
    public static int email_verify_title = 2131951888;
    /**
     * enable_notification and enable_notifications are two ids, 2131951889 and 2131951890. Both
     * are plain ints of the same kind, so using one where the other was meant still compiles and
     * runs; the names must be matched exactly.
     */
    public static int enable_notification = 2131951889;
    public static int enable_notifications = 2131951890;
    public static int enable_notifications_des1 = 2131951891;
    public static int enjoy_decai = 2131951892;
    public static int enjoying_decai = 2131951893;
    public static int ensure_exit_content_new = 2131951894;
    public static int ensure_exit_title = 2131951895;
    public static int enter_email_hint = 2131951896;
    public static int enter_pwd_hint = 2131951897;
    public static int enter_the_content_you_want_to_modify = 2131951898;
    public static int enter_your_email_here = 2131951899;
    public static int exit_chat_hint = 2131951902;
    public static int explore = 2131951955;
    public static int exterior_design = 2131951957;
    public static int exterior_inspirations = 2131951958;
    public static int facebook = 2131951961;
    public static int facebook_app_id = 2131951962;
    public static int facebook_client_token = 2131951963;
    public static int failed = 2131951964;
    public static int failed_to_recognize = 2131951965;
    public static int faq = 2131951969;
    public static int feedback = 2131951971;
    public static int feedback_category_bug = 2131951972;
    public static int feedback_category_cancel_subscription = 2131951973;
    public static int feedback_category_love_it = 2131951974;
    public static int feedback_category_others = 2131951975;
    public static int feedback_category_refund = 2131951976;
    public static int feedback_detail_below_ten = 2131951977;
    public static int feedback_detailed_questions_hint = 2131951978;
    public static int feedback_dialog_desc = 2131951979;
    public static int feedback_email_empty = 2131951980;
    public static int feedback_incorrect_email = 2131951981;
    public static int feedback_submit_fail = 2131951982;
    public static int feedback_submit_success = 2131951983;
    public static int feedback_success_text = 2131951984;
    public static int file_not_exist_hint = 2131951985;
    public static int files = 2131951986;
    public static int fill_info_tips = 2131951987;
    public static int find_furniture = 2131951988;
    public static int float_window_copy = 2131951996;
    public static int floor_edit_hint = 2131951997;
    public static int floor_hint = 2131951998;
    public static int for_best_results = 2131951999;
    public static int force_logout_dlg_cancel = 2131952000;
    public static int force_logout_dlg_confirm = 2131952001;
    public static int force_logout_dlg_content = 2131952002;
    public static int force_logout_dlg_title = 2131952003;
    public static int forget_pwd = 2131952004;
    public static int forget_pwd_subtitle = 2131952005;
    public static int forget_pwd_title = 2131952006;
    public static int free = 2131952007;
    public static int free_design_reminder_msg1 = 2131952008;
    public static int free_design_reminder_msg2 = 2131952009;
    public static int furniture_search = 2131952010;
    public static int furniture_search_select_photo_title = 2131952011;
    public static int gallery = 2131952012;
    public static int garden_design = 2131952013;
    /**
     * Mixed case inside a name does not move it out of order. gcm_defaultSenderId falls between
     * garden_design and generate_limit_des because its second character, 'c', sorts between 'a'
     * and 'e'.
     */
    public static int gcm_defaultSenderId = 2131952014;
    public static int generate_limit_des = 2131952015;
    public static int generating = 2131952016;
    public static int get_started = 2131952020;
    public static int get_unlimited_access = 2131952021;
    public static int good_examples = 2131952022;
    public static int google_api_key = 2131952023;
    public static int google_app_id = 2131952024;
    public static int google_crash_reporting_api_key = 2131952025;
    public static int google_storage_bucket = 2131952026;
    public static int got_it = 2131952027;
    public static int guide_msg = 2131952028;
    public static int help_decai = 2131952029;
    public static int help_us_grow = 2131952030;
    public static int hint_no_network = 2131952032;
    public static int history = 2131952033;
    public static int home = 2131952034;
    public static int home_cleanup_desc = 2131952035;
    public static int home_exterior_design_desc = 2131952036;
    public static int home_furniture_search_desc = 2131952037;
    public static int home_interior_design_desc = 2131952038;
    public static int home_new_floor_desc = 2131952039;
    public static int home_new_walls_desc = 2131952040;
    public static int home_replace_desc = 2131952041;
    public static int home_reskin_desc = 2131952042;
    public static int homepage_catalog_exterior = 2131952043;
    public static int homepage_catalog_interior = 2131952044;
    public static int homepage_catalog_new_floor = 2131952045;
    public static int homepage_catalog_new_walls = 2131952046;
    public static int homepage_coming = 2131952047;
    public static int homepage_explore = 2131952048;
    public static int homepage_title = 2131952049;
    public static int homepage_try_now = 2131952050;
    public static int house_design = 2131952051;
    public static int image_is_damaged = 2131952058;
    public static int instagram = 2131952063;
    public static int interior_design = 2131952064;
    public static int interior_inspirations = 2131952065;
    public static int item_replace = 2131952069;
    public static int japanese = 2131952071;
    /**
     * The language_ names and the language_str_ names do not pair up one to one. language_america,
     * language_brazil, language_england and language_mexico have no language_str_ counterpart, and
     * language_str_english has no language_english. Any mapping between the two sets has to handle
     * these cases.
     */
    public static int language_america = 2131952072;
    public static int language_arabic = 2131952073;
    public static int language_brazil = 2131952074;
    public static int language_china = 2131952075;
    public static int language_danish = 2131952076;
    public static int language_dutch = 2131952077;
    public static int language_england = 2131952078;
    public static int language_filipino = 2131952079;
    public static int language_finnish = 2131952080;
    public static int language_france = 2131952081;
    public static int language_germany = 2131952082;
    public static int language_india = 2131952083;
    public static int language_indonesia = 2131952084;
    public static int language_italy = 2131952085;
    public static int language_japan = 2131952086;
    public static int language_korea = 2131952087;
    public static int language_malaysia = 2131952088;
    public static int language_mexico = 2131952089;
    public static int language_norwegian = 2131952090;
    public static int language_nyelv = 2131952091;
    public static int language_polish = 2131952092;
    public static int language_portugal = 2131952093;
    public static int language_romansh = 2131952094;
    public static int language_russia = 2131952095;
    public static int language_spain = 2131952096;
    /**
     * The language_str_ block, 2131952097 through 2131952123, sorts inside the language_ names
     * because "str" comes before "swedish". So language_spain is 2131952096 but language_swedish
     * is 2131952124, and a numeric range from one language_ id to another can take in
     * language_str_ ids as well.
     */
    public static int language_str_arabic = 2131952097;
    public static int language_str_china = 2131952098;
    public static int language_str_danish = 2131952099;
    public static int language_str_dutch = 2131952100;
    public static int language_str_english = 2131952101;
    public static int language_str_filipino = 2131952102;
    public static int language_str_finnish = 2131952103;
    public static int language_str_france = 2131952104;
    public static int language_str_germany = 2131952105;
    public static int language_str_india = 2131952106;
    public static int language_str_indonesia = 2131952107;
    public static int language_str_italy = 2131952108;
    public static int language_str_japan = 2131952109;
    public static int language_str_korea = 2131952110;
    public static int language_str_malaysia = 2131952111;
    public static int language_str_norwegian = 2131952112;
    public static int language_str_nyelv = 2131952113;
    public static int language_str_polish = 2131952114;
    public static int language_str_portugal = 2131952115;
    public static int language_str_romansh = 2131952116;
    public static int language_str_russia = 2131952117;
    public static int language_str_spain = 2131952118;
    public static int language_str_swedish = 2131952119;
    public static int language_str_thai = 2131952120;
    public static int language_str_turkish = 2131952121;
    public static int language_str_tw = 2131952122;
    public static int language_str_vietnamese = 2131952123;
    public static int language_swedish = 2131952124;
    public static int language_thai = 2131952125;
    /**
     * language_title sits between language_thai (2131952125) and language_turkish (2131952127)
     * only because of its spelling. A numeric range from language_america to language_vietnamese
     * therefore includes this id too.
     */
    public static int language_title = 2131952126;
    public static int language_turkish = 2131952127;
    public static int language_tw = 2131952128;
    public static int language_vietnamese = 2131952129;
    /**
     * languages (2131952130) follows language_vietnamese because, after the shared "language", the
     * '_' sorts below the 's'.
     */
    public static int languages = 2131952130;
    public static int latest_from_gallery = 2131952131;
    /**
     * latin, like Chinese and japanese, is a separate id from every language_ field. A search by
     * the language_ prefix does not find any of them.
     */
    public static int latin = 2131952132;
    public static int lifetime_one_purchase = 2131952133;
    public static int lifetime_one_purchase_play_points = 2131952134;
    public static int link_copied_toast = 2131952135;
    public static int load_img_failed = 2131952136;
    public static int login_app_store_btn_content = 2131952137;
    public static int login_app_store_btn_title = 2131952138;
    public static int login_email_invalid_pwd = 2131952139;
    public static int login_email_send_err = 2131952140;
    public static int login_email_sign_in_failure = 2131952141;
    public static int login_email_un_verified = 2131952142;
    public static int login_network_error = 2131952143;
    public static int login_page_step1 = 2131952144;
    public static int login_page_title = 2131952145;
    public static int login_setting_subtitle = 2131952146;
    public static int login_terms = 2131952147;
    public static int login_terms_policy = 2131952148;
    public static int login_unknown_err = 2131952149;
    public static int login_web_btn_content = 2131952150;
    public static int login_web_btn_title = 2131952151;
    /**
     * logout (2131952152) comes before its five logout_ names because it is their prefix.
     * low_light follows them because 'g' sorts below 'w'.
     */
    public static int logout = 2131952152;
    public static int logout_dlg_confirm = 2131952153;
    public static int logout_dlg_content = 2131952154;
    public static int logout_dlg_title = 2131952155;
    public static int logout_failure_toast = 2131952156;
    public static int logout_success_toast = 2131952157;
    public static int low_light = 2131952158;
    public static int manage_subscription = 2131952242;
    public static int maybe_next_time = 2131952265;
    public static int mine = 2131952267;
    public static int minutes = 2131952268;
    public static int mode = 2131952269;
    public static int modify = 2131952270;
    public static int more = 2131952271;
    public static int most_popular = 2131952272;
    public static int most_popular_billing = 2131952273;
    public static int ms = 2131952274;
    /**
     * The digits in these msg_ names have no arithmetic link to the values: msg_400 holds
     * 2131952279 and msg_403 holds 2131952285. The names also sort as text, not as numbers, so
     * msg_400 comes before msg_40103 and msg_403 comes after msg_40206.
     */
    public static int msg_10201 = 2131952275;
    public static int msg_10212 = 2131952276;
    public static int msg_30402 = 2131952277;
    public static int msg_30406 = 2131952278;
    public static int msg_400 = 2131952279;
    public static int msg_40103 = 2131952280;
    public static int msg_40104 = 2131952281;
    public static int msg_40109 = 2131952282;
    public static int msg_40125 = 2131952283;
    public static int msg_40206 = 2131952284;
    public static int msg_403 = 2131952285;
    public static int msg_405 = 2131952286;
    public static int msg_500 = 2131952287;
    public static int msg_502 = 2131952288;
    /**
     * Names with a letter after msg_ follow all the digit names, since every digit sorts below
     * every lower-case letter.
     */
    public static int msg_chat_initial_description = 2131952289;
    public static int msg_design_saved = 2131952290;
    public static int msg_design_saved_new_hint = 2131952291;
    public static int msg_detect_furniture_failed = 2131952292;
    public static int msg_enable_notifications = 2131952293;
    public static int msg_error_url_paring_failed = 2131952294;
    public static int msg_furniture_search_in_progress = 2131952295;
    public static int msg_have_task_in_progress = 2131952296;
    public static int msg_history_task_exception = 2131952297;
    public static int msg_need_save_design_hint = 2131952298;
    public static int msg_no_app_open_link = 2131952299;
    public static int msg_save_design_request_permission = 2131952300;
    public static int msg_timeout = 2131952301;
    public static int msg_unable_answer = 2131952302;
    public static int msg_without_network = 2131952303;
    public static int network_status_abnormal = 2131952376;
    public static int new_design = 2131952377;
    public static int new_function = 2131952378;
    public static int new_user_guide_2 = 2131952379;
    public static int new_user_guide_3 = 2131952380;
    /**
     * no (2131952381) comes ahead of no_ads_unlimited_creations because it is a prefix of it.
     * not_now and notification follow the whole no_ run because '_' sorts below 't'.
     */
    public static int no = 2131952381;
    public static int no_ads_unlimited_creations = 2131952382;
    public static int no_chat_history = 2131952383;
    public static int no_design_yet = 2131952384;
    public static int no_internet_tips = 2131952385;
    public static int no_more_content = 2131952386;
    public static int no_thanks = 2131952387;
    public static int no_watermarks = 2131952388;
    public static int not_now = 2131952390;
    public static int notification = 2131952392;
    public static int notification_design_des = 2131952393;
    public static int notification_design_title = 2131952394;
    public static int notify_me_when_completed = 2131952398;
    public static int ok = 2131952407;
    public static int one_week_subscription = 2131952408;
    public static int one_year_subscription = 2131952409;
    /**
     * Three ids share the only_per_week start, 2131952410 to 2131952412. The trailing 2 on the
     * last one is only part of its name and has no link to any value.
     */
    public static int only_per_week = 2131952410;
    public static int only_per_week_default_price = 2131952411;
    public static int only_per_week_default_price2 = 2131952412;
    public static int optional = 2131952413;
    public static int or = 2131952414;
    public static int original = 2131952415;
    public static int other_platforms_des1 = 2131952416;
    public static int other_platforms_des2 = 2131952417;
    public static int other_platforms_title = 2131952418;
    public static int paste_into_browser_for_ios = 2131952455;
    public static int paste_into_browser_for_web = 2131952456;
    public static int photo_tips = 2131952468;
    public static int photos = 2131952469;
    public static int platform_auth_failure = 2131952473;
    public static int play_points_des = 2131952474;
    public static int please_choose_only_one_to_fill_in = 2131952475;
    public static int please_dont_exit_the_app = 2131952476;
    public static int please_tell_us_whats_wrong = 2131952477;
    public static int please_upload_a_photo_you_want_to_search = 2131952478;
    public static int please_upload_your_style_reference = 2131952479;
    public static int points_report_err = 2131952480;
    public static int porch_design = 2131952481;
    public static int priority_access_to_new_contents = 2131952482;
    public static int privacy_policy = 2131952483;
    public static int privacy_policy_welcome = 2131952484;
    public static int privacy_settings = 2131952485;
    public static int pro_version = 2131952486;
    /**
     * project_id holds 2131952487, a lookup number in the same rising sequence as its neighbours,
     * just like user_id further down.
     */
    public static int project_id = 2131952487;
    public static int prompt = 2131952488;
    public static int rate_dialog_des = 2131952567;
    public static int rate_us = 2131952568;
    public static int rate_us_on_the_play_store = 2131952569;
    public static int reask = 2131952570;
    public static int recognize = 2131952571;
    public static int redefine_style = 2131952572;
    public static int reference_examples = 2131952573;
    public static int refresh = 2131952574;
    public static int regenerate = 2131952575;
    public static int releasing_the_power_of_ai = 2131952576;
    public static int remove_existing_furniture = 2131952577;
    public static int remove_original_furniture = 2131952578;
    public static int remove_watermark = 2131952579;
    public static int rename = 2131952580;
    public static int renovation_design_des = 2131952581;
    public static int replace = 2131952582;
    public static int replace_furniture_of_our_room = 2131952583;
    public static int replace_module2_title = 2131952584;
    public static int replace_select_photo_title = 2131952585;
    public static int replace_tips = 2131952586;
    public static int report = 2131952587;
    public static int report_racism = 2131952588;
    public static int report_sexual_or_profanity = 2131952589;
    public static int report_title = 2131952590;
    public static int report_violence = 2131952591;
    public static int request_permission_desc = 2131952592;
    public static int reskin = 2131952593;
    public static int reskin_select_photo_title = 2131952594;
    public static int restore = 2131952595;
    public static int restore_needed = 2131952596;
    public static int result_back_dialog_des = 2131952597;
    public static int result_back_dialog_title = 2131952598;
    public static int result_back_dialog_top_btn_text = 2131952599;
    public static int results = 2131952600;
    public static int room = 2131952601;
    public static int save = 2131952609;
    public static int save_failed = 2131952610;
    public static int save_successful = 2131952611;
    public static int saved_to_system_gallery = 2131952612;
    public static int scan = 2131952613;
    public static int searching = 2131952616;
    public static int seconds = 2131952619;
    public static int see_all = 2131952620;
    public static int select = 2131952621;
    public static int select_a_photo = 2131952622;
    public static int select_all = 2131952623;
    public static int select_building_type = 2131952624;
    public static int select_color_palette = 2131952625;
    public static int select_color_palette_optional = 2131952626;
    public static int select_room_type = 2131952627;
    public static int select_text = 2131952628;
    public static int send = 2131952630;
    public static int send_email_tips = 2131952631;
    /**
     * The three sensitive_ ids are ordered img, keywords, photo (2131952632 to 2131952634) because
     * 'i' sorts below 'k', and 'k' below 'p'.
     */
    public static int sensitive_img_hint = 2131952632;
    public static int sensitive_keywords_hint = 2131952633;
    public static int sensitive_photo_hint = 2131952634;
    public static int settings = 2131952635;
    public static int share = 2131952636;
    public static int share_desc = 2131952637;
    public static int share_desc_decai = 2131952638;
    public static int share_prefix = 2131952639;
    public static int share_the_message = 2131952640;
    public static int sign_in_apple = 2131952643;
    public static int sign_in_email = 2131952644;
    public static int sign_in_google = 2131952645;
    public static int sign_up = 2131952646;
    public static int similar_items = 2131952647;
    public static int skip = 2131952648;
    public static int something_went_wrong = 2131952650;
    public static int space_type = 2131952651;
    public static int speech_input_hold_to_talk = 2131952652;
    public static int speech_input_listening = 2131952653;
    public static int speech_recognition_failed = 2131952654;
    public static int speed_up = 2131952655;
    public static int splash_des = 2131952656;
    public static int start_from_photo = 2131952657;
    /**
     * step_1 and step_2 happen to sit one and two above step (2131952662) only because no other
     * name sorts between them. The digits are not an index, so use the fields rather than adding
     * to step.
     */
    public static int step = 2131952662;
    public static int step_1 = 2131952663;
    public static int step_2 = 2131952664;
    public static int stop = 2131952665;
    public static int stop_generating = 2131952666;
    public static int structural_preservation_des = 2131952667;
    public static int style = 2131952668;
    public static int style_transfer = 2131952669;
    public static int sub_auto_renewable = 2131952670;
    public static int sub_save = 2131952671;
    /**
     * sub_week_price and sub_week_price_en are distinct ids, 2131952672 and 2131952673. Nothing
     * here picks between them; that choice rests with the caller.
     */
    public static int sub_week_price = 2131952672;
    public static int sub_week_price_en = 2131952673;
    public static int sub_year_price = 2131952674;
    public static int submit = 2131952675;
    public static int subscription_expires_msg = 2131952676;
    public static int surprise_me = 2131952677;
    public static int switch_mode_to_achieve = 2131952678;
    public static int template = 2131952681;
    public static int text_go = 2131952683;
    public static int text_new = 2131952684;
    public static int text_recognition = 2131952685;
    public static int text_try = 2131952686;
    public static int the_object_you_uploaded = 2131952687;
    public static int thinking = 2131952688;
    public static int thinking_completed = 2131952689;
    public static int tiktok = 2131952690;
    public static int tips = 2131952691;
    public static int toast_cleanup_required = 2131952692;
    public static int toast_furniture_search_required = 2131952693;
    public static int toast_replace_required = 2131952694;
    public static int transformations = 2131952697;
    /**
     * try_again, try_fast_processing, try_this, try_this_style and try_with_another_photo run from
     * 2131952698 to 2131952702. try_this comes before try_this_style because it is that name's
     * prefix.
     */
    public static int try_again = 2131952698;
    public static int try_fast_processing = 2131952699;
    public static int try_this = 2131952700;
    public static int try_this_style = 2131952701;
    public static int try_with_another_photo = 2131952702;
    /**
     * The values jump from try_with_another_photo's 2131952702 to 2131952829 here, but order by
     * name still matches order by value.
     */
    public static int type_here_ai_assistant_has_answers = 2131952829;
    public static int unlimited = 2131952830;
    public static int unlimited_transformations = 2131952831;
    public static int unlock_all_styles = 2131952832;
    public static int update_now = 2131952833;
    public static int upgrade = 2131952834;
    public static int upgrade_now = 2131952835;
    public static int upload = 2131952836;
    public static int upload_a_photo_of_your_current_building = 2131952837;
    public static int upload_a_photo_of_your_current_room = 2131952838;
    public static int upload_a_photo_of_your_style_reference = 2131952839;
    public static int upload_image_limit_des = 2131952840;
    public static int user_agreement = 2131952841;
    public static int user_agreement_welcome = 2131952842;
    public static int user_id = 2131952843;
    public static int version = 2131952844;
    public static int waiting_too_long = 2131952845;
    public static int wall_edit_hint = 2131952846;
    public static int wall_hint = 2131952847;
    public static int web_search_result = 2131952849;
    public static int weblink_parsing_guide = 2131952850;
    public static int week = 2131952851;
    /**
     * welcome1_title through welcome3_title come before welcome_rate_us_des and welcome_to because
     * each digit sorts below '_'.
     */
    public static int welcome1_title = 2131952852;
    public static int welcome2_title = 2131952853;
    public static int welcome3_title = 2131952854;
    public static int welcome_rate_us_des = 2131952855;
    public static int welcome_to = 2131952856;
    public static int whats_new_content = 2131952857;
    public static int whats_new_title = 2131952858;
    public static int wrong_ip_desc = 2131952859;
    public static int year = 2131952861;
    public static int yes = 2131952862;
    public static int your_email = 2131952865;
    /**
     * This is the last and largest id, 2131952866. A number above it, or below Chinese's
     * 2131951616, matches no field in this class.
     */
    public static int your_style_reference = 2131952866;
}
