/*
 * Shows the subscription paywall. setupViews reads the launch extras and a stored MMKV value, then
 * picks one of two layouts: a looping video for "christmasDesign", or otherwise an auto-scrolling
 * animated banner. It fills the week, year and lifetime price cards from BillingManager, falling
 * back to ProductItem prices. Taps on the cards and buttons go to handler objects that receive
 * this activity, and the purchase controls also share one Token. purchase() maps the current
 * billingPeriod to a product and hands it to BillingManager.launchPurchase. The lifecycle methods
 * pause and resume the banner, the video player and the animator through the isActive flag.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.ui.adapter.AssetItem
import app.ui.adapter.BillingBannerAdapter
import ai.interior.design.home.renovation.app.constants.BillingPeriod
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.constants.isRisePriceCountry
import app.threading.AnalyticsHolder
import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import billing.BillingFlowListener
import billing.Token
import kotlin.jvm.internal.Ref
import billing.BillingManager
import app.ui.callbacks.AssistantChatListener
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.BillingLinkAction
import app.ui.callbacks.BillingPeriodClickListener
import app.ui.callbacks.BillingRunnable
import app.ui.callbacks.BillingViewAction
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.ContextWrapperHolder
import app.ui.callbacks.LabelRange
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.binding.HomeBinding
import java.text.DecimalFormat
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.MiscRes
import app.resources2.StringIds
import app.resources2.ViewIds
import billing2.ProductStore
import app.ui3.AppUtils
import app.ui4.ViewUtils

/**
 * setupViews and every later method reach views through binding, which createBinding builds from
 * the inflated layout.
 */
class BillingActivity : BaseOverlayActivity<HomeBinding>() {
    /**
     * Four back-to-back bands over a Long value with shared edges (0–5000, 5000–10000,
     * 10000–15000, and 15000 up to Long.MAX_VALUE), each paired with a string. Whether an edge
     * such as 5000 falls in the lower or the upper band is decided by LabelRange.
     */
    val priceTiers =
        listOf(
            LabelRange(0L, 5000L, StringIds.interior_design),
            LabelRange(5000L, 10000L, StringIds.porch_design),
            LabelRange(10000L, 15000L, StringIds.house_design),
            LabelRange(15000L, Long.MAX_VALUE, StringIds.garden_design),
        )

    /**
     * Route used for analytics. It equals the intent's SUBSCRIBE_ROUTE, or that route prefixed
     * with "christmas_" when the stored type is "christmasDesign".
     */
    var subscribeRoute: String? = null

    /**
     * Raw SUBSCRIBE_ROUTE extra as received, kept apart from the possibly prefixed subscribeRoute.
     */
    var intentSubscribeRoute: String? = null

    /**
     * Value of the "type" extra, -1 when absent; it is read only on the banner path, where it
     * chooses the first banner page.
     */
    var createType = -1

    @JvmField
    var billingPeriod = BillingPeriod.YEAR

    /**
     * Not created in setupViews; every lifecycle use first checks isInitialized, so a screen
     * without it does not throw.
     */
    lateinit var animatorSet: AnimatorSet

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var agentEntry: String? = null

    /**
     * Taken from the "need_post_eventbus" extra, true when the extra is absent.
     */
    var needPostEventBus = true

    /**
     * Set once in setupViews from the stored type; every branch that chooses layout, colors or
     * price text reads it.
     */
    var isChristmasDesign = false
    /**
     * Created only in Christmas mode and null otherwise, hence the ?. calls in onPause, onResume
     * and onDestroy.
     */
    var player: ExoPlayer? = null

    /**
     * False between onPause and onResume; updateBannerPlayback starts the banner when it is true
     * and stops it when it is false.
     */
    private var isActive = true

    var pendingPosition: Int? = null

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Animates each direct child of the layout back to normal size over 400 ms, undoing the
         * 1.2 scale that animateSelectedLayout gives the chosen card's children.
         */
        @JvmStatic
        fun resetChildScale(layout: ConstraintLayout) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val view = layout.getChildAt(i)
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(400)
                    .start()
            }
        }
    }

    /**
     * Looks up each required view by id. The when checks them in a fixed order, and the first
     * missing one makes it fall through to the throw below instead of returning a binding. A
     * HomeBinding is built only when every lookup found its view.
     */
    override fun createBinding(): HomeBinding {
        // Inflated with no parent and not attached, so the returned view is the layout root
        // itself, which is cast to ConstraintLayout for HomeBinding.
        val rootView = layoutInflater.inflate(LayoutRes.activity_billing, null, false)
        val bannerView = ViewBindings.findChildViewById<Banner<*, *>>(rootView, ViewIds.banner_view)
        val clPurchase = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.cl_purchase)
        val close = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.close)
        val feature = ViewBindings.findChildViewById<ScrollView>(rootView, ViewIds.feature)
        val featureGroup = ViewBindings.findChildViewById<Group>(rootView, ViewIds.featureGroup)
        val functionName = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.function_name)
        val guideline = ViewBindings.findChildViewById<Guideline>(rootView, ViewIds.guideline)
        val halfAngleBg = ViewBindings.findChildViewById<View>(rootView, ViewIds.half_angle_bg)
        val indicator = ViewBindings.findChildViewById<RectangleIndicator>(rootView, ViewIds.indicator)
        val lifetimeCategory = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.lifetime_category)
        val lifetimePriceTv = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.lifetime_price_tv)
        val lightIv = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.light_iv)
        val loading = ViewBindings.findChildViewById<ProgressBar>(rootView, ViewIds.loading)
        val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.loading_layout)
        val playerView = ViewBindings.findChildViewById<PlayerView>(rootView, ViewIds.player_view)
        val privacyPolicy = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.privacy_policy)
        val restore = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.restore)
        val subBtnTry = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_btn_try)
        val subCheckIv = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.sub_check_iv)
        val subCheckIv1 = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.sub_check_iv1)
        val subCheckIv2 = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.sub_check_iv2)
        val subCheckIv3 = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.sub_check_iv3)
        val subLifetimeFeature = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_lifetime_feature)
        val subLifetimeImg = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.sub_lifetime_img)
        val subOnlyTv = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_only_Tv)
        val subTryCard = ViewBindings.findChildViewById<CardView>(rootView, ViewIds.sub_try_card)
        val subWeekFeature = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_week_feature)
        val subWeekOne = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_week_one)
        val subWeekTv = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_week_tv)
        val subYearFeature = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_year_feature)
        val subYearOne = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_year_one)
        val subYearTv = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.sub_year_tv)
        val textView = ViewBindings.findChildViewById<View>(rootView, ViewIds.text_view)
        val topView = ViewBindings.findChildViewById<View>(rootView, ViewIds.topView)
        val tvAllFeatures = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvAllFeatures)
        val tvLifetime = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvLifetime)
        val tvNewContent = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvNewContent)
        val tvSubAutoCancel = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tv_sub_auto_cancel)
        val tvUnlimited = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvUnlimited)
        val tvUnlock = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvUnlock)
        val tvWeek = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvWeek)
        val tvYear = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvYear)
        val userAgreement = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.user_agreement)
        val videoMask = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.videoMask)
        val weekCategory = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.week_category)
        val yearCategory = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.year_category)

        val missingId =
            when {
                bannerView == null -> ViewIds.banner_view
                clPurchase == null -> ViewIds.cl_purchase
                close == null -> ViewIds.close
                feature == null -> ViewIds.feature
                featureGroup == null -> ViewIds.featureGroup
                functionName == null -> ViewIds.function_name
                guideline == null -> ViewIds.guideline
                halfAngleBg == null -> ViewIds.half_angle_bg
                indicator == null -> ViewIds.indicator
                lifetimeCategory == null -> ViewIds.lifetime_category
                lifetimePriceTv == null -> ViewIds.lifetime_price_tv
                lightIv == null -> ViewIds.light_iv
                loading == null -> ViewIds.loading
                loadingLayout == null -> ViewIds.loading_layout
                playerView == null -> ViewIds.player_view
                privacyPolicy == null -> ViewIds.privacy_policy
                restore == null -> ViewIds.restore
                subBtnTry == null -> ViewIds.sub_btn_try
                subCheckIv == null -> ViewIds.sub_check_iv
                subCheckIv1 == null -> ViewIds.sub_check_iv1
                subCheckIv2 == null -> ViewIds.sub_check_iv2
                subCheckIv3 == null -> ViewIds.sub_check_iv3
                subLifetimeFeature == null -> ViewIds.sub_lifetime_feature
                subLifetimeImg == null -> ViewIds.sub_lifetime_img
                subOnlyTv == null -> ViewIds.sub_only_Tv
                subTryCard == null -> ViewIds.sub_try_card
                subWeekFeature == null -> ViewIds.sub_week_feature
                subWeekOne == null -> ViewIds.sub_week_one
                subWeekTv == null -> ViewIds.sub_week_tv
                subYearFeature == null -> ViewIds.sub_year_feature
                subYearOne == null -> ViewIds.sub_year_one
                subYearTv == null -> ViewIds.sub_year_tv
                textView == null -> ViewIds.text_view
                topView == null -> ViewIds.topView
                tvAllFeatures == null -> ViewIds.tvAllFeatures
                tvLifetime == null -> ViewIds.tvLifetime
                tvNewContent == null -> ViewIds.tvNewContent
                tvSubAutoCancel == null -> ViewIds.tv_sub_auto_cancel
                tvUnlimited == null -> ViewIds.tvUnlimited
                tvUnlock == null -> ViewIds.tvUnlock
                tvWeek == null -> ViewIds.tvWeek
                tvYear == null -> ViewIds.tvYear
                userAgreement == null -> ViewIds.user_agreement
                videoMask == null -> ViewIds.videoMask
                weekCategory == null -> ViewIds.week_category
                yearCategory == null -> ViewIds.year_category
                else ->
                    return HomeBinding(
                        rootView as ConstraintLayout,
                        bannerView,
                        clPurchase,
                        close,
                        featureGroup,
                        functionName,
                        halfAngleBg,
                        indicator,
                        lifetimeCategory,
                        lifetimePriceTv,
                        lightIv,
                        loadingLayout,
                        playerView,
                        privacyPolicy,
                        restore,
                        subBtnTry,
                        subCheckIv,
                        subCheckIv1,
                        subCheckIv2,
                        subLifetimeFeature,
                        subLifetimeImg,
                        subOnlyTv,
                        subWeekFeature,
                        subWeekOne,
                        subWeekTv,
                        subYearFeature,
                        subYearOne,
                        subYearTv,
                        textView,
                        topView,
                        tvAllFeatures,
                        tvSubAutoCancel,
                        tvUnlimited,
                        tvUnlock,
                        userAgreement,
                        weekCategory,
                        yearCategory,
                    )
            }
        // Reached only from a when branch that found a null view; getResourceName turns that
        // numeric id into its resource name for the message.
        val missingResourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingResourceName")
    }

    /**
     * Order matters here. Extras and the stored type are read first because isChristmasDesign
     * steers every later view setup. The prices are filled next, and only then are ProductStore
     * registration and the click handlers set up.
     */
    override fun setupViews() {
        intentSubscribeRoute = intent.getStringExtra("SUBSCRIBE_ROUTE")
        agentEntry = intent.getStringExtra("AGENT_ENTRY")
        needPostEventBus = intent.getBooleanExtra("need_post_eventbus", true)
        // Empty string when the key is absent, so a missing value and an empty stored value both
        // mean "no type".
        val type = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: ""
        // Example: stored "christmasDesign" with route "home" gives "christmas_home"; any other
        // non-empty stored value, or none at all, leaves "home".
        subscribeRoute =
            if (type.length > 0) {
                if ((MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: "") == "christmasDesign") {
                    "christmas_" + intentSubscribeRoute
                } else {
                    intentSubscribeRoute
                }
            } else {
                intentSubscribeRoute
            }
        isChristmasDesign =
            (MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: "") == "christmasDesign"
        // Stays null when there is no route, so "show_sub_page" is logged with no parameters. The
        // same Bundle is later handed to the close handler.
        var eventParams: Bundle? = null
        if (subscribeRoute != null) {
            eventParams = Bundle().apply { putString("SUBSCRIBE_ROUTE", subscribeRoute) }
        }
        AnalyticsHolder.getAnalytics().logEvent("show_sub_page", eventParams)
        val decorView = window.decorView
        // Lets the layout draw under the status bar, which the next line makes transparent.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.setStatusBarColor(Color.TRANSPARENT)

        binding.apply {
            rootView.setBackgroundColor(
                ContextCompat.getColor(this@BillingActivity, if (isChristmasDesign) ColorRes.black else ColorRes.primary_color),
            )
            // The two modes are exclusive: Christmas shows the video and hides the banner,
            // indicator, background shape and group, and the other mode does the reverse.
            playerView.setVisibility(if (isChristmasDesign) View.VISIBLE else View.GONE)
            banner.setVisibility(if (isChristmasDesign) View.INVISIBLE else View.VISIBLE)
            halfAngleBg.setVisibility(if (isChristmasDesign) View.INVISIBLE else View.VISIBLE)
            group.setVisibility(if (isChristmasDesign) View.GONE else View.VISIBLE)
            indicator.setVisibility(if (isChristmasDesign) View.GONE else View.VISIBLE)
            val params = topView.layoutParams as ConstraintLayout.LayoutParams
            // Top view weight is 14 in Christmas mode and 9 otherwise, so the video mode gives the
            // top area a larger share of the vertical weights.
            params.verticalWeight = if (isChristmasDesign) 14.0f else 9.0f
            topView.setLayoutParams(params)
            if (isChristmasDesign) {
                subCheckIv.setImageResource(DrawableIds.ic_ddl_sub_check)
                subCheckIv1.setImageResource(DrawableIds.ic_ddl_sub_check)
                subCheckIv2.setImageResource(DrawableIds.ic_ddl_sub_check)
                tvAllFeatures.setTextColor(ContextCompat.getColor(this@BillingActivity, ColorRes.white))
                tvUnlimited.setTextColor(ContextCompat.getColor(this@BillingActivity, ColorRes.white))
                tvUnlock.setTextColor(ContextCompat.getColor(this@BillingActivity, ColorRes.white))
                // The clip is a raw resource addressed by an android.resource URI built from the
                // package name. playWhenReady is set before prepare(), so playback begins as soon
                // as the player is ready.
                player = ExoPlayer.Builder(this@BillingActivity).build().apply {
                    setRepeatMode(2)
                    setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://${packageName}/${MiscRes.ddl_billing_christmas}")))
                    addListener(AssistantChatListener(this@BillingActivity, 0))
                    setPlayWhenReady(true)
                    prepare()
                }
                // Controller turned off, so the video runs with no on-screen playback controls.
                playerView.setPlayer(player)
                playerView.setUseController(false)
            } else {
                // Any exception while building the banner is printed and swallowed, which can
                // leave the banner without an adapter; updateBannerPlayback then returns early.
                try {
                    createType = intent.getIntExtra("type", -1)
                    // Page order fixes the indexes used by startPosition below: 0 interior, 1
                    // exterior, 2 replace, 3 redesign.
                    val datas =
                        listOf(
                            AssetItem("lottie/billing_interior/data.json", "lottie/billing_interior/images", StringIds.interior_design),
                            AssetItem("lottie/billing_exterior/data.json", "lottie/billing_exterior/images", StringIds.exterior_design),
                            AssetItem("lottie/billing_replace/data.json", "lottie/billing_replace/images", StringIds.replace),
                            AssetItem("lottie/billing_redesign/data.json", "lottie/billing_redesign/images", StringIds.redefine_style),
                        )
                    // Maps the entry type to the first page shown. For example, REMODEL_GARDEN
                    // gives 1 (exterior) and REMODEL_WALL gives 3, while -1 or any unlisted type
                    // gives 0.
                    val startPosition =
                        when (createType) {
                            CreateType.REMODEL_INTERIOR.value -> 0
                            CreateType.REMODEL_EXTERIOR.value,
                            CreateType.REMODEL_GARDEN.value,
                            -> 1

                            CreateType.REMODEL_REPLACE.value -> 2
                            CreateType.REMODEL_FLOOR.value,
                            CreateType.REMODEL_WALL.value,
                            CreateType.REMODEL_IMG_REFER_INDOOR.value,
                            CreateType.REMODEL_IMG_REFER_OUTDOOR.value,
                            -> 3

                            else -> 0
                        }
                    // Mirrors the indicator horizontally in right-to-left layouts.
                    indicator.setScaleX(if (AppUtils.isRtlLayout(this@BillingActivity)) -1f else 1f)
                    val adapter = BillingBannerAdapter(datas)
                    // Title set at once for the starting page; onPageSelected keeps it in step as
                    // pages change.
                    functionName.setText(getString(datas[startPosition].titleRes))
                    // In looping mode Banner places an extra page before the first item, so data
                    // index 1 is started at page 2. onPageSelected indexes datas with the position
                    // it receives. Pages advance on their own every 7000 ms.
                    banner.setStartPosition(startPosition + 1).setAdapter(adapter).setIndicator(binding.indicator, false)
                        .setIndicatorNormalColorRes(ColorRes.grey_60).setIndicatorSelectedColorRes(ColorRes.grey_00)
                        .setIndicatorSpace(AppUtils.dpToPx(6)).setIndicatorWidth(AppUtils.dpToPx(6), AppUtils.dpToPx(16))
                        .setIndicatorHeight(AppUtils.dpToPx(6)).setIndicatorRadius(AppUtils.dpToPx(3)).setLoopTime(7000L)
                        .isAutoLoop(true).addOnPageChangeListener(
                            object : OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int,
                                ) {}

                                override fun onPageSelected(position: Int) {
                                    functionName.setText(getString(datas[position].titleRes))
                                }

                                override fun onPageScrollStateChanged(state: Int) {}
                            },
                        ).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each card shows BillingManager's formatted store price when one is returned, and the
            // ProductItem's built-in price string when it is null.
            val priceWeek = BillingManager.getFormattedPrice(ProductItem.ONE_WEEK.productId)
            subWeekTv.text = priceWeek ?: ProductItem.ONE_WEEK.price
            val priceYear = BillingManager.getFormattedPrice(ProductItem.ONE_YEAR.productId)
            // The lifetime product depends on isRisePriceCountry. purchase() makes the same
            // choice, so the price shown and the product bought match.
            val lifetimeItem = if (isRisePriceCountry()) ProductItem.LIFETIME3 else ProductItem.LIFETIME
            val priceLifetime = BillingManager.getFormattedPrice(lifetimeItem.productId)
            lifetimePriceTv.text = priceLifetime ?: lifetimeItem.price
            // Numeric yearly price divided by one million, or null when none is returned; for
            // example, 49_990_000 gives 49.99.
            val min = com.bumptech.glide.n05v.m100(ProductItem.ONE_YEAR.productId)?.let { it / 1000_000.0 }
            // Put the weekly equivalent of the yearly price in place of the number in the localized price.
            val unitPrice =
                if (min != null && priceYear != null) {
                    // Example: priceYear "$49.99" and min 49.99 give 49.99 / 52 ≈ 0.9613, which
                    // "#.##" formats as "0.96", so the text becomes "$0.96". Every digit run in
                    // the string is replaced, and DecimalFormat uses the default locale's decimal
                    // separator.
                    Regex("[\\d,.]+").replace(priceYear, DecimalFormat("#.##").format(min / 52))
                } else {
                    // Without both a number and a formatted price, a fixed localized per-week
                    // string is used instead.
                    getString(StringIds.only_per_week_default_price)
                }

            // The two modes swap texts. In Christmas mode this line shows the full yearly price
            // and the year card shows the weekly equivalent. Otherwise this line shows the weekly
            // equivalent in parentheses and the year card shows the full price.
            subOnlyTv.text =
                if (isChristmasDesign) {
                    priceYear ?: ProductItem.ONE_YEAR.price
                } else {
                    "(${getString(StringIds.sub_week_price).format(unitPrice)})"
                }
            subYearTv.text =
                if (isChristmasDesign) {
                    getString(StringIds.sub_week_price_en).format(unitPrice)
                } else {
                    priceYear ?: ProductItem.ONE_YEAR.price
                }
            // The saving label always uses the fixed text "90%"; it is not computed from the
            // prices.
            subYearFeature.text = getString(StringIds.sub_save, "90%")
        }

        // Registers this activity with ProductStore through a ContextWrapperHolder before any
        // click handler is attached.
        ProductStore.register(ContextWrapperHolder(this@BillingActivity, 1), this)
        // One Token is shared by the year, week, lifetime and try handlers, so whatever state it
        // holds is common to all four.
        val phaseMachine = Token(this)
        binding.apply {
            yearCategory.setOnClickListener(BillingPeriodClickListener(this@BillingActivity, phaseMachine, 0))
            weekCategory.setOnClickListener(BillingPeriodClickListener(this@BillingActivity, phaseMachine, 1))
            ViewUtils.setClickHandler(lifetimeCategory, BillingViewAction(this@BillingActivity, phaseMachine, 1))
            ViewUtils.setClickHandler(subBtnTry, BillingViewAction(this@BillingActivity, phaseMachine, 0))
            // The close handler gets the same eventParams Bundle that was logged with
            // "show_sub_page", wrapped in a Ref.ObjectRef.
            ViewUtils.setClickHandler(close, ClickDispatcher(3, Ref.ObjectRef<Bundle?>().also { it.element = eventParams }, this@BillingActivity))
            // Runnables posted to a view run later on the UI thread's queue; the try button and
            // the year card each get one.
            subBtnTry.post(BillingRunnable(this@BillingActivity, 0))
            // OR-ing keeps the existing paint flags and adds underlining to the link texts.
            privacyPolicy.setPaintFlags(binding.privacyPolicy.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            ViewUtils.setClickHandler(privacyPolicy, BillingLinkAction(this@BillingActivity, 1))
            userAgreement.setPaintFlags(binding.userAgreement.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            ViewUtils.setClickHandler(userAgreement, BillingLinkAction(this@BillingActivity, 2))
            yearCategory.post(BillingRunnable(this@BillingActivity, 1))
            ViewUtils.setClickHandler(restore, BillingLinkAction(this@BillingActivity, 0))
        }
    }

    /**
     * Logs the click event for the current billingPeriod and picks its product. It launches the
     * purchase only if the billing client exists and is ready; otherwise it shows the "failed"
     * toast and returns without ever passing the listener on.
     */
    fun purchase(eventListenerAdapter: BillingFlowListener) {
        var eventParams: Bundle? = null
        // Unlike setupViews, an empty route also leaves the event parameters null here.
        if (!subscribeRoute.isNullOrEmpty()) {
            eventParams = Bundle().apply {
                putString("SUBSCRIBE_ROUTE", subscribeRoute)
            }
        }
        // Covers all three periods. Each logs its own event before the readiness check, so clicks
        // are counted even when the purchase cannot start.
        val productId =
            when (billingPeriod) {
                BillingPeriod.WEEK -> {
                    AnalyticsHolder.getAnalytics().logEvent("click_sub_weekly", eventParams)
                    ProductItem.ONE_WEEK
                }

                BillingPeriod.YEAR -> {
                    AnalyticsHolder.getAnalytics().logEvent("click_sub_yearly", eventParams)
                    ProductItem.ONE_YEAR
                }

                BillingPeriod.LIFETIME -> {
                    AnalyticsHolder.getAnalytics().logEvent("click_lifetime", eventParams)
                    if (isRisePriceCountry()) {
                        ProductItem.LIFETIME3
                    } else {
                        ProductItem.LIFETIME
                    }
                }
            }
        // A null billing client counts as not ready.
        val isReady = BillingManager.billingClient?.let { it ->
            it.isReady
        } ?: false
        if (!isReady) {
            AppUtils.showLongToast(this, getString(StringIds.failed))
            return
        }
        BillingManager.launchPurchase(productId.productId, this, eventListenerAdapter)
    }

    /**
     * Highlights one of three cards. The selected card gets the large background, the strongest
     * text color and 1.2-scaled children; the other two get the small background, dimmer text and
     * normal scale. Card sizes change through a ConstraintSet applied inside a delayed transition,
     * so the resize animates.
     */
    fun animateSelectedLayout(selected: ConstraintLayout, other1: ConstraintLayout, other2: ConstraintLayout) {
        selected.setBackgroundResource(DrawableIds.img_sub_bigbg_trans)
        other1.setBackgroundResource(if (isChristmasDesign) DrawableIds.img_sub_smallbg_black else DrawableIds.img_sub_smallbg)
        other2.setBackgroundResource(if (isChristmasDesign) DrawableIds.img_sub_smallbg_black else DrawableIds.img_sub_smallbg)
        setChildTextColors(selected, if (isChristmasDesign) ColorRes.grey_00 else ColorRes.grey_100)
        setChildTextColors(other1, if (isChristmasDesign) ColorRes.grey_60 else ColorRes.grey_80)
        setChildTextColors(other2, if (isChristmasDesign) ColorRes.grey_60 else ColorRes.grey_80)
        // Runs after setChildTextColors, so in Christmas mode the selected card's feature label
        // ends up grey_100 whatever color that loop gave it.
        if (isChristmasDesign) {
            if (selected == binding.lifetimeCategory) {
                binding.subLifetimeFeature.setTextColor(
                    ContextCompat.getColor(binding.subLifetimeFeature.context, ColorRes.grey_100),
                )
            } else if (selected == binding.yearCategory) {
                binding.subYearFeature.setTextColor(ContextCompat.getColor(binding.subYearFeature.context, ColorRes.grey_100))
            } else if (selected == binding.weekCategory) {
                binding.subWeekFeature.setTextColor(ContextCompat.getColor(binding.subWeekFeature.context, ColorRes.grey_100))
            }
        }
        // Cloned from the live layout, so only the ratios and weights of the three cards change.
        // The selected card gets 119:159 with weight 1.27 and the others 94:131 with weight 1.0;
        // with weights 1.27, 1 and 1, the selected card holds 1.27 of 3.27, about 39% of the
        // total.
        val constraintSet =
            ConstraintSet().apply {
                clone(binding.clPurchase)
                getConstraint(selected.id).layout.dimensionRatio = "119:159"
                getConstraint(selected.id).layout.horizontalWeight = 1.27f
                getConstraint(other1.id).layout.dimensionRatio = "94:131"
                getConstraint(other1.id).layout.horizontalWeight = 1.0f
                getConstraint(other2.id).layout.dimensionRatio = "94:131"
                getConstraint(other2.id).layout.horizontalWeight = 1.0f
            }
        for (i in 0 until selected.childCount) {
            val view = selected.getChildAt(i)
            view.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(400)
                .start()
        }
        resetChildScale(other1)
        resetChildScale(other2)
        // Must come before applyTo so the transition records the old layout and animates to the
        // new one; called after it, the cards would jump to their new sizes.
        TransitionManager.beginDelayedTransition(binding.clPurchase)

        constraintSet.applyTo(binding.clPurchase)
        binding.clPurchase.setConstraintSet(null)
        binding.clPurchase.requestLayout()
    }

    /**
     * Only direct children that are TextViews change; text inside nested layouts keeps its color.
     */
    fun setChildTextColors(
        layout: ConstraintLayout,
        colorRes: Int,
    ) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is TextView) {
                child.setTextColor(ContextCompat.getColor(this@BillingActivity, colorRes))
            }
        }
    }

    /**
     * The banner is destroyed before super.onDestroy. The animator is cancelled only if it was
     * ever created, and the player, which exists only in Christmas mode, is released.
     */
    override fun onDestroy() {
        binding.banner.destroy()
        super.onDestroy()
        if (::animatorSet.isInitialized) {
            animatorSet.cancel()
        }
        player?.release()
    }

    /**
     * isActive is cleared before updateBannerPlayback so the banner stops; only whichever of the
     * banner and the video is visible is paused.
     */
    override fun onPause() {
        super.onPause()
        if (::animatorSet.isInitialized && animatorSet.isRunning()) {
            animatorSet.pause()
        }
        isActive = false
        if (binding.banner.getVisibility() === View.VISIBLE) {
            updateBannerPlayback()
        }
        if (binding.playerView.getVisibility() === View.VISIBLE) {
            player?.let { it.pause() }
        }
    }

    /**
     * Mirror of onPause: isActive is set before the banner call so the banner restarts, and the
     * video resumes if it is the visible one.
     */
    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized && animatorSet.isPaused()) {
            animatorSet.resume()
        }
        isActive = true
        if (binding.banner.getVisibility() === View.VISIBLE) {
            updateBannerPlayback()
        }
        if (binding.playerView.getVisibility() === View.VISIBLE) {
            player?.let { it.play() }
        }
    }

    /**
     * Starts or stops the banner's auto-loop according to isActive. It returns early when the
     * activity is destroyed, when no adapter was set, or when the adapter has no real pages; any
     * exception is printed and swallowed.
     */
    fun updateBannerPlayback() {
        try {
            if (isDestroyed) return
            val adapter = binding.banner.getAdapter()
            // Casts the adapter to the BillingBannerAdapter set in setupViews; getRealCount counts
            // data items, not the extra loop pages.
            if (adapter == null || (adapter as BillingBannerAdapter).getRealCount() == 0) return
            if (isActive) {
                try {
                    binding.banner.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    binding.banner.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
