/*
 * Holds only compile-time string and int constants, with no state or methods: social app package
 * ids and web addresses, EXTRA_ and PREF_ keys, file names, help page addresses, status strings,
 * push payload keys and chat keys. Each is a static final primitive or string, so Java inlines its
 * value into every caller at compile time. Changing a value here therefore needs all callers
 * recompiled, or they keep the old literal.
 */
package ai.interior.design.home.renovation.app.constants;

public final class ConstantsKt {
    public static final String CMP_NAME = "cmp_";

    /**
     * Package ids of three social apps. TikTok has two ids, so any check for whether that app is
     * present has to try both TIKTOK_PACKAGE_NAME1 and TIKTOK_PACKAGE_NAME2.
     */
    public static final String INS_PACKAGE_NAME = "com.instagram.android";
    public static final String FB_PACKAGE_NAME = "com.facebook.katana";
    public static final String TIKTOK_PACKAGE_NAME1 = "com.zhiliaoapp.musically";
    public static final String TIKTOK_PACKAGE_NAME2 = "com.ss.android.ugc.trill";
    /**
     * The prefix ends in "id=", so appending a package id yields a store listing address. For
     * example, PLAY_APP_PREFIX plus this app's package id gives exactly the string in
     * MYSELF_URL_IN_GOOGLE_PLAY.
     */
    public static final String PLAY_APP_PREFIX = "https://play.google.com/store/apps/details?id=";
    public static final String INSTAGRAM_HOME_URL = "https://www.instagram.com/";
    public static final String TIKTOK_HOME_URL = "https://www.tiktok.com/";
    public static final String FACEBOOK_HOME_URL = "https://www.facebook.com/";


    /**
     * EXTRA_ keys are matched by their literal string values. Writer and reader must use the same
     * constant, and renaming a value breaks any lookup that still uses the old string.
     */
    public static final String EXTRA_ORIGINAL_TYPE = "original_type";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ROOM_NAME = "room_name";
    public static final String EXTRA_STYLE_ID = "style_id";
    public static final String EXTRA_STYLE_NAME = "style_name";
    public static final String EXTRA_PROMPTS = "prompts";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MASK_IMAGE_PATH = "mask_image_path";
    public static final String EXTRA_PREVIEW_MASK_IMAGE_PATH = "preview_mask_image_path";
    public static final String EXTRA_OBJ_IMAGE_PATH = "obj_image_path";
    public static final String EXTRA_ORIGINAL_IMAGE_PATH = "original_image_path";
    public static final String EXTRA_COMPARE_IMAGE_PATH = "compare_image_path";
    public static final String EXTRA_SHOW_WATERMARK = "show_watermark";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_CATE_ID = "cate_id";
    public static final String EXTRA_COLOR_VALUE = "color_value";
    public static final String EXTRA_HUE_ID = "hue_id";
    public static final String EXTRA_HUE_NAME = "hue_name";
    public static final String EXTRA_OBJECT_RECT_LIST = "object_rect_list";
    /**
     * Unlike the snake_case values around them, EXTRA_REQUEST_ID ("requestId") and EXTRA_TEMP_URL
     * ("tempUrl") are camelCase. Code that builds these keys by hand must match that case exactly.
     */
    public static final String EXTRA_REQUEST_ID = "requestId";
    public static final String EXTRA_WAH = "wah";
    public static final String EXTRA_REFER_ID = "refer_id";
    public static final String EXTRA_IS_EXTERIOR = "is_exterior";
    public static final String EXTRA_FROM_NEW_USER = "from_new_user";
    public static final String EXTRA_IS_FROM_MAIN_PAGE = "is_from_main_page";
    public static final String EXTRA_NEED_POST_EVENTBUS = "need_post_eventbus";
    public static final String EXTRA_ITEM_ID = "item_id";
    public static final String EXTRA_ITEM_TYPE = "item_type";
    public static final String EXTRA_TEMP_URL = "tempUrl";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_REFERENCE_PATH = "reference_path";
    public static final String EXTRA_REFERENCE_URL = "reference_url";
    public static final String EXTRA_NOTIFICATION_FROM = "notification_from";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CHAT_SESSION_ID = "extra_chat_session_id";
    /**
     * These are profile addresses on the same three social services, distinct from the generic
     * home addresses declared above.
     */
    public static final String AID_INSTAGRAM_HOMEPAGE = "https://www.instagram.com/sampleapp/";
    public static final String AID_FACEBOOK_HOMEPAGE = "https://www.facebook.com/profile.php?id=100000000000001";
    public static final String AID_TIKTOK_HOMEPAGE = "https://www.tiktok.com/@sampleapp";

    /**
     * PREF_ values are stored keys. Changing a value makes previously saved data under the old key
     * unreachable.
     */
    public static final String PREF_IS_FIRST_OPEN = "pref_is_first_open";
    /**
     * The value ends in "first_Open" with a capital O. Lookups are case-sensitive, so it must stay
     * as written to keep reading existing data.
     */
    public static final String PREF_HAS_RECORD_FIRST_OPEN = "pref_has_record_first_Open";
    public static final String PREF_HAS_PURCHASED_TRY = "pref_has_purchased_try";
    public static final String PREF_SHOULD_SHOW_WELCOME = "pref_should_show_welcome";
    public static final String PREF_UPLOAD_SUCCESS_TOKEN = "pref_upload_success_token";
    public static final String PREF_DEFAULT_UID = "pref_default_uid";
    /**
     * These two are named as prefixes, and unlike the other PREF_ values they do not begin with
     * "pref_".
     */
    public static final String PREF_SHOW_HOUSE_DESIGN_STYLE_NEW_PREFIX = "show_house_design_style_new";
    public static final String PREF_SHOW_ROOM_TYPE_NEW_PREFIX = "show_room_type_style_new";
    public static final String PREF_HAS_ASKED_READ_PERMISSION = "pref_has_asked_read_permission";
    public static final String PREF_SHOULD_OPEN_STORAGE_SETTING = "pref_should_open_storage_setting";
    public static final String EXCEPTION = "Exception";
    public static final String FILE_NOT_FOUND_EXCEPTION = "FileNotFoundException";
    /**
     * Each file name ends in ".jpeg", the same suffix held in JPEG, and DIR_CHILD_NAME names a
     * directory.
     */
    public static final String FILE_CHILD_NAME = "original.jpeg";
    public static final String FILE_COMPRESS_NAME = "compress.jpeg";
    public static final String FILE_RESULT_NAME = "result.jpeg";
    public static final String FILE_RESULT_CMP_NAME = "result_cmp.jpeg";
    public static final String DIR_CHILD_NAME = "pic";
    public static final String JPEG = ".jpeg";

    public static final String PRIVACY_POLICY_URL = "https://studio.example/artgenerator-privacy-policy/";
    public static final String USER_AGREEMENT_URL = "https://studio.example/artgenerator-terms-of-use/";
    public static final String COMMUNITY_GUIDELINES_URL = "https://studio.example/community-guidelines/";
    public static final String FAQ_URL = "https://studio.example/aiart-faqs/";

    /**
     * Status values are plain lowercase words compared as strings.
     */
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failed";

    public static final String TOOL_TYPE = "toolType";
    public static final String FEEDBACK_SETTING = "Setting";
    public static final String FEEDBACK_BASE_URL = "https://feedback.publisher.example/";
    public static final String UPLOAD_FILE_BASE_URL = "https://fs.publisher.example/";

    public static final String HISTORY_CACHE = "history_cache";
    /**
     * ROOM_ID and STYLE_ID have the same values as EXTRA_ROOM_ID and EXTRA_STYLE_ID. Storing under
     * one name and reading under the other therefore addresses the same key.
     */
    public static final String ROOM_ID = "room_id";
    public static final String STYLE_ID = "style_id";

    public static final String PREVIEW_URL = "preview_url";
    public static final String SIGNATURE = "e7FVV/icW9bhQ34dIiW6T+eub6E=";
    public static final String SURPRISE_MSG = "YWkuaW50ZXJpb3IuZGVzaWduLmhvbWUucmVub3ZhdGlvbi5hcHA=";
    public static final String PUSH_DES= "des";
    public static final String PUSH_TYPE= "push_type";
    /**
     * PUSH_SERVER_TYPE shares the value "type" with EXTRA_TYPE, while PUSH_TYPE is the separate
     * key "push_type".
     */
    public static final String PUSH_SERVER_TYPE= "type";
    public static final String PUSH_TITLE= "title";
    public static final String MYSELF_URL_IN_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=ai.interior.design.home.renovation.app";
    public static final String ADJUST_DDL_CHRISTMAS_DESIGN = "christmasDesign";
    public static final int POLLING_RESULT_TIME = 2;
    /**
     * Chat keys with a "chat_" prefix, one each for the system prompt, prompt, example and
     * recognize entries.
     */
    public static final String KEY_CHAT_SYS_PROMPT = "chat_sys_prompt";
    public static final String KEY_CHAT_PROMPT = "chat_prompt";
    public static final String KEY_CHAT_EXAMPLE = "chat_example";
    public static final String KEY_CHAT_RECOGNIZE = "chat_recognize";
}
