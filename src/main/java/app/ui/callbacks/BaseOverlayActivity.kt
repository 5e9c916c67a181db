/*
 * Base activity for screens with a view binding. It applies a language stored in MMKV to the base
 * context and shows pending sticky sensitivity alerts on each resume. For users who are not VIP,
 * it also places a floating promotion overlay on the decor view. onCreate runs initBase first,
 * then createBinding, setContentView, an insets listener and finally setupViews, so subclasses
 * only supply the two abstract hooks. The vipState observer added in initBase is removed in
 * onDestroy. The overlay is detached in onPause and rebuilt in onResume as needed.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.SensitiveImageHintEvent
import ai.interior.design.home.renovation.app.model.SensitiveKeywordsHintEvent
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.analytics.DialogHelper
import app.auth.AuthManager
import androidx.viewbinding.ViewBinding
import app.common.ConnectivityCallback
import app.history2.DeferredTask
import app.resources2.DimenRes
import app.resources2.StringIds
import app.ui.binding.PromotionTimerOverlay
import app.ui3.AppUtils
import app.ui3.FloatingOverlay
import app.ui4.ViewUtils
import app.work.SystemUtils
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

abstract class BaseOverlayActivity<VB : ViewBinding> : AppCompatActivity() {

    // Kotlin subclasses read it as binding or getBinding(); Java ones call getBinding().
    @get:JvmName("binding")
    lateinit var binding: VB
    /**
     * Created in initBase, so it stays null until onCreate runs; every use goes through ?. for
     * that reason.
     */
    var overlayHelper: FloatingOverlay? = null
    /**
     * Kept as one instance so that onDestroy removes the same object that initBase passed to
     * observeForever; a new instance would leave the first one registered.
     */
    val lifecycleObserver = androidx.lifecycle.n09h(this, 1)

    /**
     * When key_code_language holds a string, resources resolve through the localized context; when
     * the key is absent, newBase is used unchanged. This runs before onCreate, so the whole
     * activity sees the chosen locale.
     */
    final override fun attachBaseContext(newBase: Context) {
        val context = MMKV.defaultMMKV().decodeString("key_code_language")?.let {
            SystemUtils.createLocalizedContext(newBase, it, false)
        } ?: newBase

        super.attachBaseContext(context)
    }

    /**
     * Calls AppCompatActivity.onCreate directly, so an onCreate override that skips this class's
     * body must call initBase itself before setting content.
     */
    fun initBase(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setImmersiveMode(this, false)

        overlayHelper = FloatingOverlay()
        AuthManager.vipState.observeForever(lifecycleObserver)
    }

    /**
     * The order matters: binding must be assigned before setContentView reads binding.root, and
     * setupViews runs last so subclasses can use the attached views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initBase(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ConnectivityCallback(this, 29))
        setupViews()
    }

    /**
     * Called from onResume with the sticky event's keywords, just before the keyword alert is
     * shown; the default body does nothing.
     */
    open fun onSensitiveKeywords(keywords: List<String>) {}

    override fun onDestroy() {
        super.onDestroy()
        AuthManager.vipState.removeObserver(lifecycleObserver)
    }

    /**
     * Both getters return the lateinit binding, so calling either before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    fun getBinding(): VB = binding

    fun getViewBinding(): VB = binding

    abstract fun createBinding(): VB
    abstract fun setupViews()

    override fun onPause() {
        super.onPause()
        overlayHelper?.unregisterActivity(this)
    }

    /**
     * Each sticky event is removed before its dialog is shown, so a second onResume does not show
     * the same alert again.
     */
    override fun onResume() {
        super.onResume()

        // 处理敏感图片事件
        (EventBus.getDefault()
            .getStickyEvent(SensitiveImageHintEvent::class.java))?.let { event ->
            EventBus.getDefault().removeStickyEvent(event)
            DialogHelper.showAlertDialogWithDefaults(this, event.messageResId, StringIds.ok, null, 0)
        }

        // 处理敏感关键词事件
        (EventBus.getDefault()
            .getStickyEvent(SensitiveKeywordsHintEvent::class.java))?.let { event ->
            EventBus.getDefault().removeStickyEvent(event)
            onSensitiveKeywords(event.keywords)
            DialogHelper.showAlertDialogWithDefaults(this, event.messageResId, StringIds.ok, null, 0)
        }

        // VIP状态检查和浮层管理
        if (AuthManager.isVip()) {
            overlayHelper?.unregisterActivity(this)
            return
        }

        overlayHelper?.run {
            // Inside run, this is the FloatingOverlay, so overlayTimer is that object's own
            // overlayHelper property; the listener and the remaining time come from it.
            val overlayTimer = this.overlayHelper
            if (FloatingOverlay.isOverlayAllowed(this@BaseOverlayActivity)) {
                // 如果已经显示且当前Activity是注册的，不重复显示
                if (overlayView == null || activityRef?.get() != this@BaseOverlayActivity) {
                    unregisterActivity(this@BaseOverlayActivity)
                    activityRef = WeakReference(this@BaseOverlayActivity)
                    overlayTimer.addListener(this)

                    val remainingMillis = overlayTimer.getRemainingMillis()
                    val isSessionDismissed =
                        MMKV.defaultMMKV().decodeBool("overlay_session_dismissed", false)
                    val isAllowed = FloatingOverlay.isOverlayAllowed(this@BaseOverlayActivity)

                    // 多重条件检查
                    val shouldShowOverlay = remainingMillis > 0L &&
                            !isSessionDismissed &&
                            isAllowed

                    if (shouldShowOverlay) {
                        removeOverlayView()
                        overlayView = PromotionTimerOverlay(this@BaseOverlayActivity)
                    } else {
                        removeOverlayView()
                        // This return leaves onResume entirely, not just the run block, so no view
                        // is added.
                        return
                    }

                    val decorView = window.decorView as ViewGroup
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    // 获取屏幕尺寸
                    val displayMetrics = resources.displayMetrics
                    val currentScreenWidth = displayMetrics.widthPixels
                    val currentScreenHeight = displayMetrics.heightPixels

                    // 测量浮层尺寸
                    overlayView?.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            currentScreenWidth,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            currentScreenHeight,
                            View.MeasureSpec.AT_MOST
                        )
                    )

                    val overlayWidth = overlayView?.measuredWidth ?: 0
                    val margin =
                        resources.getDimensionPixelSize(DimenRes.overlay_default_horizontal_margin)

                    // In a left-to-right layout the overlay hugs the right edge: with a width of
                    // 1080, a margin of 48 and an overlay 300 wide, x is 732. In a right-to-left
                    // layout it sits at the margin. For a screen height of 2400, y is 1560.
                    val x = if (!AppUtils.isRtlLayout(this@BaseOverlayActivity)) {
                        currentScreenWidth - margin - overlayWidth
                    } else {
                        margin
                    }
                    val y = (currentScreenHeight * 0.65f).toInt()

                    // 优先使用上次保存的位置
                    val lastX = MMKV.defaultMMKV()
                        .decodeInt("overlay_last_x", x)
                    val lastY = MMKV.defaultMMKV().decodeInt("overlay_last_y", y)

                    // 使用MarginLayoutParams设置位置
                    params.leftMargin = lastX
                    params.topMargin = lastY
                    // LEFT or TOP gravity makes the two margins absolute offsets from the top-left
                    // corner of the decor view.
                    params.gravity = Gravity.LEFT or Gravity.TOP

                    // 设置点击监听器
                    overlayView?.overlayClickListener = DeferredTask(this@BaseOverlayActivity, 2)::invoke
                    // This DeferredTask receives the FloatingOverlay receiver, while the click
                    // listener above receives the activity.
                    overlayView?.closeClickListener = DeferredTask(this, 3)::invoke

                    // com.facebook.appevents.c.j runs before addView, so that call stays made even
                    // when addView throws. In that case the overlay is removed, so no
                    // half-attached view remains.
                    try {
                        com.facebook.appevents.c.j("yearly_50per_limit_popup_show")
                        decorView.addView(overlayView, params)
                    } catch (e: Exception) {
                        removeOverlayView()
                    }
                }
            }
        }
    }
}
