/*
 * Runs a three-step replace flow: pick and load a room photo, brush the area to change, then give
 * either a text prompt or an object picture before generation starts. `currentStep` is the shared
 * state. `onNextClick`, `onBackAction`, `loadImage` and `updateButtonState` each branch on it.
 * Photo picks come back through `onPhotoSelected` or the crop launcher into `loadImage`, which in
 * step one stores `imagePath` and advances at once. The final step checks the free quota, then
 * runs the `generate` extension on the IO dispatcher. That extension hops to the main thread to
 * read views and hands the saved mask files, prompt or object path to
 * `AppHelper.startGenerateActivity`.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseBrushEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doBeforeTextChanged
import androidx.lifecycle.lifecycleScope

import app.auth.AuthManager

import app.ui.callbacks.BaseSelectPhotoActivity
import base.ReplaceStep

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mmkv.MMKV

import app.ui3.AppUtils

import app.binding.ActivityReplaceBinding

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.chat.tools.AppHelper
import permission.DialogBuilder
import kotlinx.coroutines.withContext

import app.analytics.DialogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ai.interior.design.home.renovation.app.R

import app.ui4.ViewUtils

import app.chat.QualityViewModelSecond

/**
 * Each step swaps the visible page with a slide animation and moves the step indicator, so these
 * three must change together with `currentStep`.
 */
class ReplaceActivity : BaseSelectPhotoActivity<ActivityReplaceBinding>() {

    /**
     * Holds the loaded room photo path from step one; `onNextClick` decodes it and `generate`
     * reads it again.
     */
    var imagePath: String = ""

    /**
     * The `generate` extension at the end of the file is declared on this view model's type.
     */
    private val viewModel: QualityViewModelSecond by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0

        // Only adds `original_type` when it is non-null, so `setupViews` then falls back to the
        // `REMODEL_REPLACE` value; a null context starts nothing.
        @JvmStatic
        fun start(context: Context?, originalImagePath: String?, originalType: Int?) {
            val intent = Intent(context, ReplaceActivity::class.java).putExtra("original_image_path", originalImagePath)
            if (originalType != null) intent.putExtra("original_type", originalType)
            context?.startActivity(intent)
        }
    }

    // 记录创建类型
    var createType: Int = CreateType.REMODEL_REPLACE.value

    /**
     * Starts at STEP1 and moves one step at a time; only `onNextClick` and `onBackAction` change
     * it.
     */
    private var currentStep: ReplaceStep = ReplaceStep.STEP1

    /**
     * Stays null when the activity opens with an original image, so every later `player?.` call is
     * then a no-op.
     */
    private var player: ExoPlayer? = null

    // 标记是否从原图流程进入
    private var fromOriginalImage = false

    // 裁剪页面返回后加载裁剪结果
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result path reaches `loadImage` as null, which shows the required-photo
            // toast instead of advancing.
            loadImage(result.data?.getStringExtra(CropActivity.RESULT_PATH))
        }
    }

    override fun createBinding(): ActivityReplaceBinding {
        return ActivityReplaceBinding.inflate(layoutInflater)
    }

    /**
     * Registers with EventBus here; the matching unregister is in `onDestroy`.
     */
    override fun setupViews() {
        EventBus.getDefault().register(this)
        com.facebook.appevents.c.j("replace_design_page_show")

        binding.toolbar.setTitle(R.string.replace)

        binding.toolbar.onCloseClickBlock = {
            com.facebook.appevents.c.j("replace_paywall_close_click")
            finish()
        }
        binding.toolbar.onBackClickBlock = {
            finish()
        }
        binding.toolbar.setOnProClickBlock {
            com.facebook.appevents.c.j("Pro_get_click")
            DialogHelper.openBillingActivity(this, "Pro_button", createType, 0)
        }
        binding.toolbar.setOnCountClickBlock {
            DialogHelper.openBillingActivity(this, "Generate", createType, 0)
        }
        // Any change in VIP state redraws the toolbar's pro and count views.
        AuthManager.vipState.observe(this) {
            binding.toolbar.refreshViewStates()
        }

        binding.stepLayout.setStepCount(3)

        // The same button uploads in step one and advances in later steps. In steps two and three,
        // `onNextClick` itself checks whether the button is activated.
        ViewUtils.setClickHandler(binding.vBtn) {
            if (currentStep == ReplaceStep.STEP1) {
                requestDemo()
            } else {
                onNextClick()
            }
        }

        // Read before the original-image check, so billing opened from the toolbar later uses the
        // caller's type.
        createType = intent.getIntExtra("original_type", CreateType.REMODEL_REPLACE.value)

        // 检查是否有原图路径传入
        intent.getStringExtra("original_image_path")?.let { originalImagePath ->
            if (originalImagePath.isNotEmpty()) {
                fromOriginalImage = true  // 标记从原图流程进入
                // `loadImage` in STEP1 calls `onNextClick`, so a readable file puts the activity
                // straight into STEP2 during setup. An unreadable file leaves it in STEP1 with a
                // toast, without the video set up below.
                loadImage(originalImagePath)
            } else {
                fromOriginalImage = false  // 没有原图路径，从正常流程进入
            }
        }

        // 正常流程，初始化视频资源UI
        if (!fromOriginalImage) {
            ViewUtils.setRoundedOutline(AppUtils.dpToPx(18), binding.playerView)

            // The video only exists on the normal path; the button starts activated because STEP1
            // always allows upload.
            player = ExoPlayer.Builder(this).build().apply {
                setRepeatMode(2)
                setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://$packageName/${R.raw.replace}")))
                setPlayWhenReady(true)
                prepare()
            }
            binding.playerView.setPlayer(player)
            binding.playerView.setUseController(false)
            binding.vBtn.isActivated = true
            binding.tvBtn.isActivated = true
        }

        // Brush actions, slider changes and quality changes all re-run the same check, so the
        // button follows the current step's rule.
        binding.page2Layout.setActionChangeListener {
            updateButtonState()
        }

        binding.page2Layout.setSliderChangeListener {
            updateButtonState()
        }

        viewModel.quality.observe(this) {
            updateButtonState()
        }

        binding.page2Layout.setOnTipsClickListener {
            com.facebook.appevents.c.j("replace_help_click")
            showReplaceGuide()
        }
        // The overlay swallows every touch while the guide is shown, blocking the page underneath.
        binding.guideOverlayView.setOnTouchListener { _, _ ->
            true  // 返回 true 表示事件已处理，不再继续传递
        }
        binding.edtContent.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtContent.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Captured before each edit so the after-callback can skip changes that leave the text the
        // same, such as clearing an already empty field.
        var textBeforeChange = ""
        binding.edtContent.doBeforeTextChanged { text, _, _, _ ->
            textBeforeChange = text?.toString().orEmpty()
        }
        binding.edtContent.doAfterTextChanged { text ->
            binding.tvCharCount.text = (text?.length ?: 0).toString()
            if (text.toString() != textBeforeChange) {
                updateButtonState()
            }
        }

        ViewUtils.setClickHandler(binding.btnClear) {
            com.facebook.appevents.c.j("Replace_remove_back_to_followup_page_click")
            binding.edtContent.setText(null)
            binding.layoutAddPhoto.clearPhoto()
        }

        // Hides the title of the add-photo widget.
        binding.layoutAddPhoto.binding.tvTitle.visibility = View.GONE

        binding.layoutAddPhoto.addPhotoClickBlock = {
            requestDemo()
        }
        binding.layoutAddPhoto.removePhotoClickBlock = {
            binding.layoutAddPhoto.clearPhoto()
        }

        // Step3：仅允许文字或联想图选一个
        binding.edtContent.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && binding.layoutAddPhoto.photoPath.isNotEmpty()) {
                // When an object picture is already set, touching the text field only shows the
                // one-of-two toast. Returning false still lets the field take focus.
                com.facebook.appevents.c.j("Transform_add_clear_click")
                AppUtils.showShortToast(
                    this,
                    getString(R.string.please_choose_only_one_to_fill_in)
                )
            }
            false
        }
        // Consumes a touch only when it lies outside `0..width` and `0..height` of `page2Layout`.
        // Inside those bounds the event passes on.
        binding.page3Layout.setOnTouchListener { _, event ->
            event.x < 0 || event.x > binding.page2Layout.width || event.y < 0 || event.y > binding.page2Layout.height
        }

        // In STEP2 every toolbar touch is consumed, so its buttons don't respond; the back key
        // still goes through `onBackAction`.
        binding.toolbar.setOnTouchListener { _, _ ->
            if (currentStep == ReplaceStep.STEP2) {
                true
            } else {
                false
            }
        }
    }

    override fun onSensitiveKeywords(sensitiveKeywords: List<String>) {
        // 使用通用方法高亮敏感词
        AppUtils.highlightKeywords(binding.edtContent, sensitiveKeywords)
    }

    /**
     * Direct loads skip cropping. Otherwise the crop page gets the same 3-or-4 demo type rule as
     * `requestDemo`, and its result returns through `cropLauncher`.
     */
    override fun onPhotoSelected(imagePath: String, directLoadImage: Boolean) {
        if (directLoadImage) {
            loadImage(imagePath)
        } else {
            // 跳转到裁剪页面
            cropLauncher.launch(
                Intent(this, CropActivity::class.java).apply {
                    putExtra("original_image_path", imagePath)
                    putExtra(
                        "extra_demo_type",
                        if (currentStep == ReplaceStep.STEP1) 3 else 4
                    )
                }
            )
        }
    }


    // 更新按钮状态
    fun updateButtonState() {
        // 检查按钮是否应该激活
        val shouldActivate = when (currentStep) {
            // Sets the button's label and icon for the step, then works out whether it should be
            // active. The activation flags and the enable events only change when the result
            // differs from the current state, so repeated calls with the same outcome do nothing.
            ReplaceStep.STEP1 -> {
                binding.tvBtn.text = getString(R.string.upload)
                binding.tvBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_replace_upload, 0)

                true
            }

            ReplaceStep.STEP2 -> {
                // 第二步：检查是否有笔迹
                binding.tvBtn.text = getString(R.string.common_continue)
                binding.tvBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                // STEP2 is enabled by at least one brush stroke; clearing all strokes disables it
                // again.
                if (binding.page2Layout.getBrushView().strokes.size > 0) true
                else false
            }

            // STEP3 enables on either input, so both filled still shows active; `onNextClick`
            // rejects that case.
            ReplaceStep.STEP3 -> {
                // 第三步：检查是否有文字输入或联想图
                val hasText = binding.edtContent.getText().trim().isNotEmpty()
                val hasAssociatePic = binding.layoutAddPhoto.photoPath.isNotEmpty()

                hasText || hasAssociatePic
            }
        }

        // 检查按钮当前状态
        val currentActivated = binding.vBtn.isActivated

        // 更新按钮状态
        if (currentActivated != shouldActivate) {
            binding.vBtn.isActivated = shouldActivate
            binding.tvBtn.isActivated = shouldActivate

            // Enable events fire only on an off-to-on transition and never for STEP1.
            if (shouldActivate) {
                when (currentStep) {
                    ReplaceStep.STEP2 -> {
                        com.facebook.appevents.c.j("replace_design_but_enable")
                    }
                    ReplaceStep.STEP3 -> {
                        com.facebook.appevents.c.j("replace_object_page_but_enable")

                    }
                    else -> { /* STEP1不记录埋点 */ }
                }
            }
        }
    }

    // 处理下一步点击 - 根据当前步骤显示对应的下一个步骤
    fun onNextClick() {
        when (currentStep) {
            // STEP1 -> STEP2
            ReplaceStep.STEP1 -> {
                // A file that fails to decode keeps STEP1 and only shows a long toast; the step
                // changes only after a bitmap is in hand.
                val bitmap = BitmapFactory.decodeFile(imagePath)
                if (bitmap == null) {
                    val error_msg = getString(R.string.failed)
                    AppUtils.showLongToast(this, error_msg)
                    return
                } else {
                    currentStep = ReplaceStep.STEP2
                }
                player?.pause()
                binding.page2Layout.setBitmap(bitmap)
                updateStepVisibility()
                // 显示下一个步骤
                DialogHelper.animateSlideTransition(
                    this,
                    binding.page1Layout,
                    binding.page2Layout,
                    true
                )
                binding.stepLayout.setCurrentStep(2)
                updateButtonState()

                // The stored flag defaults to true, so the guide appears once on the first entry
                // to STEP2. It is cleared before showing, so later entries skip it.
                if (MMKV.defaultMMKV().getBoolean("pref_first_show_replace_guide", true)) {
                    MMKV.defaultMMKV().putBoolean("pref_first_show_replace_guide", false)
                    showReplaceGuide()
                }
            }

            // STEP2 -> STEP3
            ReplaceStep.STEP2 -> {
                // Clicks on an inactive STEP2 button, meaning no strokes yet, do nothing.
                if (binding.vBtn.isActivated) {
                    // 记录STEP2的下一步点击埋点
                    com.facebook.appevents.c.j("replace_design_continue_click")
                    currentStep = ReplaceStep.STEP3
                    // 显示下一个步骤
                    DialogHelper.animateSlideTransition(
                        this,
                        binding.page2Layout,
                        binding.page3Layout,
                        true
                    )
                    binding.stepLayout.setCurrentStep(3)
                    updateButtonState()

                    // 记录STEP3的显示埋点
                    com.facebook.appevents.c.j("replace_object_page_show")
                }
            }

            // STEP3 -> 执行最终操作
            ReplaceStep.STEP3 -> {
                // 记录STEP3的下一步点击埋点
                if (binding.vBtn.isActivated) {
                    com.facebook.appevents.c.j("replace_object_page_but_click")
                }

                val hasText = binding.edtContent.getText().trim().isNotEmpty()
                val associatePicPath = binding.layoutAddPhoto.photoPath
                val hasAssociatePic = associatePicPath.isNotEmpty()

                // 两个都有值或者都没值时提示用户
                if (hasText == hasAssociatePic) {
                    // Reached when both are empty or both are filled, for example a typed prompt
                    // plus a picked picture. Exactly one of the two must be set to go on.
                    val errorMsg = getString(R.string.please_choose_only_one_to_fill_in)
                    AppUtils.showShortToast(this, errorMsg)
                    return
                }

                // VIP users skip the quota check entirely.
                if (!AuthManager.isVip()) {
                    val freegenerate_count = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
                    val alreadycount = MMKV.defaultMMKV().getInt("pref_generate_record_count", 0)
                    // With a remote limit of 3 and a stored count of 3, `3 >= 3` opens billing and
                    // stops here. With a count of 2 it goes on to generate.
                    if (alreadycount >= freegenerate_count) {
                        DialogHelper.openBillingActivity(this, "Generate", CreateType.REMODEL_REPLACE.value, 0)
                        return
                    }
                }

                // `generate` runs on IO and switches to Main itself for every view read and for
                // starting the next activity.
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.generate(this@ReplaceActivity)
                }
            }
        }
    }

    /**
     * Null or empty paths stop with a toast. In STEP1 the path becomes the base photo; in STEP3 it
     * becomes the object picture; STEP2 ignores it.
     */
    fun loadImage(imagePath: String?) {
        if (imagePath.isNullOrEmpty()) {
            AppUtils.showShortToast(
                this,
                getString(R.string.toast_replace_required)
            )
            return
        }

        when (currentStep) {
            ReplaceStep.STEP1 -> {
                this.imagePath = imagePath
                onNextClick()
            }

            ReplaceStep.STEP3 -> {
                binding.layoutAddPhoto.showPhoto(imagePath, null)
                updateButtonState()
            }

            else -> {
                // 没有对应的处理逻辑，直接返回
                return
            }
        }
    }

    // 根据当前步骤显示上一个步骤
    fun onBackAction() {
        // Steps back one page per press; STEP1 leaves the activity.
        when (currentStep) {
            // STEP3 -> STEP2
            ReplaceStep.STEP3 -> {
                currentStep = ReplaceStep.STEP2
                DialogHelper.animateSlideTransition(
                    this,
                    binding.page3Layout,
                    binding.page2Layout,
                    false
                )
                binding.stepLayout.setCurrentStep(2)
                updateButtonState()
                // 隐藏键盘
                AppUtils.hideKeyboard(this, binding.edtContent)
            }

            // STEP2 -> STEP1
            ReplaceStep.STEP2 -> {
                // While the guide overlay is visible, back presses in STEP2 do nothing.
                if (binding.guideOverlayView.visibility == View.VISIBLE) {
                    return
                }
                com.facebook.appevents.c.j("replace_design_erase_back_click")
                // An activity opened with an original image has no STEP1 page to return to, so it
                // closes instead.
                if (fromOriginalImage) {
                    finish()
                    return
                }
                currentStep = ReplaceStep.STEP1
                player?.play()
                DialogHelper.animateSlideTransition(
                    this,
                    binding.page2Layout,
                    binding.page1Layout,
                    false
                )
                // 更新进度指示器
                binding.stepLayout.setCurrentStep(1)
                updateStepVisibility()
                updateButtonState()
                // 清除内容
                binding.page2Layout.getBrushView().clearCanvasAll()
                // Going back to STEP1 wipes strokes, prompt and object picture, so a new photo
                // starts from empty inputs.
                binding.edtContent.setText(null)
                binding.layoutAddPhoto.clearPhoto()
            }

            // STEP1 -> Back Press
            ReplaceStep.STEP1 -> {
                // Exits the activity from the first step.
                com.facebook.appevents.c.j("replace_design_back_click") // 埋点，相当于页面的退出事件
                finish()
            }
        }
    }

    /**
     * Called on the STEP1/STEP2 transitions. `INVISIBLE` keeps the step bar's space in the layout,
     * unlike `GONE`.
     */
    private fun updateStepVisibility() {
        val isStep1 = currentStep == ReplaceStep.STEP1

        // 更新工具栏样式
        binding.toolbar.setProMode(isStep1)

        // 更新步骤栏可见性
        binding.stepCl.visibility = if (isStep1) View.INVISIBLE else View.VISIBLE
    }

    fun requestDemo() {
        val hasReadPermission = AppUtils.hasReadMediaPermission(this)

        // 如果没有权限
        if (!hasReadPermission && !DialogHelper.hasAskedReadPermission()) {
            // The permission dialog is shown only once. On grant this method runs again and now
            // passes the check. If permission was already asked and refused, it falls through to
            // the photo dialog anyway.
            DialogHelper.markReadPermissionAsked()
            DialogBuilder(18, false).apply {
                activity = this@ReplaceActivity
                onGranted = { _: Boolean -> requestDemo() }
                onDenied = { }
            }.request(AppUtils.mediaPermissions)
            return
        }

        // STEP1 asks for the base photo with type 3; later steps use 4.
        val demoType = if (currentStep == ReplaceStep.STEP1) {
            3
        } else {
            4
        }
        showSelectPhotoDialog(demoType, null)
    }


    // 显示指引蒙版
    fun showReplaceGuide() {
        // Shown on the first STEP2 entry and from the tips button.
        binding.guideOverlayView.visibility = View.VISIBLE
        binding.page2Layout.getLayoutReplaceTips().root.visibility = View.VISIBLE
        // Both caches are skipped, so the demo drawable is loaded fresh each time the guide opens.
        Glide.with(this).load(R.drawable.flash_replace_demo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.page2Layout.getLayoutReplaceTips().ivDemo)
        // Posting defers the overlay redraw until after the pending visibility change has been
        // handled.
        binding.page2Layout.getLayoutReplaceTips().root.post {
            binding.guideOverlayView.invalidate()
        }
    }

    /**
     * All three close events simply finish this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseBrushEvent(event: CloseBrushEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    // 订阅处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only billing started with the `Generate` route triggers generation. It goes straight to
        // `generate` without the STEP3 text-or-picture check in `onNextClick`.
        if (event.subRoute == "Generate") {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.generate(this@ReplaceActivity)
            }
        }
    }

    /**
     * Toolbar counts are refreshed on each return to the foreground only while still on STEP1.
     */
    override fun onStart() {
        super.onStart()
        if (currentStep == ReplaceStep.STEP1) {
            binding.toolbar.refreshViewStates()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        binding.toolbar.refreshViewStates()
    }


    /**
     * The video follows the activity's visibility.
     */
    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        // Releases the player before the superclass teardown, then leaves EventBus.
        player?.release()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The system back key uses the same step logic as `onBackAction`.
     */
    override fun onBackPressed() {
        // 根据当前步骤处理返回
        onBackAction()
    }
}

/**
 * The replace generation: the brushed area becomes the mask, and the new object goes as the typed
 * prompt or the picked picture (img_object).
 */
private suspend fun QualityViewModelSecond.generate(activity: ReplaceActivity) {
    // Called from an IO coroutine, so every view access below is wrapped in
    // `withContext(Dispatchers.Main)`.
    val binding = activity.binding
    // If the brush view yields no mask bitmap, generation stops silently with no next screen.
    val mask = withContext(Dispatchers.Main) { binding.page2Layout.getBrushView().renderResultBitmap() } ?: return
    val photoPath = activity.imagePath
    // Decodes the original photo again here on IO and saves it alongside the mask, producing the
    // mask path and a preview path.
    val (maskPath, previewPath) = saveMaskFiles(activity, BitmapFactory.decodeFile(photoPath), mask)
    val prompt = withContext(Dispatchers.Main) { binding.edtContent.text.trim().toString() }
    val objectPath = withContext(Dispatchers.Main) { binding.layoutAddPhoto.photoPath }
    withContext(Dispatchers.Main) {
        // Empty prompt or object path become null, so after the STEP3 check only one of the two is
        // passed. `type` is fixed to replace, while `originalType` carries the caller's type.
        AppHelper.startGenerateActivity(
            activity,
            photoPath,
            maskPath,
            previewPath,
            prompt.ifEmpty { null },
            type = CreateType.REMODEL_REPLACE.value,
            originalType = activity.createType,
            objImagePath = objectPath.ifEmpty { null }
        )
    }
}

