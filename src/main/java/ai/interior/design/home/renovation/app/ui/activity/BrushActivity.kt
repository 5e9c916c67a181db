package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.ui.customview.BrushLayout
import ai.interior.design.home.renovation.app.ui.customview.BrushMagnifierView
import ai.interior.design.home.renovation.app.ui.customview.BrushPointView
import ai.interior.design.home.renovation.app.ui.customview.BrushView
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.GuideOverlayView
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.BrushActivityBinding
import app.binding.GifTipBinding
import com.google.android.material.slider.Slider
import com.tencent.mmkv.MMKV
import app.auth.AuthManager
import app.ui.callbacks.BrushActivityClickAction
import app.chat.tools.ConfigLoader
import app.permission.ViewPostAction
import app.handler.EventBus
import app.handler.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.BrushActionListener
import app.ui.callbacks.BrushActivityCallback
import app.ui.callbacks.BrushUndoRedoClickListener
import app.ui.callbacks.KeyCallbackHolder
import app.ui.callbacks.LifecycleObserverWrapper
import app.ui.callbacks.SliderChangeListener
import app.ui.callbacks.ToolbarClickHandler
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import org.greenrobot.eventbus.ThreadMode
import views.ViewFinder
import app.ui3.AppUtils
import app.chat.QualityViewModel
import app.analytics.DialogHelper
import app.ui4.ViewUtils
import java.util.Locale

/**
 * Mask-drawing editor for the replace, reskin and cleanup flows, working on the image passed as
 * "original_image_path".
 */
class BrushActivity : BaseOverlayActivity<BrushActivityBinding>() {
    var createType = 0
    var originalType = 0
    var imagePath: String? = null
    var generatePrompt: String? = null
    private val viewModel by viewModels<QualityViewModel>()
    var replaceGuideShown = false

    override fun createBinding(): BrushActivityBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_brush, null, false)
        // Every required view is looked up in turn; the first missing one is reported below.
        var id = ViewIds.bottom_btn_bg
        run {
            val bottomBtnBg = ViewFinder.findChildViewById(id, view) ?: return@run
            id = ViewIds.brushLayout
            val brushLayout = ViewFinder.findChildViewById(id, view) as BrushLayout? ?: return@run
            id = ViewIds.brushPointView
            val brushPointView = ViewFinder.findChildViewById(id, view) as BrushPointView? ?: return@run
            id = ViewIds.btnContinue
            val btnContinue = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.des
            val des = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.grey_bg
            val greyBg = ViewFinder.findChildViewById(id, view) ?: return@run
            id = ViewIds.guideOverlayView
            val guideOverlayView = ViewFinder.findChildViewById(id, view) as GuideOverlayView? ?: return@run
            id = ViewIds.ivRedo
            val ivRedo = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivUndo
            val ivUndo = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.layout_replace_tips
            val replaceTipsView = ViewFinder.findChildViewById(id, view) ?: return@run
            // The tips view is an included layout, so it is bound through GifTipBinding rather
            // than used as a plain view.
            val layoutReplaceTips = GifTipBinding.bind(replaceTipsView)
            id = ViewIds.magnifierLayout
            val magnifierLayout = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = ViewIds.magnifierView
            val magnifierView = ViewFinder.findChildViewById(id, view) as BrushMagnifierView? ?: return@run
            id = ViewIds.sliderBrushSize
            val sliderBrushSize = ViewFinder.findChildViewById(id, view) as Slider? ?: return@run
            id = ViewIds.toolbar
            val toolbar = ViewFinder.findChildViewById(id, view) as EditPageToolbarLayout? ?: return@run
            id = ViewIds.tvBrushSizeLabel
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvBrushSizeNum
            val tvBrushSizeNum = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvTips
            val tvTips = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            return BrushActivityBinding(
                view as ConstraintLayout, bottomBtnBg,
                brushLayout, brushPointView, btnContinue, des, greyBg,
                guideOverlayView, ivRedo, ivUndo, layoutReplaceTips, magnifierLayout,
                magnifierView, sliderBrushSize, toolbar, tvBrushSizeNum, tvTips
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Registered before the image is decoded, so the early return below still leaves a
        // registration that onDestroy removes.
        EventBus.getDefault().register(this)
        imagePath = intent.getStringExtra("original_image_path")
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // A decode failure shows a toast and skips all further setup, including every click
        // listener; the activity itself stays open.
        if (bitmap == null) {
            AppUtils.showToast(this, getString(StringIds.failed))
            return
        }
        getBrushLayout().setMagnifierView(binding.magnifierView)
        getBrushLayout().setBrushPointView(binding.brushPointView)

        // A missing extra means replace. An unknown type also gets the replace title below.
        createType = intent.getIntExtra("type", CreateType.REMODEL_REPLACE.value)
        if (createType == CreateType.REMODEL_RESKIN.value) {
            com.facebook.appevents.c.j("reskin_design_erase_page_show")
        } else if (createType == CreateType.REMODEL_CLEANUP.value) {
            com.facebook.appevents.c.j("cleanup_design_erase_page_show")
        }
        originalType = intent.getIntExtra("original_type", CreateType.REMODEL_REPLACE.value)

        (binding.toolbar.toolbarBinding.ivClose as ImageView).visibility = View.VISIBLE
        binding.toolbar.setOnCloseClickBlock(ToolbarClickHandler(this, 0))
        val titleResId = when (createType) {
            CreateType.REMODEL_REPLACE.value -> StringIds.replace
            CreateType.REMODEL_RESKIN.value -> StringIds.reskin
            CreateType.REMODEL_CLEANUP.value -> StringIds.cleanup
            else -> StringIds.replace
        }
        binding.toolbar.let {
            it.setTitle(titleResId)
            it.setOnBackClickBlock(ToolbarClickHandler(this, 1))
        }
        val drawTheAreaToStringResId = if (createType == CreateType.REMODEL_REPLACE.value) {
            getString(StringIds.draw_the_area_to_edit)
        } else {
            // Locale.ROOT keeps the lowercasing independent of the device locale; under a Turkish
            // locale, for example, "I" would become a dotless "ı".
            getString(StringIds.draw_the_area_to, getString(titleResId).lowercase(Locale.ROOT))
        }
        binding.des.text = drawTheAreaToStringResId
        binding.run {
            // Both start disabled because nothing has been drawn on a freshly loaded image.
            ivUndo.isEnabled = false
            ivRedo.isEnabled = false
            ivUndo.setOnClickListener(BrushUndoRedoClickListener(this@BrushActivity, 0))
            ivRedo.setOnClickListener(BrushUndoRedoClickListener(this@BrushActivity, 1))
        }
        getBrushView2().setActionChangeListener(BrushActionListener(this, 1))
        binding.sliderBrushSize.addOnChangeListener(SliderChangeListener(this, 0))

        binding.sliderBrushSize.addOnSliderTouchListener(KeyCallbackHolder(this, 0))
        viewModel.quality.observe(this, LifecycleObserverWrapper(BrushActivityCallback(this, 4), 1))
        // Posted so the bitmap is handed over after setup returns, when the brush layout can be
        // measured.
        binding.brushLayout.post(BrushActivityClickAction(18, this, bitmap))
        ViewUtils.onClick(binding.btnContinue, BrushActivityCallback(this, 6))
        if (createType == CreateType.REMODEL_REPLACE.value) {
            binding.tvTips.visibility = View.VISIBLE
        }
        ViewUtils.onClick(binding.tvTips, BrushActivityCallback(this, 7))
        ViewUtils.onClick(binding.guideOverlayView, BrushActivityCallback(this, 1))

        // The guide appears once, and only in replace mode. The flag is cleared before showing it,
        // and other modes leave the flag untouched.
        if (MMKV.defaultMMKV().decodeBool("pref_first_show_replace_guide", true) && createType == CreateType.REMODEL_REPLACE.value) {
            MMKV.defaultMMKV().encode("pref_first_show_replace_guide", false)
            binding.guideOverlayView.post(ViewPostAction(this, 6))

        }
    }

    /**
     * Reopens the prompt dialog with the previous prompt and the flagged keywords. Cleanup mode
     * shows nothing here.
     */
    override fun onSensitiveKeywords(keywords: List<String>) {
        if (createType == CreateType.REMODEL_REPLACE.value) {
            val modernStyleSideTableStringResId = getString(StringIds.a_modern_style_side_table)
            DialogHelper.showPromptDialog(
                this,
                modernStyleSideTableStringResId,
                StringIds.describe_the_new, originalPrompt = generatePrompt, sensitiveKeywords = keywords, forbiddenCallback = BrushActivityCallback(this, 0)
            )
        } else if (createType == CreateType.REMODEL_RESKIN.value) {
            val minimalistStylePatternStringResId = getString(StringIds.a_minimalist_style_pattern)
            DialogHelper.showPromptDialog(
                this,
                minimalistStylePatternStringResId,
                StringIds.describe_the_new, originalPrompt = generatePrompt, sensitiveKeywords = keywords, forbiddenCallback = BrushActivityCallback(this, 5)
            )
        }

    }

    fun getBrushLayout(): BrushLayout = binding.brushLayout
    fun getBrushView2(): BrushView = getBrushLayout().brushView

    fun startGenerate(prompt: String?) {

        // Stored first so that a purchase started from the paywall can rerun generation with the
        // same prompt.
        generatePrompt = prompt
        if (!AuthManager.isSubscribed()) {
            ConfigLoader()
            val freeGenerateCount = ViewUtils.remoteConfig().getLong("freegenerate_count").toInt()
            // Non-subscribers are limited by the remote "freegenerate_count". With a limit of 3
            // and a stored count of 3, the subscribe page opens instead of generating.
            if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeGenerateCount) {
                DialogHelper.showSubscribePage(this, "Generate", createType)
                return
            }
        }
        lifecycleScope.launch(Dispatchers.IO, block = androidx.lifecycle.a_2(this, prompt, null, 23))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only purchases made from the "Generate" route resume generation, and this path skips the
        // free-count check.
        if (event.subRoute == "Generate") {
            val prompt = generatePrompt
            lifecycleScope.launch(Dispatchers.IO, block = androidx.lifecycle.a_2(this, prompt, null, 23))
        }
    }

    override fun onDestroy() {
        // Unregistered before super so no event is delivered while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        // Any tab change closes this editor.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }
}
