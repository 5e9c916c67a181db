/*
 * Shows a subscription screen that offers a product with an optional free trial, and builds its
 * own view binding by checking each required view by ID. At setup it picks one of two pricing
 * styles from persisted MMKV flags. In STYLE1 it plays an animated intro for two seconds before it
 * reveals the subscription layout; STYLE2 reveals that layout at once. The reveal leads to
 * updatePrices, which redraws every price-dependent view from pricingStyle and freeTrialEnabled,
 * and the toggle card flips freeTrialEnabled and redraws. Pending handler callbacks and Glide
 * requests are cleared in onPause and onDestroy, so neither the delayed reveal nor the GIF
 * outlives the activity.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.ProductItem
import analytics.AdAnalytics
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import billing.BaseActivity
import billing.PricingStyle
import billing.ResultObserver
import binding.BaseBinding
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import databinding.WeekFreeBillingBinding
import dimens.DimenUtils
import pricing.PriceFormatter
import tracking.AnalyticsTracker
import app.ui4.ViewUtils
import views.ViewFinder

/**
 * b casts binding() to WeekFreeBillingBinding on each access, so binding() must return the object
 * built by createBinding or the cast throws.
 */
class WeekFreeBillingActivity : BaseActivity() {
    companion object {
        // Matches the numeric part of a formatted price
        private val pricePattern = Regex("[\\d,.]+")
    }

    /**
     * Stays STYLE2 until setUpScreen reads the stored flags.
     */
    private var pricingStyle: PricingStyle = PricingStyle.STYLE2
    /**
     * True selects the trial product and the trial card; the toggle card flips it, and setUpScreen
     * resets it to true.
     */
    private var freeTrialEnabled = true
    /**
     * Holds the delayed reveal posted in STYLE1, so onDestroy can remove it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val b get() = binding() as WeekFreeBillingBinding

    override fun createBinding(): BaseBinding {
        // Inflated with no parent; the root is later cast to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R.layout.activity_weekfree_billing, null, false)
        // Required views are looked up in order; the first missing one is reported
        var missingId = R.id.close
        // The do-while(false) block runs once and only exists so that break can jump to the error
        // path below.
        do {
            val close = ViewFinder.findChildViewById<ImageView>(R.id.close, view) ?: break
            missingId = R.id.continue_button
            val continueButton = ViewFinder.findChildViewById<TextView>(R.id.continue_button, view) ?: break
            missingId = R.id.due_date
            val dueDate = ViewFinder.findChildViewById<TextView>(R.id.due_date, view) ?: break
            missingId = R.id.due_today
            // Lookups whose result is discarded only check that the view exists; these views are
            // not passed to the binding.
            ViewFinder.findChildViewById<TextView>(R.id.due_today, view) ?: break
            missingId = R.id.due_today_price
            val dueTodayPrice = ViewFinder.findChildViewById<TextView>(R.id.due_today_price, view) ?: break
            missingId = R.id.feature_card
            ViewFinder.findChildViewById<LinearLayout>(R.id.feature_card, view) ?: break
            missingId = R.id.feature_desc
            val featureDesc = ViewFinder.findChildViewById<TextView>(R.id.feature_desc, view) ?: break
            missingId = R.id.feature_detail
            val featureDetail = ViewFinder.findChildViewById<TextView>(R.id.feature_detail, view) ?: break
            missingId = R.id.free_tag
            ViewFinder.findChildViewById<TextView>(R.id.free_tag, view) ?: break
            missingId = R.id.gif_circle
            val gifCircle = ViewFinder.findChildViewById<View>(R.id.gif_circle, view) ?: break
            missingId = R.id.gif_container
            val gifContainer = ViewFinder.findChildViewById<ConstraintLayout>(R.id.gif_container, view) ?: break
            missingId = R.id.gif_switch
            val gifSwitch = ViewFinder.findChildViewById<ImageView>(R.id.gif_switch, view) ?: break
            missingId = R.id.gif_title
            ViewFinder.findChildViewById<TextView>(R.id.gif_title, view) ?: break
            missingId = R.id.line_bottom_dot
            val lineBottomDot = ViewFinder.findChildViewById<View>(R.id.line_bottom_dot, view) ?: break
            missingId = R.id.line_top_dot
            val lineTopDot = ViewFinder.findChildViewById<View>(R.id.line_top_dot, view) ?: break
            missingId = R.id.line_vertical
            val lineVertical = ViewFinder.findChildViewById<View>(R.id.line_vertical, view) ?: break
            missingId = R.id.loading_layout
            val loadingLayout = ViewFinder.findChildViewById<FrameLayout>(R.id.loading_layout, view) ?: break
            missingId = R.id.logo
            ViewFinder.findChildViewById<ImageView>(R.id.logo, view) ?: break
            missingId = R.id.per_week
            ViewFinder.findChildViewById<TextView>(R.id.per_week, view) ?: break
            missingId = R.id.policy_row
            ViewFinder.findChildViewById<LinearLayout>(R.id.policy_row, view) ?: break
            missingId = R.id.price_bottom_barrier
            ViewFinder.findChildViewById<Barrier>(R.id.price_bottom_barrier, view) ?: break
            missingId = R.id.price_line
            ViewFinder.findChildViewById<ConstraintLayout>(R.id.price_line, view) ?: break
            missingId = R.id.price_top_barrier
            ViewFinder.findChildViewById<Barrier>(R.id.price_top_barrier, view) ?: break
            missingId = R.id.privacy_policy
            val privacyPolicy = ViewFinder.findChildViewById<TextView>(R.id.privacy_policy, view) ?: break
            missingId = R.id.pro_title
            ViewFinder.findChildViewById<TextView>(R.id.pro_title, view) ?: break
            missingId = R.id.restore
            val restore = ViewFinder.findChildViewById<TextView>(R.id.restore, view) ?: break
            missingId = R.id.save_percent
            val savePercent = ViewFinder.findChildViewById<TextView>(R.id.save_percent, view) ?: break
            missingId = R.id.subscribe_container
            val subscribeContainer = ViewFinder.findChildViewById<ConstraintLayout>(R.id.subscribe_container, view) ?: break
            missingId = R.id.subtitle
            ViewFinder.findChildViewById<TextView>(R.id.subtitle, view) ?: break
            missingId = R.id.title
            ViewFinder.findChildViewById<TextView>(R.id.title, view) ?: break
            missingId = R.id.toggle_card
            val toggleCard = ViewFinder.findChildViewById<LinearLayout>(R.id.toggle_card, view) ?: break
            missingId = R.id.toggle_icon
            val toggleIcon = ViewFinder.findChildViewById<ImageView>(R.id.toggle_icon, view) ?: break
            missingId = R.id.toggle_title
            val toggleTitle = ViewFinder.findChildViewById<TextView>(R.id.toggle_title, view) ?: break
            missingId = R.id.trial_price
            val trialPrice = ViewFinder.findChildViewById<TextView>(R.id.trial_price, view) ?: break
            missingId = R.id.trial_price_card
            val trialPriceCard = ViewFinder.findChildViewById<ConstraintLayout>(R.id.trial_price_card, view) ?: break
            missingId = R.id.user_agreement
            val userAgreement = ViewFinder.findChildViewById<TextView>(R.id.user_agreement, view) ?: break
            missingId = R.id.week_price
            val weekPrice = ViewFinder.findChildViewById<TextView>(R.id.week_price, view) ?: break
            missingId = R.id.year_label
            ViewFinder.findChildViewById<TextView>(R.id.year_label, view) ?: break
            missingId = R.id.year_price
            val yearPrice = ViewFinder.findChildViewById<TextView>(R.id.year_price, view) ?: break
            missingId = R.id.year_price_card
            val yearPriceCard = ViewFinder.findChildViewById<ConstraintLayout>(R.id.year_price_card, view) ?: break
            // The argument order must match the WeekFreeBillingBinding constructor, and the root
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return WeekFreeBillingBinding(
                view as ConstraintLayout, close, continueButton, dueDate, dueTodayPrice, featureDesc,
                featureDetail, gifCircle, gifContainer, gifSwitch, lineBottomDot, lineTopDot, lineVertical,
                loadingLayout, privacyPolicy, restore, savePercent, subscribeContainer, toggleCard, toggleIcon,
                toggleTitle, trialPrice, trialPriceCard, userAgreement, weekPrice, yearPrice, yearPriceCard
            )
        } while (false)
        // Reached only through a break; getResourceName gives the full "package:type/entry" form
        // of the missing ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setUpScreen() {
        setUpBase()
        val mmkv = MMKV.defaultMMKV()
        // STYLE1 is chosen if either flag is true; both default to false, so a fresh install gets
        // STYLE2.
        pricingStyle = if (
            mmkv.decodeBool("pref_weekfree_style1_active", false) ||
            mmkv.decodeBool("pref_weekfree_style1_pending", false)
        ) {
            PricingStyle.STYLE1
        } else {
            PricingStyle.STYLE2
        }
        freeTrialEnabled = true
        // Lets content draw behind the status bar, which is then made transparent so the layout
        // shows through.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        ViewUtils.setImmersiveMode(this, true)
        styleLinks(b.privacyPolicy, b.userAgreement, b.restore, false)
        AnalyticsTracker.observe(ResultObserver(this, 1), this)
        ViewUtils.setClickHandler(b.restore) { onRestorePurchaseClicked() }
        ViewUtils.setClickHandler(b.close) { onCloseClicked() }
        // Flipping the toggle redraws the whole price area through updatePrices rather than
        // patching single views.
        ViewUtils.setClickHandler(b.toggleCard) {
            freeTrialEnabled = !freeTrialEnabled
            updatePrices()
        }
        ViewUtils.setClickHandler(b.continueButton) { onContinueClicked() }
        // In STYLE1 the subscribe container stays hidden behind the GIF intro until the delayed
        // reveal runs.
        if (pricingStyle == PricingStyle.STYLE1) {
            b.gifContainer.visibility = View.VISIBLE
            b.subscribeContainer.visibility = View.GONE
            AdAnalytics.track(screenName(), "freetrial_page_show")
            Glide.with(applicationContext).asGif().load(R.raw.gif_sub_switch).into(b.gifSwitch)
            // Runs on the main looper after 2000 ms; if the activity is destroyed first, onDestroy
            // removes this callback.
            mainHandler.postDelayed({
                showSubscribePage()
            }, 2000L)
        } else {
            showSubscribePage()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // onPause cleared the GIF, so it is reloaded only while the intro is still on screen.
        if (b.gifContainer.visibility == View.VISIBLE) {
            Glide.with(applicationContext).asGif().load(R.raw.gif_sub_switch).into(b.gifSwitch)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the GIF while the screen is not visible; onResume restarts it if needed.
        Glide.with(applicationContext).clear(b.gifSwitch)
    }

    override fun onDestroy() {
        // Removes the pending reveal so showSubscribePage cannot touch views after teardown.
        mainHandler.removeCallbacksAndMessages(null)
        Glide.with(applicationContext).clear(b.gifSwitch)
        super.onDestroy()
    }

    override fun onCloseScreen() {
        // Resets only the pending flag, so on the next setup STYLE1 is chosen only if the active
        // flag is still set.
        if (pricingStyle == PricingStyle.STYLE1) {
            MMKV.defaultMMKV().encode("pref_weekfree_style1_pending", false)
        }
        super.onCloseScreen()
    }

    /**
     * Swaps the intro for the subscription layout, logs one style-specific event plus the generic
     * page event, then fills in prices.
     */
    fun showSubscribePage() {
        b.gifContainer.visibility = View.GONE
        b.subscribeContainer.visibility = View.VISIBLE
        when (pricingStyle) {
            PricingStyle.STYLE1 -> AdAnalytics.track(screenName(), "show_subfree1_page")
            PricingStyle.STYLE2 -> AdAnalytics.track(screenName(), "show_subfree2_page")
        }
        AdAnalytics.track(screenName(), "show_sub_page")
        updatePrices()
    }

    fun updatePrices() {
        // STYLE2 always uses ONE_WEEK_FREE2 whatever the toggle says; in STYLE1 the toggle picks
        // ONE_WEEK_FREE1 when on and ONE_YEAR2 when off.
        val product = when {
            pricingStyle == PricingStyle.STYLE2 -> ProductItem.ONE_WEEK_FREE2
            freeTrialEnabled -> ProductItem.ONE_WEEK_FREE1
            else -> ProductItem.ONE_YEAR2
        }
        val price = product.formatPrice
        b.featureDesc.text = getString(R.string.weekfree_feature_desc)
        // The yearly description appears only in STYLE1 with the trial off; every other case uses
        // the weekly text with the same price.
        val bottomText = if (pricingStyle == PricingStyle.STYLE1 && !freeTrialEnabled) {
            getString(R.string.weekfree_year_desc, price)
        } else {
            getString(R.string.weekfree_then_week, price)
        }
        b.featureDetail.text = bottomText

        b.toggleTitle.text = if (freeTrialEnabled) getString(R.string.weekfree_free_trial_enabled) else getString(R.string.weekfree_enable_free_trial)
        // The card background depends only on the style, not on the toggle.
        b.toggleCard.setBackgroundResource(if (pricingStyle == PricingStyle.STYLE2) R.drawable.bg_weekfree_trial_highlight else R.drawable.bg_weekfree_card)
        b.continueButton.text = if (freeTrialEnabled) getString(R.string.weekfree_try_for_free) else getString(R.string.common_continue)
        b.toggleIcon.visibility = View.VISIBLE
        val toggleParams = b.toggleIcon.layoutParams
        // STYLE2 uses a 24x24 dp icon with one fixed image; STYLE1 uses a 51x31 dp icon whose
        // image follows the toggle. layoutParams is assigned back so the new size takes effect.
        if (pricingStyle == PricingStyle.STYLE2) {
            toggleParams.width = DimenUtils.dp(24)
            toggleParams.height = DimenUtils.dp(24)
            b.toggleIcon.layoutParams = toggleParams
            b.toggleIcon.setImageResource(2131231262)
        } else {
            toggleParams.width = DimenUtils.dp(51)
            toggleParams.height = DimenUtils.dp(31)
            b.toggleIcon.layoutParams = toggleParams
            b.toggleIcon.setImageResource(if (freeTrialEnabled) 2131231264 else 2131231263)
        }
        // The two cards are mutually exclusive: the trial card shows when the trial is on and the
        // year card when it is off.
        b.trialPriceCard.visibility = if (freeTrialEnabled) View.VISIBLE else View.GONE
        b.yearPriceCard.visibility = if (freeTrialEnabled) View.GONE else View.VISIBLE

        if (freeTrialEnabled) {
            // Due today keeps the format of the product price with the number zeroed, for example
            // "$4.99" becomes "$0.00".
            b.dueTodayPrice.text = price.replace(pricePattern, "0.00")
            // The due date is three days from now, shown as full month name, day and four-digit
            // year in the device locale.
            val targetCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
            val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
            b.dueDate.text = getString(R.string.weekfree_due_date, formatter.format(targetCalendar.time))
            b.trialPrice.text = price
        } else {
            // The year card always reads ONE_YEAR2 directly, not the product chosen above.
            val yearProduct = ProductItem.ONE_YEAR2
            b.yearPrice.text = yearProduct.formatPrice
            // If weeklyPrice returns null, the fixed "$0.77" text is shown instead; the savings
            // figure beside it is also a fixed string and is not computed.
            b.weekPrice.text = PriceFormatter.weeklyPrice(yearProduct.productId, 52.0f) ?: "$0.77"
            b.savePercent.text = getString(R.string.weekfree_save_percent, "89%")
        }
    }

}
