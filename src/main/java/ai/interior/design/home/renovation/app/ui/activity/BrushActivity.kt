/*
 * Lets the user brush an area of a photo to replace, reskin or clean up, then turns the strokes
 * into a mask and starts generation. setupViews decodes the photo from the intent path, wires the
 * toolbar, undo, redo, slider, continue, tips and guide, and keeps undo, redo and continue in step
 * with the brush view's strokes. startGenerate checks the free quota for non-VIP users and either
 * opens billing with the "Generate" route or runs generateWithMask on the IO dispatcher. A
 * BillingSuccessEvent on that route resumes generation with the saved prompt. generateWithMask
 * writes the files through saveMaskFiles and switches to Main to open the generate screen.
 * EventBus registration in setupViews is matched by unregistering in onDestroy.
 */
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
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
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
import app.chat.tools.AppHelper
import app.ui.binding.VisibilityCallback
import app.ui3.StartTimeHolder
import math.layout.ShapeFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.BrushActivityCallback
import app.ui.callbacks.BrushUndoRedoClickListener
import app.ui.callbacks.SliderChangeListener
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

class BrushActivity : BaseOverlayActivity<BrushActivityBinding>() {
    @JvmField
    var createType = 0
    /**
     * Read from the "original_type" extra and passed unchanged to the generate screen.
     */
    var originalType = 0
    var imagePath: String? = null
    /**
     * The last prompt given to startGenerate; it is reused after a billing success and pre-filled
     * in the edit dialog.
     */
    var generatePrompt: String? = null
    val viewModel by viewModels<QualityViewModel>()
    /**
     * Holds the continue button's activated state from before the latest stroke change, so a
     * switch to active can be told apart.
     */
    var replaceGuideShown = false

    override fun createBinding(): BrushActivityBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_brush, null, false)
        // Every required view is looked up in turn; the first missing one is reported below.
        var id = ViewIds.bottom_btn_bg
        run {
            // bottom_btn_bg and grey_bg are taken as plain Views, with no cast.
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
            // The tips view is wrapped in its own GifTipBinding before it goes into the page
            // binding.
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
        // Only reached through return@run; id still names the first view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Registered before the bitmap check, so registration and onDestroy's unregister happen
        // even when setup stops early.
        EventBus.getDefault().register(this)
        imagePath = intent.getStringExtra("original_image_path")
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // If the file cannot be decoded, only a failure toast is shown and none of the brush views
        // are wired.
        if (bitmap == null) {
            AppUtils.showShortToast(this, getString(StringIds.failed))
            return
        }
        // The magnifier and point views are attached to the layout before its bitmap is set
        // further down.
        getBrushLayout().magnifierView = binding.magnifierView
        getBrushLayout().brushPointView = binding.brushPointView

        createType = intent.getIntExtra("type", CreateType.REMODEL_REPLACE.value)
        // Only reskin and cleanup log a page-show event; replace logs none.
        if (createType == CreateType.REMODEL_RESKIN.value) {
            com.facebook.appevents.c.j("reskin_design_erase_page_show")
        } else if (createType == CreateType.REMODEL_CLEANUP.value) {
            com.facebook.appevents.c.j("cleanup_design_erase_page_show")
        }
        originalType = intent.getIntExtra("original_type", CreateType.REMODEL_REPLACE.value)

        (binding.toolbar.toolbarBinding.ivClose as ImageView).visibility = View.VISIBLE
        binding.toolbar.setOnCloseClickBlock { BrushActivityClickAction(this, 0).invoke() }
        // Any type not listed falls back to the replace title.
        val titleResId = when (createType) {
            CreateType.REMODEL_REPLACE.value -> StringIds.replace
            CreateType.REMODEL_RESKIN.value -> StringIds.reskin
            CreateType.REMODEL_CLEANUP.value -> StringIds.cleanup
            else -> StringIds.replace
        }
        binding.toolbar.let {
            it.setTitle(titleResId)
            it.setOnBackClickBlock { BrushActivityClickAction(this, 1).invoke() }
        }
        // For reskin, the title is lowercased and placed into draw_the_area_to; Locale.ROOT keeps
        // the lowercasing the same whatever the device language.
        val drawTheAreaToStringResId = if (createType == CreateType.REMODEL_REPLACE.value) {
            getString(StringIds.draw_the_area_to_edit)
        } else {
            getString(StringIds.draw_the_area_to, getString(titleResId).lowercase(Locale.ROOT))
        }
        binding.des.text = drawTheAreaToStringResId
        binding.run {
            // Both start disabled until the brush view first reports a change.
            ivUndo.isEnabled = false
            ivRedo.isEnabled = false
            ivUndo.setOnClickListener(BrushUndoRedoClickListener(this@BrushActivity, 0))
            ivRedo.setOnClickListener(BrushUndoRedoClickListener(this@BrushActivity, 1))
        }
        // Undo and redo follow the stroke stacks; continue needs at least one stroke.
        getBrushView2().actionChangeListener = VisibilityCallback { isFullVisible, isPlaceVisible ->
            binding.ivUndo.isEnabled = isFullVisible
            binding.ivRedo.isEnabled = isPlaceVisible
            // The previous state is kept so the event below fires only on a change from inactive
            // to active.
            replaceGuideShown = binding.btnContinue.isActivated
            // Example: the first stroke turns continue from inactive to active and logs the enable
            // event once for cleanup; later strokes keep it active with no repeat, and after
            // undoing every stroke the next stroke logs again.
            binding.btnContinue.isActivated = getBrushView2().strokes.size > 0
            if (binding.btnContinue.isActivated && !replaceGuideShown && createType == CreateType.REMODEL_CLEANUP.value) {
                com.facebook.appevents.c.j("cleanup_design_but_enable")
            }
        }
        binding.sliderBrushSize.addOnChangeListener { slider, value, fromUser ->
            SliderChangeListener(this, 0).onSliderChange(slider, value, fromUser)
        }

        // it!! throws if quality ever emits null.
        viewModel.quality.observe(this) { BrushActivityCallback(this, 4).invoke(it!!) }
        // Posted so that setBitmap runs after the current layout pass.
        binding.brushLayout.post { getBrushLayout().setBitmap(bitmap) }
        ViewUtils.setClickHandler(binding.btnContinue, BrushActivityCallback(this, 6))
        // The tips text is shown only for replace, but its click handler is set for every type.
        if (createType == CreateType.REMODEL_REPLACE.value) {
            binding.tvTips.visibility = View.VISIBLE
        }
        ViewUtils.setClickHandler(binding.tvTips, BrushActivityCallback(this, 7))
        ViewUtils.setClickHandler(binding.guideOverlayView, BrushActivityCallback(this, 1))

        // The key defaults to true, so the guide opens on the first replace visit; the flag is
        // cleared before posting, so it shows only once.
        if (MMKV.defaultMMKV().decodeBool("pref_first_show_replace_guide", true) && createType == CreateType.REMODEL_REPLACE.value) {
            MMKV.defaultMMKV().encode("pref_first_show_replace_guide", false)
            binding.guideOverlayView.post { BrushActivityCallback(this, 7).invoke(Unit) }

        }
    }

    /**
     * Replace and reskin show the edit dialog with their own hint, pre-filled with generatePrompt;
     * other types show nothing.
     */
    override fun onSensitiveKeywords(keywords: List<String>) {
        if (createType == CreateType.REMODEL_REPLACE.value) {
            val modernStyleSideTableStringResId = getString(StringIds.a_modern_style_side_table)
            DialogHelper.showCommonEditDialog(
                this,
                modernStyleSideTableStringResId,
                StringIds.describe_the_new, 0, generatePrompt, keywords, BrushActivityCallback(this, 0), 8
            )
        } else if (createType == CreateType.REMODEL_RESKIN.value) {
            val minimalistStylePatternStringResId = getString(StringIds.a_minimalist_style_pattern)
            DialogHelper.showCommonEditDialog(
                this,
                minimalistStylePatternStringResId,
                StringIds.describe_the_new, 0, generatePrompt, keywords, BrushActivityCallback(this, 5), 8
            )
        }

    }

    fun getBrushLayout(): BrushLayout = binding.brushLayout
    fun getBrushView2(): BrushView = getBrushLayout().brushView

    fun startGenerate(prompt: String?) {

        generatePrompt = prompt
        // Non-VIP users are limited by the "freegenerate_count" config value; e.g. with a limit of
        // 3 and a stored count of 3, billing opens and nothing is generated, while a count of 2
        // goes on.
        if (!AuthManager.isVip()) {
            AppHelper()
            val freeGenerateCount = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
            if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeGenerateCount) {
                DialogHelper.openBillingActivity(this, "Generate", createType, 0)
                return
            }
        }
        // Launched on IO because rendering the mask and writing files happens there.
        lifecycleScope.launch(Dispatchers.IO) { generateWithMask(prompt) }
    }

    /** The brushed area becomes the mask of the generation, with the prompt when there is one. */
    suspend fun generateWithMask(prompt: String?) {
        // Returns without a message if the brush view yields no mask or no photo path is set.
        val mask = getBrushView2().renderResultBitmap() ?: return
        val path = imagePath ?: return
        // If the photo cannot be decoded, saveMaskFiles writes only the mask and the preview path
        // is null.
        val (maskPath, previewPath) = saveMaskFiles(this, BitmapFactory.decodeFile(path), mask)
        // The next screen is started on the main thread.
        withContext(Dispatchers.Main) {
            AppHelper.startGenerateActivity(
                this@BrushActivity, path, maskPath, previewPath, prompt,
                type = createType, originalType = originalType
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only billing opened from startGenerate with the "Generate" route resumes here, using the
        // prompt saved before billing.
        if (event.subRoute == "Generate") {
            val prompt = generatePrompt
            lifecycleScope.launch(Dispatchers.IO) { generateWithMask(prompt) }
        }
    }

    override fun onDestroy() {
        // Unregistered before super so that no events arrive while the activity is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        // Both a tab update and a close-result event end this page.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    companion object {
        const val NO_OPTION = 0
    }
}

/**
 * Saves a brushed mask (white on black, the photo's size) and a preview of the photo with the
 * brushed area lightened; the paths are null when a file could not be written.
 */
internal fun saveMaskFiles(context: Context, photo: Bitmap?, mask: Bitmap): Pair<String?, String?> {
    // Both file names share one counter value, so the pair matches and later calls don't overwrite
    // it; e.g. a counter at 41 gives mask_42.png and preview_42.jpeg.
    val stamp = StartTimeHolder.startTime.incrementAndGet()
    val maskPath = ShapeFactory.saveBitmap(context, mask, "mask", "mask_$stamp.png", Bitmap.CompressFormat.PNG)
    var previewPath: String? = null
    if (photo != null) {
        // A mutable copy is needed to draw on, and it leaves the decoded photo unchanged.
        val preview = photo.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().apply {
            // Half alpha with SCREEN lightens only where the mask is bright; black mask pixels
            // leave the photo as it was.
            alpha = 128
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        }
        // A null source rect and a destination of the full photo scale the whole mask onto the
        // photo, so a mask of another size still lines up.
        Canvas(preview).drawBitmap(mask, null, Rect(0, 0, preview.width, preview.height), paint)
        // The preview is saved as JPEG, while the mask stays PNG so that its pixels are stored
        // losslessly.
        previewPath = ShapeFactory.saveBitmap(context, preview, "mask", "preview_$stamp.jpeg", Bitmap.CompressFormat.JPEG)
    }
    return maskPath to previewPath
}

