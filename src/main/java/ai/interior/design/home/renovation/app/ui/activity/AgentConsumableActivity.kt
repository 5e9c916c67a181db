/*
 * Shows three chat packs with prices from ProductItem, marks the chosen one and hands it to
 * BillingManager.launchPurchase when purchase is called again with the pack that is already
 * selected. createBinding inflates the layout and checks that every required view exists;
 * setupViews fills in prices, wires click listeners and logs a page-show event. purchase works in
 * two steps: a first call with a new pack only moves the selection background, and a second call
 * with the same pack logs a click event and starts billing. restartPurchaseJob replaces the job
 * held in the shared CoroutineScopeHolder, and handlePendingPurchase feeds it from a stored
 * pending purchase. The optional animatorSet follows pause, resume and destroy only once it has
 * been assigned.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.work.CoroutineStateMachine
import billing.Token
import ai.interior.design.home.renovation.app.constants.ProductItem
import app.threading.AnalyticsHolder
import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.AgentConsumableActivityBinding
import androidx.core.os.bundleOf
import billing.BillingManager
import billing.BillingFlowListener
import app.permission.DeferredTask
import billing2.ProductStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.LegalLinkClickListener
import app.ui.callbacks.ContextWrapperHolder
import app.ui.callbacks.PurchaseClickListener
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.actions.CoroutineScopeHolder
import ai.interior.design.home.renovation.app.model.PendingPurchase
import app.actions.PurchaseBean
import views.ViewFinder
import app.ui3.AppUtils
import app.ui4.ViewUtils

class AgentConsumableActivity : BaseOverlayActivity<AgentConsumableActivityBinding>() {

    /**
     * Starts on the 10-chat pack, so a purchase call for that pack goes straight to billing, while
     * a call for any other pack first only selects it.
     */
    var selectedProduct: ProductItem = ProductItem.CONSUME_ID_AGENT_10
    /**
     * Lifecycle methods check isInitialized before touching it, since nothing here assigns it.
     */
    lateinit var animatorSet: AnimatorSet
    /**
     * Lazy, because binding can only be read after createBinding has run; purchase walks this map
     * to set each pack's background.
     */
    private val productLayoutMap by lazy {
        mapOf(
            ProductItem.CONSUME_ID_AGENT_5 to binding.plan5,
            ProductItem.CONSUME_ID_AGENT_10 to binding.plan10,
            ProductItem.CONSUME_ID_AGENT_20 to binding.plan20
        )
    }
    /**
     * Taken from the launch intent; when the extra is absent it stays null and the show event is
     * logged with no parameters.
     */
    var subscribeRoute: String? = null

    override fun createBinding(): AgentConsumableActivityBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        val view = layoutInflater.inflate(LayoutRes.activity_agent_sonsumable, null, false)
        // Every required view is looked up in turn; the first missing one is reported below.
        var id = ViewIds.close
        run {
            val close = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.guideline
            ViewFinder.findChildViewById(id, view) as Guideline? ?: return@run
            id = ViewIds.ivBg
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.light_iv
            val lightIv = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.loading
            ViewFinder.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = ViewIds.loading_layout
            val loadingLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.plan_10
            val plan10 = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.plan_20
            val plan20 = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.plan_5
            val plan5 = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.priceContainer
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.privacy_policy
            val privacyPolicy = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.sub_btn_try
            val subBtnTry = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.sub_try_card
            ViewFinder.findChildViewById(id, view) as CardView? ?: return@run
            id = ViewIds.title
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_10_badge
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_10_chats
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_10_count
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_10_price
            val tv10Price = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_20_chats
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_20_count
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_20_price
            val tv20Price = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_5_chats
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_5_count
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_5_price
            val tv5Price = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.user_agreement
            val userAgreement = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // Some views are only checked for presence and are not passed to the binding.
            return AgentConsumableActivityBinding(
                view as ConstraintLayout, close,
                lightIv, loadingLayout, plan10, plan20,
                plan5, privacyPolicy, subBtnTry, tv10Price, tv20Price,
                tv5Price, userAgreement
            )
        }
        // Only reached through return@run, with id left on the view that was missing; e.g. if
        // plan_20 is absent, the message names the plan_20 resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // The content is laid out under the status bar, and the bar is made transparent so the
        // background shows through it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        subscribeRoute = intent.getStringExtra("SUBSCRIBE_ROUTE")

        binding.tv5Price.text = ProductItem.CONSUME_ID_AGENT_5.formatPrice
        binding.tv10Price.text = ProductItem.CONSUME_ID_AGENT_10.formatPrice
        binding.tv20Price.text = ProductItem.CONSUME_ID_AGENT_20.formatPrice

        ProductStore.register(ContextWrapperHolder(this, 0), this)

        // One Token is shared by all four purchase listeners, which differ only in the last
        // argument, 0 to 3, with 3 on the subBtnTry button.
        val configSource = Token(this)
        ViewUtils.setClickHandler(binding.plan5, PurchaseClickListener(this, configSource, 0))
        ViewUtils.setClickHandler(binding.plan10, PurchaseClickListener(this, configSource, 1))
        ViewUtils.setClickHandler(binding.plan20, PurchaseClickListener(this, configSource, 2))
        ViewUtils.setClickHandler(binding.subBtnTry, PurchaseClickListener(this, configSource, 3))

        // The same parameters are handed on to the close handler.
        val launchData = Ref.ObjectRef<Bundle?>()
        val route = subscribeRoute
        if (route != null) {
            launchData.element = bundleOf("SUBSCRIBE_ROUTE" to route)
        }
        // The bundle is still null when there is no route, so the event then carries no
        // parameters.
        AnalyticsHolder.getAnalytics().logEvent("show_chat_buy_page", launchData.element)

        ViewUtils.setClickHandler(binding.close, ClickDispatcher(0, launchData, this))

        // The posted task runs only once the view's message queue reaches it, after the current
        // setup pass.
        binding.subBtnTry.post(DeferredTask(this, 5))

        // OR keeps the view's existing paint flags and adds the underline.
        binding.privacyPolicy.paintFlags = binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewUtils.setClickHandler(binding.privacyPolicy, LegalLinkClickListener(this, 0))

        binding.userAgreement.paintFlags = binding.userAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewUtils.setClickHandler(binding.userAgreement, LegalLinkClickListener(this, 1))

    }

    /**
     * Example: with 10 selected, a call with the 5 pack sets selectedProduct to 5, gives plan5 the
     * selected background and the other two the unselected one; a second call with 5 logs
     * click_buy_5chats and launches billing. If the billing client is null or not ready, a failure
     * toast is shown and the selection stays as it is.
     */
    fun purchase(product: ProductItem, purchaseResultCallback: BillingFlowListener) {
        if (selectedProduct == product) {
            val billing = BillingManager.billingClient
            if (billing != null && billing.isReady) {
                // ProductItem values other than these three packs log nothing but are still
                // launched.
                when (selectedProduct) {
                    ProductItem.CONSUME_ID_AGENT_5 -> com.facebook.appevents.c.j("click_buy_5chats")

                    ProductItem.CONSUME_ID_AGENT_10 -> com.facebook.appevents.c.j("click_buy_10chats")

                    ProductItem.CONSUME_ID_AGENT_20 -> com.facebook.appevents.c.j("click_buy_20chats")

                    else -> {}
                }
                BillingManager.launchPurchase(selectedProduct.productId, this, purchaseResultCallback)
                // Returns so that a purchase never also redraws the selection backgrounds.
                return
            }
            AppUtils.showShortToast(this, getString(StringIds.failed))
            return
        }
        selectedProduct = product
        productLayoutMap.forEach { (key, layout) ->
            layout.setBackgroundResource(
                if (key == product) DrawableIds.img_agent_sub_selected
                else DrawableIds.img_agent_sub_unselected
            )
        }
    }

    /**
     * The previous job is cancelled before the new one is stored, so at most one job started here
     * is held in the shared holder at a time.
     */
    fun restartPurchaseJob(bean: PurchaseBean) {
        val dispatcher = ClickDispatcher(this, bean)
        CoroutineScopeHolder.activeJob?.cancel(null)
        CoroutineScopeHolder.activeJob = CoroutineScopeHolder.appScope.launch(block = CoroutineStateMachine(bean, dispatcher, null, 18))
    }

    /**
     * A paid pack that was stored as pending is verified like a retried one.
     */
    fun handlePendingPurchase(pendingPurchase: PendingPurchase) {
        // The pending record's product id, order id and purchase token fill the bean in that
        // order.
        restartPurchaseJob(PurchaseBean(pendingPurchase.product_id, pendingPurchase.order_id, pendingPurchase.purchase_token))
    }

    override fun onPause() {
        super.onPause()
        // Without the isInitialized check, reading an unassigned lateinit throws
        // UninitializedPropertyAccessException.
        if (::animatorSet.isInitialized) {
            if (animatorSet.isRunning) {
                animatorSet.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized) {
            // Resumes only a set that was paused, as onPause does when it is running.
            if (animatorSet.isPaused) {
                animatorSet.resume()
            }
        }
    }

    /**
     * super is not called, so the back key and gesture leave this page open.
     */
    override fun onBackPressed() {
        // Disable back gesture
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled after super.onDestroy so that a running animation stops when the page goes
        // away.
        if (::animatorSet.isInitialized) {
            animatorSet.cancel()
        }
    }
}
