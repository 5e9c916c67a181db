/*
 * Holds a flat table of named integer identifiers: each public static int field ties one name to a
 * fixed number, and other code reads it as ViewIds.name. There are no methods and nothing runs
 * beyond field initialization when the class is first used. The fields are not final, so they are
 * not compile-time constants. Every read therefore fetches the current value from this class at
 * run time, and an assignment made anywhere is seen by all later readers. Several names differ
 * only in spelling style, such as camelCase versus underscores, yet each is its own field with its
 * own number.
 */
package app.resources2;

/**
 * Declared abstract and given only static members, so new ViewIds() is rejected by the compiler,
 * while a subclass may still be declared. Reading a field through a subclass name resolves to the
 * same single static slot here, so each class loader holds one copy of every value.
 */
public abstract class ViewIds {
    /**
     * The lowest value in the table is 2131361809; the last field, year_category, holds
     * 2131363380. The 731 fields declared here therefore spread over 1572 possible numbers, with
     * gaps between many neighbours. An array indexed by value minus 2131361809 would need 1572
     * slots to hold 731 entries, and most slots would match no field.
     */
    public static int about = 2131361809;
    public static int addPhotoView = 2131361894;
    public static int ai_assistant_container = 2131361899;
    public static int anim_layout = 2131361912;
    public static int app_name = 2131361917;
    /**
     * These values sit close to the top of the int range. Integer.MAX_VALUE minus 2131361957 is
     * 16121690, so adding any offset above 16121690 to banner_view wraps silently to a negative
     * int without an exception. Any arithmetic done on these numbers must stay well inside that
     * margin.
     */
    public static int banner_view = 2131361957;
    public static int bg = 2131361964;
    public static int bottom_btn_bg = 2131361968;
    public static int bottom_failed_layout = 2131361969;
    public static int bottom_navigation = 2131361972;
    public static int brushLayout = 2131361986;
    public static int brushPointView = 2131361987;
    public static int brushView = 2131361988;
    public static int btn = 2131361989;
    public static int btnBg = 2131361990;
    /**
     * btnCancel, btn_cancel, tvCancel and tv_cancel are four separate fields holding 2131361991,
     * 2131362009, 2131363173 and 2131363267. The camelCase and underscore spellings are not
     * aliases, so code that picks one must match whichever number the consumer of that number
     * expects.
     */
    public static int btnCancel = 2131361991;
    public static int btnCl = 2131361993;
    public static int btnClear = 2131361994;
    public static int btnComplete = 2131361995;
    public static int btnConfirm = 2131361996;
    public static int btnContinue = 2131361997;
    public static int btnGenerate = 2131361999;
    public static int btnIcon = 2131362000;
    public static int btnLogin = 2131362001;
    /**
     * btnOK (2131362002) and btnOk (2131362003) differ only in the case of one letter, and in
     * value by one. Java names are case-sensitive, so swapping them still compiles and quietly
     * selects the other entry. btn_ok (2131362018) and tv_ok (2131363301) are two more distinct
     * fields.
     */
    public static int btnOK = 2131362002;
    public static int btnOk = 2131362003;
    public static int btnRemovePhoto = 2131362004;
    public static int btnText = 2131362005;
    public static int btnTryAgain = 2131362006;
    public static int btn_apply = 2131362007;
    public static int btn_bottom = 2131362008;
    public static int btn_cancel = 2131362009;
    public static int btn_clear = 2131362010;
    public static int btn_delete = 2131362012;
    public static int btn_discard = 2131362013;
    public static int btn_dislike = 2131362014;
    public static int btn_icon_iv = 2131362015;
    public static int btn_like = 2131362016;
    public static int btn_more = 2131362017;
    public static int btn_ok = 2131362018;
    public static int btn_refresh = 2131362019;
    public static int btn_select = 2131362020;
    public static int btn_send = 2131362021;
    public static int btn_stop_generating = 2131362022;
    public static int btn_top = 2131362023;
    public static int btn_update = 2131362024;
    public static int buildingLayout = 2131362026;
    public static int buyCard = 2131362029;
    public static int cameraCl = 2131362033;
    public static int cameraIcon = 2131362034;
    public static int camera_gallery_icon = 2131362035;
    public static int chatRecycler = 2131362048;
    public static int checkBox = 2131362049;
    public static int clAppStore = 2131362054;
    /**
     * clChatBtn (2131362055) and cl_chat_btn (2131362063) are different fields eight apart in
     * value. Referring to one where the other is meant compiles and yields the wrong number
     * without any error.
     */
    public static int clChatBtn = 2131362055;
    public static int clCount = 2131362056;
    public static int clDeregister = 2131362057;
    public static int clLogout = 2131362058;
    public static int clOtherPlatform = 2131362059;
    public static int clRoot = 2131362060;
    public static int clWeb = 2131362061;
    public static int cl_answer_container = 2131362062;
    public static int cl_chat_btn = 2131362063;
    public static int cl_container = 2131362064;
    public static int cl_copy = 2131362065;
    public static int cl_delete = 2131362066;
    public static int cl_detection = 2131362067;
    public static int cl_function = 2131362068;
    public static int cl_history_delete = 2131362069;
    public static int cl_image = 2131362070;
    public static int cl_initial_container = 2131362071;
    public static int cl_purchase = 2131362072;
    public static int cl_question = 2131362073;
    public static int cl_reask = 2131362074;
    public static int cl_regenerate = 2131362075;
    public static int cl_report = 2131362076;
    public static int cl_sample = 2131362077;
    public static int cl_select = 2131362078;
    public static int cl_share = 2131362079;
    public static int cl_speed_up = 2131362080;
    public static int cl_switch = 2131362081;
    /**
     * Because close and every other field here lack final, a label such as case ViewIds.close: is
     * rejected by the compiler, since a case label must be a constant expression. Branching on
     * these values needs if-else comparisons, or a map filled from the fields' values when the map
     * is built.
     */
    public static int close = 2131362086;
    public static int close_img = 2131362087;
    public static int colorClose = 2131362091;
    public static int colorDisplay = 2131362092;
    public static int colorLayout = 2131362093;
    public static int colorPickerView = 2131362094;
    public static int colorTitle = 2131362096;
    public static int color_view = 2131362097;
    public static int community_guidelines = 2131362110;
    /**
     * container (2131362118), cl_container (2131362064), fl_container (2131362324) and
     * root_container (2131362951) are four independent entries with no fixed offset between them.
     * Each must be referenced by its exact name.
     */
    public static int container = 2131362118;
    public static int content = 2131362119;
    /**
     * contentLayout is 2131362120 and content_layout is 2131362122. The gap is two, not one, so
     * content_layout cannot be computed as contentLayout + 1.
     */
    public static int contentLayout = 2131362120;
    public static int content_layout = 2131362122;
    public static int count = 2131362127;
    public static int cover = 2131362129;
    public static int cropImageView = 2131362131;
    public static int ddlBtn = 2131362139;
    public static int ddlWelcome = 2131362140;
    public static int deleteIv = 2131362145;
    public static int demo_img = 2131362147;
    public static int demo_text = 2131362148;
    public static int des = 2131362150;
    /**
     * des, des1 and des2 run consecutively from 2131362150 to 2131362152. So des + 1 equals des1
     * and des + 2 equals des2, but that arithmetic holds only while none of the three fields has
     * been reassigned.
     */
    public static int des1 = 2131362151;
    public static int des2 = 2131362152;
    public static int desc = 2131362153;
    public static int detectionSwitch = 2131362160;
    public static int dialog_bottom_tv = 2131362161;
    public static int dialog_btn = 2131362162;
    public static int dialog_btn_bottom_tv = 2131362163;
    public static int dialog_btn_tv = 2131362164;
    public static int dialog_btn_view = 2131362165;
    public static int dialog_des_tv = 2131362167;
    public static int dialog_feedback = 2131362168;
    public static int dialog_title_tv = 2131362169;
    public static int dialog_top_img = 2131362170;
    public static int dislike = 2131362179;
    public static int divider = 2131362181;
    public static int downScanImageView = 2131362182;
    public static int editClose = 2131362198;
    public static int editGroup = 2131362199;
    public static int editPromptAndColor = 2131362200;
    public static int edtContent = 2131362203;
    public static int edtCustomStyle = 2131362204;
    public static int edtEmail = 2131362205;
    public static int edtPwd = 2131362206;
    public static int emptyIv = 2131362210;
    public static int empty_desc = 2131362211;
    public static int empty_layout = 2131362212;
    public static int empty_title = 2131362213;
    public static int empty_top_tv = 2131362214;
    public static int empty_view = 2131362215;
    public static int enable = 2131362216;
    public static int et_chat = 2131362225;
    public static int et_detail = 2131362226;
    public static int et_email = 2131362227;
    public static int et_issues = 2131362228;
    public static int et_message = 2131362229;
    public static int exampleList = 2131362230;
    public static int explorationDetailView = 2131362284;
    public static int explorationListView = 2131362285;
    public static int exploration_detail = 2131362286;
    public static int exteriorListView = 2131362287;
    public static int facebook = 2131362288;
    public static int failedImg = 2131362290;
    public static int failedTask = 2131362291;
    /**
     * failedImg (2131362290), failed_img (2131362292) and img_failed (2131362400) are three
     * distinct numbers under near-identical names. Each use must name the exact field its consumer
     * expects.
     */
    public static int failed_img = 2131362292;
    public static int failed_tv = 2131362293;
    public static int faq = 2131362294;
    public static int fcv_fragment = 2131362295;
    public static int feature = 2131362296;
    public static int featureGroup = 2131362297;
    public static int featureLayout = 2131362298;
    public static int featureRv = 2131362299;
    public static int feedback = 2131362300;
    public static int findFurniture = 2131362305;
    public static int flContent = 2131362320;
    public static int flUserInfo = 2131362322;
    public static int fl_add_photo = 2131362323;
    public static int fl_container = 2131362324;
    public static int fl_five_star = 2131362325;
    public static int fl_loading = 2131362326;
    public static int fl_submit = 2131362327;
    public static int floor = 2131362332;
    public static int function_name = 2131362339;
    public static int furnitureResultContainer = 2131362340;
    public static int furnitureSearchResultView = 2131362341;
    public static int generating = 2131362342;
    public static int go_pro_btn = 2131362346;
    public static int grey_bg = 2131362350;
    public static int groupAddRoomPhoto = 2131362351;
    public static int groupLogout = 2131362352;
    public static int groupRoomPhoto = 2131362353;
    public static int guideOverlayView = 2131362357;
    public static int guideline = 2131362358;
    public static int guidelineMiddle = 2131362359;
    public static int half_angle_bg = 2131362360;
    public static int header_layout = 2131362362;
    public static int hintAddPhoto = 2131362369;
    public static int hint_layout = 2131362370;
    public static int history_select_all_option_view = 2131362371;
    public static int hue_name = 2131362377;
    public static int hue_rv = 2131362378;
    public static int icon = 2131362384;
    public static int icon_boost = 2131362385;
    public static int image = 2131362391;
    public static int imageBg = 2131362392;
    public static int imageViewBackground = 2131362394;
    public static int image_cl = 2131362395;
    public static int imgCard = 2131362397;
    public static int imgContainer = 2131362398;
    public static int imgView = 2131362399;
    public static int img_failed = 2131362400;
    public static int img_failed_layout = 2131362401;
    public static int img_layout = 2131362402;
    public static int img_loading = 2131362403;
    public static int indicator = 2131362407;
    public static int inputCard = 2131362410;
    public static int input_container = 2131362411;
    public static int instagram = 2131362413;
    public static int interiorListView = 2131362415;
    public static int itemMainImage = 2131362422;
    public static int itemPrice = 2131362423;
    public static int itemStoreName = 2131362424;
    public static int itemTitle = 2131362425;
    public static int iv = 2131362427;
    public static int ivAppStore = 2131362428;
    public static int ivArrow = 2131362429;
    public static int ivAttention = 2131362430;
    /**
     * ivBack (2131362431) and iv_back (2131362502) are separate fields 71 apart in value. Neither
     * can stand in for the other.
     */
    public static int ivBack = 2131362431;
    public static int ivBadExample1 = 2131362432;
    public static int ivBadExample2 = 2131362433;
    public static int ivBadge = 2131362434;
    public static int ivBg = 2131362435;
    public static int ivCamera = 2131362436;
    public static int ivCard = 2131362437;
    public static int ivChatAvatar = 2131362438;
    /**
     * ivClose (2131362439), iv_close (2131362507), close (2131362086) and close_img (2131362087)
     * are four separate values. Only close and close_img happen to be adjacent.
     */
    public static int ivClose = 2131362439;
    public static int ivColorRibbon = 2131362440;
    public static int ivCongratulations = 2131362441;
    public static int ivCopy = 2131362442;
    public static int ivDeleteImage = 2131362443;
    public static int ivDetectionResult = 2131362444;
    /**
     * ivDot1 to ivDot4 are consecutive, from 2131362445 to 2131362448. Dot number i in 1..4
     * therefore maps to ivDot1 + i - 1: for i = 3 that gives 2131362447, the value of ivDot3. This
     * holds only while all four fields keep their initial values.
     */
    public static int ivDot1 = 2131362445;
    public static int ivDot2 = 2131362446;
    public static int ivDot3 = 2131362447;
    public static int ivDot4 = 2131362448;
    public static int ivDown = 2131362449;
    public static int ivEditImage = 2131362450;
    public static int ivFailed = 2131362452;
    public static int ivFailure = 2131362453;
    public static int ivGif = 2131362454;
    public static int ivGood = 2131362455;
    /**
     * ivGoodExample1 and ivGoodExample2 are adjacent (2131362456 and 2131362457), as are
     * ivBadExample1 and ivBadExample2 (2131362432 and 2131362433). The good pair sits 24 above the
     * bad pair, which is a coincidence of the listing and not a stride to rely on.
     */
    public static int ivGoodExample1 = 2131362456;
    public static int ivGoodExample2 = 2131362457;
    public static int ivIcon = 2131362458;
    public static int ivImage = 2131362459;
    public static int ivLight = 2131362460;
    public static int ivLogo = 2131362461;
    public static int ivNew = 2131362462;
    public static int ivNext = 2131362463;
    public static int ivOtherPlatform = 2131362464;
    public static int ivPlatformArrow = 2131362466;
    public static int ivPoints = 2131362468;
    public static int ivPreview = 2131362469;
    public static int ivPro = 2131362470;
    public static int ivPwdVisible = 2131362471;
    public static int ivRateBg = 2131362472;
    public static int ivRateClose = 2131362473;
    public static int ivRedo = 2131362474;
    public static int ivRegenerate = 2131362475;
    public static int ivRemoveSample = 2131362476;
    public static int ivRoom = 2131362477;
    public static int ivScan = 2131362478;
    public static int ivSetting = 2131362479;
    public static int ivStar = 2131362480;
    public static int ivStep1 = 2131362481;
    public static int ivStroke = 2131362482;
    public static int ivSwitch = 2131362483;
    public static int ivThinkingArrow = 2131362484;
    public static int ivTitle = 2131362485;
    public static int ivUndo = 2131362486;
    public static int ivUserAvatar = 2131362487;
    public static int ivUserInfoArrow = 2131362488;
    public static int ivUserSource = 2131362489;
    public static int ivVIPState = 2131362490;
    public static int ivWeb = 2131362491;
    public static int ivWebSearchArrow = 2131362492;
    public static int ivWrong = 2131362493;
    public static int iv_about = 2131362494;
    public static int iv_about_arrow = 2131362495;
    public static int iv_add = 2131362496;
    public static int iv_add_delete = 2131362497;
    public static int iv_add_photo = 2131362498;
    public static int iv_arrow = 2131362499;
    public static int iv_assistants = 2131362500;
    public static int iv_avatar = 2131362501;
    public static int iv_back = 2131362502;
    public static int iv_bad = 2131362503;
    public static int iv_chat_avatar = 2131362504;
    public static int iv_chat_delete = 2131362505;
    public static int iv_circle = 2131362506;
    public static int iv_close = 2131362507;
    public static int iv_community_guidelines = 2131362508;
    public static int iv_community_guidelines_arrow = 2131362509;
    public static int iv_copy = 2131362510;
    public static int iv_delete = 2131362511;
    public static int iv_delete_photo = 2131362512;
    public static int iv_dislike = 2131362513;
    public static int iv_down = 2131362514;
    public static int iv_empty_hint = 2131362515;
    public static int iv_error = 2131362516;
    public static int iv_expand = 2131362517;
    public static int iv_facebook = 2131362518;
    public static int iv_facebook_arrow = 2131362519;
    public static int iv_faq = 2131362520;
    public static int iv_faq_arrow = 2131362521;
    public static int iv_feedback = 2131362522;
    public static int iv_feedback_arrow = 2131362523;
    public static int iv_flash = 2131362524;
    public static int iv_generated_image = 2131362525;
    public static int iv_good = 2131362526;
    public static int iv_hint = 2131362527;
    public static int iv_history_select_all = 2131362528;
    public static int iv_home = 2131362529;
    public static int iv_icon = 2131362530;
    public static int iv_initial_image = 2131362531;
    public static int iv_instagram = 2131362532;
    public static int iv_instagram_arrow = 2131362533;
    public static int iv_language = 2131362534;
    public static int iv_language_arrow = 2131362535;
    public static int iv_like = 2131362536;
    public static int iv_line = 2131362537;
    public static int iv_manage_subscription = 2131362538;
    public static int iv_manage_subscription_arrow = 2131362539;
    public static int iv_microphone = 2131362540;
    public static int iv_mine = 2131362541;
    public static int iv_more = 2131362542;
    public static int iv_new = 2131362543;
    public static int iv_notice = 2131362544;
    public static int iv_notice_arrow = 2131362545;
    public static int iv_photo = 2131362546;
    /**
     * iv_photo holds 2131362546 and this field holds 2131362550. No field here uses 2131362547,
     * 2131362548 or 2131362549, so any reverse lookup from a number to a name has to handle values
     * that match no field.
     */
    public static int iv_privacy_policy = 2131362550;
    public static int iv_privacy_policy_arrow = 2131362551;
    public static int iv_question_image = 2131362552;
    public static int iv_rate = 2131362553;
    public static int iv_rate_arrow = 2131362554;
    public static int iv_reask = 2131362555;
    public static int iv_record = 2131362556;
    public static int iv_regenerate = 2131362557;
    public static int iv_report = 2131362558;
    public static int iv_rocket = 2131362559;
    public static int iv_select = 2131362560;
    public static int iv_send = 2131362561;
    public static int iv_share = 2131362562;
    public static int iv_share_arrow = 2131362563;
    /**
     * iv_star_1 to iv_star_5 are consecutive, from 2131362564 to 2131362568. Star n maps to
     * iv_star_1 + n - 1: for n = 5 that gives 2131362568, the value of iv_star_5. An n outside
     * 1..5 lands on a neighbouring field such as iv_stop at 2131362569.
     */
    public static int iv_star_1 = 2131362564;
    public static int iv_star_2 = 2131362565;
    public static int iv_star_3 = 2131362566;
    public static int iv_star_4 = 2131362567;
    public static int iv_star_5 = 2131362568;
    public static int iv_stop = 2131362569;
    public static int iv_tiktok = 2131362570;
    public static int iv_tiktok_arrow = 2131362571;
    public static int iv_tools = 2131362572;
    public static int iv_upgrade = 2131362573;
    public static int iv_user_agreement = 2131362574;
    public static int iv_user_agreement_arrow = 2131362575;
    public static int iv_user_id = 2131362576;
    public static int iv_user_id_copy = 2131362577;
    public static int iv_voice = 2131362578;
    public static int language = 2131362583;
    public static int languageRecycler = 2131362584;
    public static int lav = 2131362587;
    public static int lavPost = 2131362588;
    public static int lav_loading = 2131362589;
    public static int layoutAddPhoto = 2131362593;
    public static int layoutBuildingAddPhoto = 2131362594;
    public static int layoutReferenceAddPhoto = 2131362595;
    public static int layoutRoomAddPhoto = 2131362596;
    public static int layoutThinkingHeader = 2131362597;
    public static int layoutTop = 2131362598;
    public static int layoutWebSearchHeader = 2131362599;
    public static int layout_replace_tips = 2131362600;
    public static int layout_speech_input = 2131362601;
    public static int lifetime_category = 2131362605;
    public static int lifetime_price_tv = 2131362606;
    public static int light_iv = 2131362608;
    public static int like = 2131362609;
    public static int line = 2131362610;
    public static int linesContainer = 2131362614;
    public static int llAppleAuth = 2131362618;
    public static int llButtons = 2131362619;
    public static int llCamera = 2131362620;
    public static int llEmailAuth = 2131362621;
    public static int llFinalContent = 2131362622;
    public static int llGallery = 2131362623;
    public static int llGoogleAuth = 2131362624;
    public static int llOff = 2131362625;
    public static int llPreservation = 2131362626;
    public static int llRenovation = 2131362627;
    public static int llScan = 2131362628;
    public static int llSubtitle = 2131362629;
    public static int ll_body = 2131362630;
    public static int ll_buttons = 2131362631;
    public static int ll_copy = 2131362632;
    public static int ll_function = 2131362633;
    public static int ll_like = 2131362634;
    public static int ll_modify = 2131362635;
    public static int ll_regenerate = 2131362637;
    public static int ll_root = 2131362638;
    public static int ll_user_id = 2131362639;
    public static int loading = 2131362640;
    public static int loadingBack = 2131362641;
    public static int loadingEmptyLayout = 2131362642;
    public static int loadingGroup = 2131362643;
    public static int loadingIndicator = 2131362644;
    public static int loadingTitle = 2131362645;
    public static int loading_animation = 2131362646;
    public static int loading_lav = 2131362647;
    public static int loading_layout = 2131362648;
    public static int logo = 2131362650;
    public static int logo_img = 2131362651;
    public static int lottieCard = 2131362652;
    public static int lottie_animation_view = 2131362653;
    public static int magnifierLayout = 2131362658;
    public static int magnifierView = 2131362659;
    public static int main = 2131362660;
    public static int main_toolbar = 2131362661;
    public static int manage_subscription_layout = 2131362662;
    public static int mask = 2131362667;
    public static int mediaView = 2131362692;
    public static int modeClose = 2131362700;
    public static int modeContainer = 2131362701;
    public static int modeGroup = 2131362702;
    public static int modeTitle = 2131362703;
    public static int module1Title = 2131362704;
    public static int module2Title = 2131362705;
    public static int moduleSelectAdvanced = 2131362706;
    public static int moduleSelectColor = 2131362707;
    public static int moduleSelectReference = 2131362708;
    public static int moduleSelectRoom = 2131362709;
    public static int moduleSelectStyle = 2131362710;
    public static int name = 2131362746;
    public static int normalBtn = 2131362775;
    public static int normalWelcome = 2131362776;
    public static int not_now = 2131362778;
    public static int noticeLine = 2131362779;
    public static int notification = 2131362780;
    public static int operationRv = 2131362811;
    public static int originGroup = 2131362812;
    public static int originImage = 2131362813;
    public static int original_img = 2131362814;
    public static int overlay_root_layout = 2131362818;
    /**
     * page1Layout, page2Layout and page3Layout are consecutive, from 2131362836 to 2131362838.
     * Page p in 1..3 is page1Layout + p - 1 while the three fields stay unmodified.
     */
    public static int page1Layout = 2131362836;
    public static int page2Layout = 2131362837;
    public static int page3Layout = 2131362838;
    public static int pbDeregister = 2131362847;
    public static int pbLogout = 2131362848;
    public static int photoCl = 2131362854;
    public static int photoGroup = 2131362855;
    public static int photoIcon = 2131362856;
    public static int photoRv = 2131362857;
    public static int photoTitle = 2131362858;
    public static int photo_img = 2131362859;
    public static int plan_10 = 2131362861;
    public static int plan_20 = 2131362862;
    /**
     * The plan fields are listed as plan_10, plan_20, plan_5 with rising values 2131362861,
     * 2131362862 and 2131362863. Sorting the three by value therefore yields the order 10, 20, 5,
     * not the numeric order of their suffixes.
     */
    public static int plan_5 = 2131362863;
    public static int player_view = 2131362864;
    public static int priceContainer = 2131362872;
    public static int privacy = 2131362873;
    public static int privacyAgreement = 2131362874;
    public static int privacy_policy = 2131362875;
    public static int privacy_settings = 2131362876;
    public static int proCl = 2131362877;
    /**
     * progressBar (2131362879), progress_bar (2131362881), progress_loading (2131362884) and
     * progressbar (2131362885) are four distinct values. The three spellings of progress bar
     * differ only in case and underscores, so a typo among them still compiles.
     */
    public static int progressBar = 2131362879;
    public static int progressLayout = 2131362880;
    public static int progress_bar = 2131362881;
    public static int progress_loading = 2131362884;
    public static int progressbar = 2131362885;
    public static int rate = 2131362903;
    public static int rateUsProgress = 2131362904;
    public static int rateUsView = 2131362905;
    public static int rateView = 2131362906;
    /**
     * recyclerView (2131362914) and recycler_view (2131362916) are separate fields.
     * recycler_choose, at 2131362915, sits between them, so the two spellings are not neighbours.
     */
    public static int recyclerView = 2131362914;
    public static int recycler_choose = 2131362915;
    public static int recycler_view = 2131362916;
    public static int regenerate = 2131362917;
    public static int regenerateCl = 2131362918;
    public static int removeSwitch = 2131362919;
    public static int replace = 2131362920;
    public static int restore = 2131362924;
    public static int result_cl = 2131362925;
    public static int result_img = 2131362926;
    /**
     * right_icon1 and right_icon2 are adjacent at 2131362935 and 2131362936. right_icon1 + 1
     * yields right_icon2 only while neither field has been reassigned.
     */
    public static int right_icon1 = 2131362935;
    public static int right_icon2 = 2131362936;
    public static int rl_content = 2131362939;
    public static int rl_language = 2131362940;
    public static int rl_select = 2131362941;
    public static int room = 2131362943;
    public static int roomLayout = 2131362944;
    public static int roomModule = 2131362945;
    public static int room_tv = 2131362946;
    public static int room_value_tv = 2131362947;
    public static int root = 2131362948;
    public static int root_container = 2131362951;
    public static int rv = 2131362958;
    public static int rvCategory = 2131362959;
    public static int rvQuestion = 2131362960;
    public static int rvWebSearch = 2131362961;
    public static int rv_add_photo = 2131362962;
    public static int rv_chat_list = 2131362963;
    /**
     * scrollView (2131362972) and scroll_view (2131362973) differ by one in value and only by case
     * and an underscore in name. Using one for the other compiles and selects the neighbouring
     * entry.
     */
    public static int scrollView = 2131362972;
    public static int scroll_view = 2131362973;
    public static int seeAllTitle = 2131362985;
    public static int see_all_tv = 2131362986;
    public static int segment_control = 2131362987;
    public static int select_color_rv = 2131362989;
    public static int selected_view = 2131362992;
    public static int share = 2131362994;
    public static int sliderBrushSize = 2131363007;
    public static int space = 2131363015;
    public static int spaceTypeTv = 2131363016;
    public static int splash_view = 2131363024;
    public static int star_view = 2131363035;
    public static int stepCl = 2131363045;
    public static int stepLabel = 2131363046;
    public static int stepLayout = 2131363047;
    public static int stroke = 2131363050;
    public static int styleContent = 2131363051;
    public static int styleLayout = 2131363052;
    public static int styleReferenceExample = 2131363053;
    public static int style_name = 2131363054;
    public static int subRv = 2131363055;
    public static int sub_btn_try = 2131363056;
    public static int sub_check_iv = 2131363057;
    /**
     * sub_check_iv and sub_check_iv1 to sub_check_iv3 are consecutive, from 2131363057 to
     * 2131363060. sub_check_iv + k gives sub_check_ivk for k in 1..3: for k = 2 that is
     * 2131363059. With k = 0 it gives the unsuffixed field itself.
     */
    public static int sub_check_iv1 = 2131363058;
    public static int sub_check_iv2 = 2131363059;
    public static int sub_check_iv3 = 2131363060;
    public static int sub_entry_layout = 2131363061;
    public static int sub_lifetime_feature = 2131363062;
    public static int sub_lifetime_img = 2131363063;
    public static int sub_only_Tv = 2131363064;
    public static int sub_try_card = 2131363065;
    public static int sub_week_feature = 2131363066;
    public static int sub_week_one = 2131363067;
    public static int sub_week_tv = 2131363068;
    public static int sub_year_feature = 2131363069;
    public static int sub_year_one = 2131363070;
    public static int sub_year_tv = 2131363071;
    /**
     * tab_assistants, tab_home, tab_mine and tab_tools are consecutive, from 2131363079 to
     * 2131363082, in alphabetical order. Their iv_ and tv_ counterparts do not share that stride:
     * tab_home minus tab_assistants is 1, but iv_home minus iv_assistants is 29. Pairing a tab
     * with its icon or label therefore needs explicit mapping, not a common offset.
     */
    public static int tab_assistants = 2131363079;
    public static int tab_home = 2131363080;
    public static int tab_mine = 2131363081;
    public static int tab_tools = 2131363082;
    public static int table_layout = 2131363083;
    public static int text_view = 2131363110;
    public static int tiktok = 2131363118;
    public static int timer_layout = 2131363120;
    public static int title = 2131363121;
    public static int titleView = 2131363123;
    public static int title_line = 2131363126;
    public static int tl_top = 2131363128;
    public static int tmp_tv = 2131363129;
    public static int token_tv = 2131363131;
    public static int toolbar = 2131363132;
    public static int topArea = 2131363134;
    public static int topRv = 2131363136;
    public static int topView = 2131363138;
    public static int top_line = 2131363140;
    public static int transformations = 2131363143;
    public static int tryLayout = 2131363155;
    public static int try_again = 2131363156;
    public static int try_again_tv = 2131363157;
    public static int try_this = 2131363158;
    public static int try_with_another_photo_tv = 2131363159;
    public static int tvAllFeatures = 2131363161;
    public static int tvAppStoreBtnContent = 2131363162;
    public static int tvAppStoreBtnTitle = 2131363163;
    public static int tvAssistantDesc = 2131363164;
    public static int tvAutoRenewable = 2131363165;
    public static int tvBad = 2131363166;
    public static int tvBadExample2Hint = 2131363167;
    public static int tvBrushSizeLabel = 2131363168;
    public static int tvBrushSizeNum = 2131363169;
    public static int tvBtn = 2131363170;
    public static int tvButton = 2131363171;
    public static int tvCamera = 2131363172;
    public static int tvCancel = 2131363173;
    public static int tvCharCount = 2131363174;
    public static int tvChat = 2131363175;
    public static int tvChooseColor = 2131363177;
    public static int tvColorValue = 2131363178;
    public static int tvConfirm = 2131363179;
    public static int tvContent = 2131363180;
    public static int tvContinue = 2131363181;
    public static int tvCopy = 2131363182;
    public static int tvCount = 2131363183;
    public static int tvCustomStyle = 2131363184;
    public static int tvDelete = 2131363185;
    public static int tvDeregister = 2131363186;
    public static int tvDes = 2131363187;
    public static int tvDesc = 2131363188;
    public static int tvDiscountNum = 2131363189;
    public static int tvDiscountYearPrice = 2131363190;
    public static int tvEdit = 2131363191;
    public static int tvEmoji = 2131363192;
    public static int tvEnable = 2131363193;
    public static int tvExterior = 2131363194;
    public static int tvFailed = 2131363195;
    public static int tvForgetPwd = 2131363196;
    public static int tvGood = 2131363197;
    public static int tvGotIt = 2131363198;
    public static int tvHelpGrow = 2131363199;
    public static int tvHint = 2131363200;
    public static int tvInterior = 2131363201;
    public static int tvLifetime = 2131363202;
    public static int tvLoginSubtitle = 2131363203;
    public static int tvLogout = 2131363204;
    /**
     * The timer digit fields come in tens-then-units pairs one apart. tvMillisecondTens and
     * tvMillisecondUnits are 2131363205 and 2131363206, tvMinuteTens and tvMinuteUnits are
     * 2131363208 and 2131363209, and tvSecondTens and tvSecondUnits are 2131363228 and 2131363229.
     * The units field of each pair is its tens field + 1.
     */
    public static int tvMillisecondTens = 2131363205;
    public static int tvMillisecondUnits = 2131363206;
    public static int tvMinute = 2131363207;
    public static int tvMinuteTens = 2131363208;
    public static int tvMinuteUnits = 2131363209;
    public static int tvMode = 2131363210;
    public static int tvName = 2131363211;
    public static int tvNewContent = 2131363212;
    public static int tvOff = 2131363213;
    public static int tvOriginalYearPrice = 2131363214;
    /**
     * tvOverlayMinutes (2131363215) and tvOverlaySeconds (2131363216) are adjacent fields. They
     * are separate from tvMinute (2131363207) and tvSecond (2131363227), which lie outside this
     * pair.
     */
    public static int tvOverlayMinutes = 2131363215;
    public static int tvOverlaySeconds = 2131363216;
    public static int tvPhoto = 2131363217;
    public static int tvPreservation = 2131363218;
    public static int tvPreservationDes = 2131363219;
    public static int tvRateUs = 2131363220;
    public static int tvRegenerate = 2131363221;
    public static int tvRenovation = 2131363222;
    public static int tvRenovationDes = 2131363223;
    public static int tvRoom = 2131363224;
    public static int tvSampleLabel = 2131363225;
    public static int tvScan = 2131363226;
    public static int tvSecond = 2131363227;
    public static int tvSecondTens = 2131363228;
    public static int tvSecondUnits = 2131363229;
    public static int tvSources = 2131363230;
    /**
     * tvStep1, tvStep1Des, tvStep2 and tvStep2Des run from 2131363231 to 2131363234. Because each
     * Des entry sits between two step titles, tvStep2 minus tvStep1 is 2, not 1.
     */
    public static int tvStep1 = 2131363231;
    public static int tvStep1Des = 2131363232;
    public static int tvStep2 = 2131363233;
    public static int tvStep2Des = 2131363234;
    public static int tvStyleModuleTitle = 2131363235;
    public static int tvSubtitle = 2131363236;
    public static int tvSuggestions = 2131363237;
    public static int tvSwitchLabel = 2131363238;
    public static int tvThinkingStatus = 2131363239;
    public static int tvTips = 2131363240;
    /**
     * tvTitle (2131363241), tv_title (2131363316), title (2131363121) and titleView (2131363123)
     * are four unrelated values. Each name must be used exactly as written.
     */
    public static int tvTitle = 2131363241;
    public static int tvUnlimited = 2131363242;
    public static int tvUnlock = 2131363243;
    public static int tvUrl = 2131363244;
    public static int tvUserMail = 2131363245;
    public static int tvWebBtnContent = 2131363246;
    public static int tvWebBtnTitle = 2131363247;
    public static int tvWebSearchStatus = 2131363248;
    public static int tvWeek = 2131363249;
    public static int tvYear = 2131363250;
    /**
     * The tv_10_ group has four fields (badge, chats, count, price), while the tv_20_ and tv_5_
     * groups have three each (chats, count, price). Within a group, chats, count and price step by
     * one. tv_20_chats minus tv_10_chats is 3, and tv_5_chats minus tv_20_chats is also 3. Only
     * tv_10_ carries a badge field, so the 20 and 5 groups have nothing at that position.
     */
    public static int tv_10_badge = 2131363251;
    public static int tv_10_chats = 2131363252;
    public static int tv_10_count = 2131363253;
    public static int tv_10_price = 2131363254;
    public static int tv_20_chats = 2131363255;
    public static int tv_20_count = 2131363256;
    public static int tv_20_price = 2131363257;
    public static int tv_5_chats = 2131363258;
    public static int tv_5_count = 2131363259;
    public static int tv_5_price = 2131363260;
    /**
     * tv__hint, with a double underscore, holds 2131363261. It is distinct from tv_hint
     * (2131363289) and tvHint (2131363200), so dropping one underscore switches to a different
     * field without a compile error.
     */
    public static int tv__hint = 2131363261;
    public static int tv_allow = 2131363262;
    public static int tv_answer = 2131363263;
    public static int tv_assistant_desc = 2131363264;
    public static int tv_assistants = 2131363265;
    public static int tv_cancel = 2131363267;
    public static int tv_category = 2131363268;
    public static int tv_chat = 2131363269;
    public static int tv_chinese = 2131363270;
    public static int tv_content = 2131363271;
    /**
     * tv_content and tv_content1 to tv_content3 are consecutive, from 2131363271 to 2131363274.
     * tv_content + k gives tv_contentk for k in 1..3 while the fields are unmodified.
     */
    public static int tv_content1 = 2131363272;
    public static int tv_content2 = 2131363273;
    public static int tv_content3 = 2131363274;
    public static int tv_counter = 2131363275;
    public static int tv_des1 = 2131363279;
    public static int tv_detail_error = 2131363280;
    public static int tv_email = 2131363282;
    public static int tv_email_error = 2131363283;
    public static int tv_empty_hint = 2131363284;
    public static int tv_ensure = 2131363285;
    public static int tv_error = 2131363286;
    public static int tv_generating = 2131363288;
    public static int tv_hint = 2131363289;
    public static int tv_history_select_all = 2131363290;
    public static int tv_home = 2131363291;
    public static int tv_initial_description = 2131363292;
    public static int tv_japanese = 2131363293;
    public static int tv_language = 2131363294;
    public static int tv_languages = 2131363295;
    public static int tv_latin = 2131363296;
    public static int tv_limit = 2131363297;
    public static int tv_mine = 2131363299;
    public static int tv_notification_banner = 2131363300;
    public static int tv_ok = 2131363301;
    public static int tv_question = 2131363302;
    public static int tv_recognize = 2131363303;
    public static int tv_record = 2131363304;
    public static int tv_refresh = 2131363305;
    public static int tv_regenerate = 2131363306;
    public static int tv_renew = 2131363307;
    public static int tv_right = 2131363308;
    public static int tv_select = 2131363309;
    public static int tv_speed_up = 2131363311;
    public static int tv_star = 2131363312;
    public static int tv_sub_auto_cancel = 2131363313;
    public static int tv_submit = 2131363314;
    public static int tv_temp = 2131363315;
    public static int tv_title = 2131363316;
    public static int tv_tools = 2131363317;
    public static int tv_try_again = 2131363319;
    public static int tv_user_id = 2131363320;
    public static int unlimited = 2131363325;
    public static int upScanImageView = 2131363327;
    public static int upgradeCard = 2131363328;
    public static int upgrade_now = 2131363329;
    public static int upgrade_tv = 2131363330;
    public static int userInfoLine = 2131363332;
    public static int user_agreement = 2131363333;
    public static int vBtn = 2131363334;
    public static int vPhotoAreaBg = 2131363335;
    public static int version = 2131363336;
    public static int videoMask = 2131363339;
    public static int videoView = 2131363340;
    /**
     * view1 to view3 are consecutive, from 2131363343 to 2131363345. view_hint follows at
     * 2131363347, leaving 2131363346 unassigned to any field here.
     */
    public static int view1 = 2131363343;
    public static int view2 = 2131363344;
    public static int view3 = 2131363345;
    public static int view_hint = 2131363347;
    public static int voiceLoading = 2131363358;
    public static int vp_content = 2131363359;
    public static int wall = 2131363360;
    public static int watermark = 2131363361;
    public static int webView = 2131363362;
    public static int week_category = 2131363363;
    public static int welcomePolicy = 2131363364;
    public static int welcome_lav = 2131363365;
    public static int welcome_layout = 2131363366;
    /**
     * The last and highest value in the table. week_category is 2131363363 and lifetime_category
     * is 2131362605, so the three category fields share no common stride: year minus week is 17,
     * and week minus lifetime is 758.
     */
    public static int year_category = 2131363380;
}
