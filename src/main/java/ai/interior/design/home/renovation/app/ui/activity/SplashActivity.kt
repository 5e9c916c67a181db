/*
 * Startup screen that prepares stored state, then either forwards notification launches straight
 * to MainActivity or runs a 3-second progress countdown while the ad SDK initializes and an ad
 * loads. chooseStartPage reads MMKV flags to pick the DDL guide, the normal guide, or MainActivity
 * directly. Guide pages are shown one at a time by showGuidePage, which calls itself on each next
 * tap and, past the last page, shows a rate-us view or opens MainActivity. Every view accessor
 * casts binding to LoadingStateBinding, so createBinding must keep returning that type. The
 * lifecycle callbacks pause and resume whichever of the countdown animator, the welcome video or a
 * Lottie view is visible.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.actions.AgentPointsStore
import app.actions.CoordinatorBehaviorBase
import app.actions.CoroutineScopeHolder
import app.actions.VipPurchaseVerifier
import ads.PendingAdInit
import ai.interior.design.home.renovation.app.model.PendingPurchase
import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.PushType
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.customview.PolicyAgreementTextView
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.GuideConfig
import app.ui.callbacks.GuideType
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.SplashAction
import app.ui.callbacks.SplashAnimatorListener
import app.ui.callbacks.SplashCompletionListener
import app.ui.callbacks.SplashRateClickHandler
import app.chat.ChatHistoryViewModel
import com.airbnb.lottie.LottieAnimationView
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import app.consent.InitState
import app.consent.AdSdkInitializer
import app.binding.EmptyStateBinding
import app.binding.LoadingStateBinding
import app.ui3.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.loader.AdLoader
import mediation.AdManager
import mediation.AdNetwork
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.MiscRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import app.upload.migrateImageHistory
import app.ui4.ViewUtils

class SplashActivity : BaseOverlayActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val INITIAL_STEP = 0

        /**
         * The DDL flag is checked before the normal welcome flag, so it wins when both are set. If
         * neither is set, MainActivity opens with the stored first-open flag as fromNewUser. A
         * finishing activity returns at once, so no views are touched and no activity is started
         * after finish.
         */
        @JvmStatic
        fun chooseStartPage(activity: SplashActivity) {
            if (activity.isFinishing) return
            when {
                com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("pref_should_show_ddl_welcome", false) -> {
                    // Christmas DDL welcome pages
                    activity.showDdlWelcome()
                }

                com.tencent.mmkv.MMKV.defaultMMKV()
                    .decodeBool("pref_should_show_welcome", false) -> {
                    // Normal welcome pages
                    val video = activity.getVideoView()
                    // The normal guide rounds the video with a 36dp radius, while showDdlWelcome
                    // uses 16dp.
                    ViewUtils.setRoundedOutline(AppUtils.dpToPx(36), video)
                    activity.showGuides(activity.normalGuidePages, false)
                }

                else -> {
                    activity.openMainActivity(
                        com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("pref_is_first_open", false)
                    )
                }
            }
        }

        /**
         * Only the flag for the guide that just finished is cleared, so the other guide type can
         * still show on a later launch.
         */
        @JvmStatic
        fun clearWelcomeFlag(normalGuide: Boolean) {
            if (normalGuide) {
                MMKV.defaultMMKV().encode("pref_should_show_welcome", false)
                return
            }
            MMKV.defaultMMKV().encode("pref_should_show_ddl_welcome", false)
        }

        /**
         * Renders page index of list. The next handler stores index + 1 in pageRef and calls this
         * method again, so pages advance one tap at a time. For the three normal pages, tapping
         * next on the third gives index 3, which equals size and takes the end branch.
         */
        @JvmStatic
        fun showGuidePage(
            list: List<GuideConfig>,
            activity: SplashActivity,
            ddl: Boolean,
            pageRef: Ref.IntRef,
            index: Int
        ) {
            if (index >= list.size) {
                val binding = activity.binding as LoadingStateBinding
                // Whether the finished guide was the normal one is read from the normalWelcome
                // visibility, which the page branch below set from ddl.
                val isNormalGuide = binding.welcomeLayout.normalWelcome.getVisibility() == View.VISIBLE
                // A nonzero "rate_guide_show" value shows the rate-us view instead of leaving. The
                // welcome flag is not cleared on this path. The next and close buttons get
                // SplashRateClickHandler with isNormalGuide and 0 or 1 respectively.
                if (ViewUtils.getInstance2().getLong("rate_guide_show").toInt() != 0) {
                    binding.welcomeLayout.root.setVisibility(View.GONE)
                    com.facebook.appevents.c.j("rate_guide_page_show")
                    binding.rateUsView.setVisibility(View.VISIBLE)
                    binding.tvHelpGrow.setText("\u2764\ufe0f" + activity.getString(StringIds.help_us_grow))
                    activity.getSplashLottieView().playAnimation()
                    binding.ivRateClose.setColorFilter(ContextCompat.getColor(activity, ColorRes.grey_00))
                    ViewUtils.setClickHandler(binding.ivNext, SplashRateClickHandler(activity, isNormalGuide, 0))
                    ViewUtils.setClickHandler(binding.ivRateClose, SplashRateClickHandler(activity, isNormalGuide, 1))
                    return
                }
                // The flag is cleared before opening MainActivity, so the same guide does not run
                // again on the next launch.
                clearWelcomeFlag(isNormalGuide)
                activity.openMainActivity(true)
                return
            }
            val page = list[index]
            // eventShow runs every time a page is shown, so revisiting a page logs it again.
            page.eventShow?.invoke()
            val welcome = activity.getWelcomeLayoutBinding()
            // Both the DDL and the normal title and button are toggled, so only the chosen variant
            // is ever visible.
            welcome.ddlWelcome.setVisibility(if (ddl) View.VISIBLE else View.GONE)
            welcome.ddlBtn.setVisibility(if (ddl) View.VISIBLE else View.GONE)
            welcome.normalWelcome.setVisibility(if (!ddl) View.VISIBLE else View.GONE)
            welcome.normalBtn.setVisibility(if (!ddl) View.VISIBLE else View.GONE)
            // The arrow image is mirrored in right-to-left layouts so it points forward.
            if (AppUtils.isRtlLayout(activity)) {
                welcome.ivArrow.setScaleX(-1.0f)
            }
            activity.getWelcomeLayoutBinding().welcomePolicy.setVisibility(if (page.showPrivacy) View.VISIBLE else View.GONE)
            val titleLayout = activity.getWelcomeLayoutBinding()
            (if (ddl) titleLayout.ddlWelcome else titleLayout.normalWelcome).setText(page.titleRes)
            // Lottie pages hide the video with INVISIBLE, which keeps its layout space. Video
            // pages set the Lottie view to GONE.
            if (page.useLottie) {
                activity.getWelcomeLottieView().setVisibility(View.VISIBLE)
                activity.getVideoView().setVisibility(View.INVISIBLE)
                activity.getWelcomeLottieView().playAnimation()
            } else {
                activity.getWelcomeLottieView().setVisibility(View.GONE)
                activity.getVideoView().setVisibility(View.VISIBLE)
                val video = page.videoRes
                // With a null videoRes the video view is made visible but no new clip is loaded or
                // started.
                if (video != null) {
                    val videoRes = video.toInt()
                    // The previous page's clip is stopped before the new android.resource path,
                    // built from the package name and raw resource id, is set and started.
                    activity.getVideoView().stopPlayback()
                    val path = "android.resource://" + activity.getPackageName() + "/" + videoRes
                    activity.getVideoView().setVideoPath(path)
                    activity.getVideoView().setOnCompletionListener(SplashCompletionListener(activity))
                    activity.getVideoView().start()
                }
            }
            val buttonLayout = activity.getWelcomeLayoutBinding()
            val nextButton: View = if (ddl) buttonLayout.ddlBtn else buttonLayout.ivArrow
            // The handler captures this page, so its eventClick is logged before moving on to the
            // next page.
            ViewUtils.setClickHandler(nextButton) {
                page.eventClick?.invoke()
                pageRef.element = index + 1
                showGuidePage(list, activity, ddl, pageRef, pageRef.element)
            }
        }

        /**
         * Logs the call, returns quietly on a null intent, and otherwise starts the intent from
         * the given context.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Used only to insert a saved temporary chat message in setupViews.
     */
    val viewModel: ChatHistoryViewModel by viewModels()

    /**
     * Playback position in milliseconds, saved in onPause and sought back to in onResume.
     */
    var savedVideoPosition = 0
    /**
     * Three normal pages, and the first has no video resource.
     */
    val normalGuidePages = listOf(
        GuideConfig(GuideType.NORMAL_GUIDE, StringIds.welcome1_title, null, eventShow = { com.facebook.appevents.c.j("interior_guide_page_show") }, eventClick = { com.facebook.appevents.c.j("interior_guide_continue_click") }),
        GuideConfig(GuideType.NORMAL_GUIDE, StringIds.welcome2_title, MiscRes.replace, eventShow = { com.facebook.appevents.c.j("replace_guide_page_show") }, eventClick = { com.facebook.appevents.c.j("replace_guide_continue_click") }),
        GuideConfig(GuideType.NORMAL_GUIDE, StringIds.welcome3_title, MiscRes.guide_exterior, eventShow = { com.facebook.appevents.c.j("exterior_guide_page_show") }, eventClick = { com.facebook.appevents.c.j("exterior_guide_continue_click") })
    )
    /**
     * Two DDL pages, both with video resources.
     */
    val ddlGuidePages = listOf(
    GuideConfig(GuideType.DDL_CHRISTMAS, StringIds.welcome1_title, MiscRes.replace, eventShow = { com.facebook.appevents.c.j("guide_christmas1_ddl_page_show") }, eventClick = { com.facebook.appevents.c.j("guide_christmas1_ddl_page_click") }),
    GuideConfig(GuideType.DDL_CHRISTMAS, StringIds.welcome3_title, MiscRes.guide_exterior, eventShow = { com.facebook.appevents.c.j("guide_christmas2_ddl_page_show") }, eventClick = { com.facebook.appevents.c.j("guide_christmas2_ddl_page_click") })
    )

    /**
     * Looks up every required view in order. missingId always holds the id being searched, so when
     * a lookup fails, return@bind leaves the block and the exception names that id. Because run is
     * inline, the return inside the inner block returns from createBinding itself.
     */
    override fun createBinding(): ViewBinding {
        val view = getLayoutInflater().inflate(LayoutRes.activity_splash, null, false)
        var missingId = ViewIds.checkBox
        run bind@{
            // Some views are only checked for presence and are not passed into the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@bind
            missingId = ViewIds.ivArrow
            val ivArrow = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = ViewIds.ivNext
            val ivNext = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = ViewIds.ivRateBg
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@bind
            missingId = ViewIds.ivRateClose
            val ivRateClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = ViewIds.lav
            val lav = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = ViewIds.logo_img
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@bind
            missingId = ViewIds.privacyAgreement
            if (ViewBindings.findChildViewById<PolicyAgreementTextView>(view, missingId) == null) return@bind
            missingId = ViewIds.progressBar
            if (ViewBindings.findChildViewById<ProgressBar>(view, missingId) == null) return@bind
            missingId = ViewIds.rateUsProgress
            val rateUsProgress = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind
            missingId = ViewIds.rateUsView
            val rateUsView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = ViewIds.splash_view
            val splashView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = ViewIds.tvHelpGrow
            val tvHelpGrow = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = ViewIds.tvRateUs
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@bind
            missingId = ViewIds.welcome_layout
            val welcomeView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            // Views inside welcome_layout are searched under welcomeView and tracked in their own
            // missingWelcomeId, so a failure there names the inner id.
            var missingWelcomeId = ViewIds.btnCl
            run welcome@{
                if (ViewBindings.findChildViewById<ConstraintLayout>(welcomeView, missingWelcomeId) == null) return@welcome
                missingWelcomeId = ViewIds.ddlBtn
                val ddlBtn = ViewBindings.findChildViewById<TextView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.ddlWelcome
                val ddlWelcome = ViewBindings.findChildViewById<TextView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.ivArrow
                val welcomeArrow = ViewBindings.findChildViewById<ImageView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.normalBtn
                val normalBtn = ViewBindings.findChildViewById<ConstraintLayout>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.normalWelcome
                val normalWelcome = ViewBindings.findChildViewById<TextView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.videoView
                val videoView = ViewBindings.findChildViewById<VideoView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.welcome_lav
                val welcomeLav = ViewBindings.findChildViewById<LottieAnimationView>(welcomeView, missingWelcomeId) ?: return@welcome
                missingWelcomeId = ViewIds.welcomePolicy
                val welcomePolicy = ViewBindings.findChildViewById<PolicyAgreementTextView>(welcomeView, missingWelcomeId) ?: return@welcome
                val welcomeLayout = EmptyStateBinding(
                    welcomeView as ConstraintLayout, ddlBtn, ddlWelcome, welcomeArrow, normalBtn,
                    normalWelcome, videoView, welcomeLav, welcomePolicy
                )
                return LoadingStateBinding(
                    view as ConstraintLayout, ivArrow, ivNext, ivRateClose, lav, rateUsProgress,
                    rateUsView, splashView, tvHelpGrow, welcomeLayout
                )
            }
            // Reached only when a lookup inside the welcome layout failed.
            val resourceName = welcomeView.getResources().getResourceName(missingWelcomeId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when a lookup in the outer layout failed.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Content is laid out behind the status bar, which is then made transparent.
        getWindow().getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        ViewUtils.setImmersiveMode(this, false)
        getWindow().setStatusBarColor(Color.TRANSPARENT)

        val mmkv = MMKV.defaultMMKV()

        // 修复老版本 history image 的 file path
        if (mmkv.decodeBool("pref_need_modify_history_file_path", true)) {
            mmkv.encode("pref_need_modify_history_file_path", false)
            HistoryCacheManager.scope.launch {
                migrateImageHistory(this@SplashActivity)
            }
        }


        // 初始化用户状态
        if (!mmkv.decodeBool("pref_has_record_first_Open", false)) {
            mmkv.encode("pref_has_record_first_Open", true)
            mmkv.encode("pref_is_first_open", true)

        } else {
            if (MMKV.defaultMMKV().decodeBool("pref_is_first_open", false)) {
                mmkv.encode("pref_is_first_open", false)
            }
        }

        HistoryCacheManager.startRefresh()
        AgentPointsStore.refreshPoints()

        // 尝试验证未完成的积分购买订单
        val orders: List<PendingPurchase> = try {
            val raw = MMKV.defaultMMKV().decodeString("pending_agent_points_purchase", null)
            if (raw != null) {
                val jsonType = CoordinatorBehaviorBase().type
                ApiClients.gson.fromJson<List<PendingPurchase>>(raw, jsonType) ?: emptyList()
            } else emptyList()
        } catch (ex: Exception) { ex.printStackTrace(); emptyList() }
        if (orders.isNotEmpty()) {
            // The previous restore job is cancelled first, so only one restore runs from this
            // holder at a time.
            CoroutineScopeHolder.activeJob?.cancel()
            CoroutineScopeHolder.activeJob = CoroutineScopeHolder.appScope.launch {
                VipPurchaseVerifier(orders.map { it.product_id }).restorePending()
            }
        }
        // Navigation starts before the temp chat restore, so the early return below never skips
        // it.
        navigateNext()

        if (ChatMessageEntity.isHaveTempData()) {
            val tempData = try {
                ChatMessageEntity.getTempData()
            } catch (th: Throwable) {
                // If reading the temp message throws, the stored temp data is removed so the same
                // failure does not repeat on the next launch.
                ChatMessageEntity.removeTempData()
                null
            }
            // This return leaves setupViews.
            tempData ?: return

            viewModel.viewModelScope.launch {
                viewModel.chatDao.insertMessage(
                    tempData
                )
            }
        } else if (ChatMessageEntity.isHaveTempPic()) {
            // Reached only when there is no temp message but a temp picture exists. The picture is
            // removed on the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
               ChatMessageEntity.removeTempPic()
            }
        }
    }

    /**
     * Runs a 0 to 100 animator over 3000 ms with SplashAnimatorListener attached. The SplashAction
     * built from the launch time and INITIAL_STEP runs at once if the ad SDK is initialized.
     * Otherwise it is stored in PendingAdInit.pendingAction instead.
     */
    private fun startCountdownAndNavigate() {
        val launchTime = SystemClock.elapsedRealtime()

        // Any earlier animator is cancelled, so re-entry through onNewIntent does not leave two
        // countdowns running.
        progressAnimator?.cancel()

        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000 // 3 seconds countdown
            addListener(
    SplashAnimatorListener(this@SplashActivity)
            )
            start()
        }
        progressAnimator = animator
        val navigationAction = SplashAction(this, launchTime, INITIAL_STEP)
        if (AdSdkInitializer.initState == InitState.INITIALIZED) {
            navigationAction()
        } else {
            PendingAdInit.pendingAction = navigationAction
        }
        // The ad load starts whether or not the SDK is already initialized.
        AdManager.getInstance().loadAd(this, AdNetwork.MAX, MultiCallback(this, 14))

    }


    /**
     * Paused in onPause, resumed in onResume, and cancelled and cleared by cancelProgressAnimator.
     */
    var progressAnimator: ValueAnimator? = null

    fun cancelProgressAnimator() {
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /**
     * Hides the splash content, shows the welcome container and starts at page 0 with a fresh page
     * counter.
     */
    fun showGuides(pages: List<GuideConfig>, ddl: Boolean) {
        (binding as LoadingStateBinding).splashView.setVisibility(View.GONE)
        getWelcomeLayoutBinding().root.setVisibility(View.VISIBLE)
        showGuidePage(pages, this, ddl, Ref.IntRef(), 0)
    }


    /**
     * The DDL variant turns on immersive mode, uses a black background with white title text and
     * 16dp video corners, then runs the DDL pages.
     */
    fun showDdlWelcome() {
        ViewUtils.setImmersiveMode(this@SplashActivity, true)
        val video = getVideoView()
        ViewUtils.setRoundedOutline(AppUtils.dpToPx(16), video)

        getWelcomeLayoutBinding().root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ColorRes.black
            )
        )
        getWelcomeLayoutBinding().ddlWelcome.setTextColor(
            ContextCompat.getColor(
                this,
                ColorRes.white
            )
        )
        showGuides(ddlGuidePages, true)
    }

    fun getVideoView(): VideoView {
        return (binding as LoadingStateBinding).welcomeLayout.videoView
    }

    fun getWelcomeLayoutBinding(): EmptyStateBinding {
        return (binding as LoadingStateBinding).welcomeLayout
    }

    fun navigateNext() {
        // A notification_from of 0 or 1 sends the launch intent's contents on to MainActivity and
        // finishes, skipping the countdown and the ad load. The default of -1 when the extra is
        // absent takes the splash path.
        if (intent.getIntExtra("notification_from", -1) == 0 || intent.getIntExtra("notification_from", -1) == 1) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, Intent(this, MainActivity::class.java).apply {
                fillIn(getIntent(), Intent.FILL_IN_ACTION xor Intent.FILL_IN_DATA)
            })
            finish()
        } else {
            // The Christmas splash event is logged only when the stored DDL type equals
            // "christmasDesign". The general splash event is logged in every case.
            if (((MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: "").length > 0) && (MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: "").equals(
                    "christmasDesign"
                )
            ) {
                com.facebook.appevents.c.j("christmas_splash_page_show")
            }
            com.facebook.appevents.c.j("splash_page_show")
            startCountdownAndNavigate()

        }
    }

    fun getSplashLottieView(): LottieAnimationView {
        return (binding as LoadingStateBinding).lav
    }
    fun getWelcomeLottieView(): LottieAnimationView {
        return (binding as LoadingStateBinding).welcomeLayout.welcomeLav
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one, so navigateNext reads the new extras.
        setIntent(intent)
        navigateNext()
    }

    fun openMainActivity(fromNewUser: Boolean) {

        // When the app is not in the foreground the splash just finishes without starting
        // MainActivity. The !! throws if BaseApplication.instance is null.
        if (!BaseApplication.instance!!.isAppForeground) {
            finish()
            return
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("from_new_user", fromNewUser)
        }

        // Check and forward push data from splash
        getIntent().extras?.let { extras ->
            if (extras.getString("push_type") == PushType.PUSH_NEW.pushName) {
                intent.putExtra("notification_from", 0)
                intent.putExtra("toolType", extras.getString("toolType"))
                intent.putExtra("room_id", extras.getString("room_id"))
                intent.putExtra("style_id", extras.getString("style_id"))
            }
        }

    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The countdown is paused first. After that, at most one media view is paused: with the
        // welcome layout hidden, it is the splash Lottie. Otherwise the video is checked before
        // the welcome Lottie.
        progressAnimator?.pause()
        val welcomeLayout = getWelcomeLayoutBinding().root
        if (welcomeLayout.getVisibility() != View.VISIBLE) {
            // The splash Lottie is paused only while the rate-us view is showing.
            if ((binding as LoadingStateBinding).rateUsView.getVisibility() != View.VISIBLE) return
            // pause the animation
            val splashLottie = getSplashLottieView()
            splashLottie.pauseAnimation()
            return
        }
        if (getVideoView().getVisibility() == View.VISIBLE) {
            // The position is captured before pausing so onResume can seek back to it.
            savedVideoPosition = getVideoView().getCurrentPosition()
            getVideoView().pause()
            return
        }
        if (getWelcomeLottieView().getVisibility() == View.VISIBLE) {
            // pause the animation
            val welcomeLottie = getWelcomeLottieView()
            welcomeLottie.pauseAnimation()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static load listener on AdLoader so it no longer points at this destroyed
        // activity.
        AdLoader.loadListener = null
        cancelProgressAnimator()
        getVideoView().stopPlayback()
        getWelcomeLottieView().cancelAnimation()
        getSplashLottieView().cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause, resuming the same view that onPause would have paused.
        progressAnimator?.resume()
        val welcomeLayout = getWelcomeLayoutBinding().root
        if (welcomeLayout.getVisibility() != View.VISIBLE) {
            if ((binding as LoadingStateBinding).rateUsView.getVisibility() != View.VISIBLE) return
            getSplashLottieView().resumeAnimation()
            return
        }
        if (getVideoView().getVisibility() == View.VISIBLE) {
            // The video seeks to the saved position before starting again.
            getVideoView().seekTo(savedVideoPosition)
            getVideoView().start()
            return
        }
        if (getWelcomeLottieView().getVisibility() == View.VISIBLE) {
            getWelcomeLottieView().resumeAnimation()
        }

    }

    /**
     * Back presses are ignored, so the splash and guide pages cannot be left with the back button.
     */
    override fun onBackPressed() {}

}
