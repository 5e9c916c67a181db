/*
 * Shows a full-screen limited-time offer for a discounted yearly subscription. A countdown in
 * minutes, seconds and hundredths is driven by the shared TimerManager instance. createBinding
 * inflates the layout and checks every required view, naming the first missing one if a lookup
 * fails. setupViews fills in the prices, tags analytics with the subscribe route, wires the buy,
 * close and policy links, and paints the remaining time once. The page takes ticks only between
 * onResume and onPause, and onComplete zeroes the digits and closes the page.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.ProductItem
import app.threading.AnalyticsHolder
import android.animation.AnimatorSet
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import billing.BillingManager
import app.binding.PromotionBinding
import androidx.core.content.ContextCompat
import billing.Token
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.ContextWrapperHolder
import app.ui.callbacks.PromotionClickListener
import com.tencent.mmkv.MMKV
import app.ui3.ProgressListener
import app.ui3.TimerManager
import app.ui4.ViewUtils
import androidx.viewbinding.ViewBinding
import java.util.Locale
import app.lambda.MultiLambda
import views.ViewFinder
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import billing2.ProductStore
import app.permission.DeferredTask

/**
 * Limited-time yearly discount page with a countdown.
 */
class PromotionActivity : BaseOverlayActivity<ViewBinding>(), ProgressListener {
    /**
     * Paused and resumed along with the activity lifecycle, and cancelled with its listeners
     * removed in onDestroy; every use checks it for null first.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Route label sent with the analytics events. It equals subscribeRoute, except that a
     * "christmas_" prefix is added when the stored deep-link type is "christmasDesign".
     */
    var subscribeRouteKey: String? = null
    var subscribeRoute: String? = null
    /**
     * Obtained through getInstance, so the remaining time is read from that shared object rather
     * than kept by this activity; onResume and onPause attach and detach this page as a listener.
     */
    val countdown: TimerManager = TimerManager.getInstance()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Inflates the promotion layout and resolves each required child in a fixed nested order.
     * missingId is updated before every lookup, so when a lookup returns null the exception names
     * that view. For example, if the guideline is absent, missingId still holds ViewIds.guideline
     * when the throw is reached. The guideline, the four dots, ll_off, tv_minute, tv_second and
     * tv_sub_auto_cancel must exist but are not passed to the binding. The root is cast to
     * ConstraintLayout, so the layout's root must be one.
     */
    override fun createBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(LayoutRes.activity_promotion, null, false)
        // id of the view currently looked up, used in the error message
        var missingId = ViewIds.close
        val iv_close: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
        if (iv_close != null) {
            missingId = ViewIds.guideline
            val guideline: Guideline? = ViewFinder.findChildViewById(missingId, inflate) as Guideline?
            if (guideline != null) {
                missingId = ViewIds.imageViewBackground
                val iv_background: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                if (iv_background != null) {
                    missingId = ViewIds.ivDot1
                    val iv_dot_top_left: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                    if (iv_dot_top_left != null) {
                        missingId = ViewIds.ivDot2
                        val iv_dot_top_right: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                        if (iv_dot_top_right != null) {
                            missingId = ViewIds.ivDot3
                            val iv_dot_bottom_right: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                            if (iv_dot_bottom_right != null) {
                                missingId = ViewIds.ivDot4
                                val iv_dot_bottom_left: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                                if (iv_dot_bottom_left != null) {
                                    missingId = ViewIds.light_iv
                                    val light_iv: ImageView? = ViewFinder.findChildViewById(missingId, inflate) as ImageView?
                                    if (light_iv != null) {
                                        missingId = ViewIds.llOff
                                        val ll_off: LinearLayout? = ViewFinder.findChildViewById(missingId, inflate) as LinearLayout?
                                        if (ll_off != null) {
                                            missingId = ViewIds.privacy_policy
                                            val privacy_policy: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                            if (privacy_policy != null) {
                                                missingId = ViewIds.sub_btn_try
                                                val sub_btn_try: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                if (sub_btn_try != null) {
                                                    missingId = ViewIds.sub_try_card
                                                    val sub_try_card: CardView? = ViewFinder.findChildViewById(missingId, inflate) as CardView?
                                                    if ((sub_try_card) != null) {
                                                        missingId = ViewIds.tvDiscountYearPrice
                                                        val tv_discount_year_price: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                        if (tv_discount_year_price != null) {
                                                            missingId = ViewIds.tvMillisecondTens
                                                            val tv_complete_tens: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                            if (tv_complete_tens != null) {
                                                                missingId = ViewIds.tvMillisecondUnits
                                                                val tv_complete_units: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                if (tv_complete_units != null) {
                                                                    missingId = ViewIds.tvMinute
                                                                    val tv_minute: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                    if (tv_minute != null) {
                                                                        missingId = ViewIds.tvMinuteTens
                                                                        val tv_minute_tens: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                        if (tv_minute_tens != null) {
                                                                            missingId = ViewIds.tvMinuteUnits
                                                                            val tv_minute_units: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                            if (tv_minute_units != null) {
                                                                                missingId = ViewIds.tvOff
                                                                                val tv_off: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                if (tv_off != null) {
                                                                                    missingId = ViewIds.tvOriginalYearPrice
                                                                                    val tv_original_year_price: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                    if (tv_original_year_price != null) {
                                                                                        missingId = ViewIds.tvSecond
                                                                                        val tv_second: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                        if (tv_second != null) {
                                                                                            missingId = ViewIds.tvSecondTens
                                                                                            val tv_second_tens: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                            if (tv_second_tens != null) {
                                                                                                missingId = ViewIds.tvSecondUnits
                                                                                                val tv_second_units: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                                if (tv_second_units != null) {
                                                                                                    missingId = ViewIds.tv_sub_auto_cancel
                                                                                                    val tv_sub_auto_cancel: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                                    if ((tv_sub_auto_cancel) != null) {
                                                                                                        missingId = ViewIds.user_agreement
                                                                                                        val user_agreement: TextView? = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                                                                                        if (user_agreement != null) {
                                                                                                            return PromotionBinding(
                                                                                                                inflate as ConstraintLayout,
                                                                                                                iv_close,
                                                                                                                iv_background,
                                                                                                                light_iv,
                                                                                                                privacy_policy,
                                                                                                                sub_btn_try,
                                                                                                                sub_try_card,
                                                                                                                tv_discount_year_price,
                                                                                                                tv_complete_tens,
                                                                                                                tv_complete_units,
                                                                                                                tv_minute_tens,
                                                                                                                tv_minute_units,
                                                                                                                tv_off,
                                                                                                                tv_original_year_price,
                                                                                                                tv_second_tens,
                                                                                                                tv_second_units,
                                                                                                                user_agreement
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null; getResourceName turns the id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Reads the subscribe route and builds the analytics key, then logs the page view. It makes
     * the window draw under a transparent status bar, fills in the artwork and prices, and
     * attaches the click handlers. Last, it draws the current countdown value immediately instead
     * of waiting for a tick.
     */
    override fun setupViews() {
        this.subscribeRoute = getIntent().getStringExtra("SUBSCRIBE_ROUTE")
        val audiobookType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
        // For example, pref "christmasDesign" with route "home" gives "christmas_home". Any other
        // pref value, or an empty or null route, leaves the key equal to the route, including
        // null.
        this.subscribeRouteKey = if ((audiobookType ?: "").isNotEmpty()) {
            val defaultType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
            if ((defaultType ?: "") == "christmasDesign" && !subscribeRoute.isNullOrEmpty()) {
                "christmas_" + subscribeRoute
            } else {
                subscribeRoute
            }
        } else {
            subscribeRoute
        }
        // No bundle is sent when there is no route key. The same bundle object is also handed to
        // the close handler below.
        val bundle = if(subscribeRouteKey.isNullOrEmpty()){
            null
        }else{
            val eventBundle  = Bundle()
            eventBundle.putString("SUBSCRIBE_ROUTE", this.subscribeRouteKey)
            eventBundle
        }
        AnalyticsHolder.getAnalytics().logEvent("yearly_50per_limit_page_show", bundle)
        val defaultView = getWindow().getDecorView()
        // Layout-stable plus layout-fullscreen lets the content extend under the status bar, and
        // the status bar colour 0 makes the bar transparent.
        defaultView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        getWindow().statusBarColor = 0

        (getBinding() as PromotionBinding).imageViewBackground.setImageResource(
            if ((MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type") ?: "") == "christmasDesign") {
                DrawableIds.ddl_img_promotion_bg
            } else {
                DrawableIds.img_promotion_bg1_9_16
            }
        )
        (getBinding() as PromotionBinding).tvOff.setText(
            "50% " + getString(StringIds.discount_off)
        )
        (getBinding() as PromotionBinding).close.setColorFilter(
            ContextCompat.getColor(
                this,
                ColorRes.grey_00
            )
        )
        (getBinding() as PromotionBinding).tvDiscountYearPrice.setText(getString(
            StringIds.sub_year_price,
            (BillingManager.getFormattedPrice(ProductItem.ONE_YEAR_DISCOUNT.productId) ?: ProductItem.ONE_YEAR_DISCOUNT.price)
        ))
        (getBinding() as PromotionBinding).tvOriginalYearPrice.setText(
            BillingManager.getFormattedPrice(ProductItem.ONE_YEAR.productId) ?: ProductItem.ONE_YEAR.price
        )
        (getBinding() as PromotionBinding).tvOriginalYearPrice.setPaintFlags((getBinding() as PromotionBinding).tvOriginalYearPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        ProductStore.register(ContextWrapperHolder(this, 2), this)

        // Built the same way as the page-view bundle, but as a separate object for the subscribe
        // button handler.
        var clickBundle: Bundle? = null
        if(!this.subscribeRouteKey.isNullOrEmpty()){
            clickBundle = Bundle()
            clickBundle.putString("SUBSCRIBE_ROUTE", this.subscribeRouteKey)
        }
        ViewUtils.setClickHandler(((getBinding() as PromotionBinding).subBtnTry),
            MultiLambda(clickBundle,this,Token(this), 7))

        intent.getIntExtra("from", -1)
        // The close handler receives the page-view bundle, which is null when there is no route
        // key.
        ViewUtils.setClickHandler((getBinding() as PromotionBinding).close,ClickDispatcher(4,bundle,this))

        (getBinding() as PromotionBinding).subTryCard.post(DeferredTask(this,10))
        (getBinding() as PromotionBinding).privacyPolicy.setPaintFlags((getBinding() as PromotionBinding).privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        ViewUtils.setClickHandler((getBinding() as PromotionBinding).privacyPolicy,PromotionClickListener(this,0))
        (getBinding() as PromotionBinding).userAgreement.paintFlags = (getBinding() as PromotionBinding).userAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewUtils.setClickHandler((getBinding() as PromotionBinding).userAgreement,PromotionClickListener(this,1))
        // For example, 125340 ms gives 125 s, then 2 minutes, 5 seconds and 340 ms, which becomes
        // 34 hundredths.
        val remainingTime = this.countdown.getRemainingMillis()
        onProgress((((remainingTime / 1000L) / 60L)).toInt(), (((remainingTime / 1000L) % 60L)).toInt(), ((remainingTime % 1000L / 10)).toInt())
    }

    override
    /**
     * Splits each value into a tens digit and a units digit for two separate views. For example,
     * seconds 7 shows "0" and "7". Values of 100 or more put several digits in the tens view, so
     * 125 minutes shows "12" and "5".
     */
    public fun onProgress(minutes: Int, seconds: Int, milliseconds: Int) {
        (getBinding() as PromotionBinding).tvMinuteTens.setText(String.format(Locale.getDefault(), "%d", minutes / 10))
        (getBinding() as PromotionBinding).tvMinuteUnits.setText(String.format(Locale.getDefault(), "%d", minutes % 10))
        (getBinding() as PromotionBinding).tvSecondTens.setText(String.format(Locale.getDefault(), "%d", seconds / 10))
        (getBinding() as PromotionBinding).tvSecondUnits.setText(String.format(Locale.getDefault(), "%d", seconds % 10))
        (getBinding() as PromotionBinding).tvMillisecondTens.setText(String.format(Locale.getDefault(), "%d", milliseconds / 10))
        (getBinding() as PromotionBinding).tvMillisecondUnits.setText(String.format(Locale.getDefault(), "%d", milliseconds % 10))
    }

    override
    /**
     * Zeroes every digit before closing the page, so the final frame reads all zeros.
     */
    public fun onComplete() {
        onProgress(0, 0, 0)
        finish()
    }

    override
    /**
     * Left empty without calling super, so the back button does not leave this page.
     */
    public fun onBackPressed() {
    }

    override
    /**
     * Listeners are removed before cancel, because cancelling an AnimatorSet runs its cancel and
     * end callbacks, and those would otherwise act on a destroyed activity.
     */
    public fun onDestroy() {
        super.onDestroy()
        if (this.animatorSet != null) {
            this.animatorSet?.removeAllListeners()
            this.animatorSet?.cancel()
        }
    }

    override
    /**
     * Pauses a running animation and detaches this page from the shared countdown. When no
     * listener remains, it cancels the timer and clears the reference.
     */
    public fun onPause() {
        super.onPause()
        if (this.animatorSet != null && this.animatorSet?.isRunning() == true) {
            this.animatorSet?.pause()
        }
        val list = this.countdown.listeners
        list.remove(this)
        if (list.isEmpty()) {
            this.countdown.countDownTimer?.cancel()
            this.countdown.countDownTimer = null
        }
    }

    override
    /**
     * Resumes a paused animation and re-registers this page for ticks, mirroring the removal in
     * onPause.
     */
    public fun onResume() {
        super.onResume()
        if (this.animatorSet != null && this.animatorSet?.isPaused() == true) {
            this.animatorSet?.resume()
        }
        this.countdown.addListener(this)
    }
}
