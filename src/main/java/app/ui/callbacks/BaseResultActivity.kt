/*
 * Shows a generated design result over its original image, with a row of actions and a panel of
 * follow-up edit features. Subclasses supply loading of the original, regeneration, saving and the
 * proceed step. setupViews reads the intent extras, builds the feature and operation lists from
 * stored MMKV switches, starts the Glide load of the result URL and keeps the actions disabled
 * until that load is handled. The shown image always comes from imageFile through
 * buildResultBitmap, which caches the watermarked result in cachedBitmap. EventBus events,
 * registered in setupViews and unregistered in onDestroy, close the screen, resume after billing
 * or swap in an image from chat.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.ChatApplyEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.OperationType
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.UpdateHistoryItem
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureLoadingActivity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.actions.AgentPointsStore
import app.ui.adapter.OperationAdapter
import app.auth.AuthManager
import databinding.ActivityBaseResultBinding
import app.ui4.setClickHandler
import app.ui.holder.MultiTypeAdapter
import app.analytics.DialogHelper
import app.upload.HistoryCacheManager
import app.resources2.DrawableIds
import app.resources2.MiscRes
import app.resources2.StringIds
import app.ui3.SpacingItemDecoration
import app.ui3.AppUtils

import com.bumptech.glide.Glide
import com.facebook.appevents.c
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import math.layout.ShapeFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses implement loadOriginalImage, regenerate and onSaveDesign. createBinding, setupViews
 * and onDestroy are final, so the layout, the setup order and the EventBus pairing are fixed here.
 * createPlaceholderView and onProceed are the overridable hooks.
 */
abstract class BaseResultActivity : BaseSelectPhotoActivity<ActivityBaseResultBinding>() {

    /**
     * When true, checkRegenerate sends a non-VIP user to billing even if the free count is not
     * used up; this class only reads it.
     */
    var canRegenerate = false

    /**
     * Read from the intent on first use and fixed after that; a missing extra gives 0.
     */
    private val createType: Lazy<Int> = lazy { intent.getIntExtra("type", 0) }

    private val chatAvailable: Lazy<Boolean> = lazy { intent.getBooleanExtra("chat_available", false) }
    /**
     * The result file that buildResultBitmap decodes; while it is null, refreshPreview and
     * buildResultBitmap do nothing and launchJob never calls its block.
     */
    var imageFile: File? = null
    /**
     * Cache of the watermarked result. Every change to imageFile or showWatermark must set it to
     * null first, or the old bitmap keeps being shown and saved.
     */
    var cachedBitmap: Bitmap? = null
    var originalFilePath: String = ""
    var showWatermark = true
    private val interiorType: Lazy<Int> = lazy { intent.getIntExtra("original_type", 0) }
    /**
     * Also used as an MMKV key in setupViews; replaced by onChatApplyEvent.
     */
    var requestId: String = ""
    private val sourceNameValue: Lazy<String> = lazy { intent.getStringExtra("source").orEmpty() }
    var resultImageUrl: String = ""
    lateinit var featureAdapter: MultiTypeAdapter
    /**
     * The preference is read once per activity, so a later change to it does not show until the
     * screen is recreated.
     */
    private val aiAssistantAvailable: Lazy<Boolean> =
        lazy { MMKV.defaultMMKV().decodeBool("pref_func_chat_is_available", false) }

    /**
     * Registered at construction, because launchers must be registered before the activity is
     * started.
     */
    @JvmField
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(

        ActivityResultContracts.StartActivityForResult()

    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val savePath = data?.getStringExtra("SAVE_PATH")
            // Without a SAVE_PATH the current result stays as it is.
            if (savePath.isNullOrEmpty()) {
                return@registerForActivityResult
            }
            imageFile = File(savePath)
            // Clearing the cache before refreshPreview forces the new file to be decoded and
            // watermarked again.
            cachedBitmap = null
            refreshPreview()  // 直接使用最新图片重新构建水印
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun isReferIndoorType(type: Int): Boolean {
            return type == CreateType.REMODEL_IMG_REFER_INDOOR.value
        }
    }

    abstract fun loadOriginalImage()

    abstract fun regenerate()

    abstract fun onSaveDesign(imagePath: String, imageName: String)

    open fun onResultHook() {

    }

    open fun onProceed() {

    }

    final override fun createBinding(): ActivityBaseResultBinding {
        return ActivityBaseResultBinding.inflate(layoutInflater)
    }

    /**
     * The returned view is added to modeContainer at the very start of setupViews; the default is
     * an empty View.
     */
    open fun createPlaceholderView(): View {
        return View(this)
    }

    final override fun setupViews() {
        modeContainer.addView(createPlaceholderView())
        // Registered here and unregistered in onDestroy, so the subscriber methods below run only
        // between those two calls.
        EventBus.getDefault().register(this)
        c.j("result_show")
        binding.mainToolbar.apply {
            setOnBackClickBlock {
                onBackPressed()
            }
            this.rightIcon1.setImageResource(DrawableIds.ic_result_comparison)
        }
        // Set before loadOriginalImage so that a subclass can read the path there.
        originalFilePath = intent.getStringExtra("original_image_path") ?: ""
        loadOriginalImage()
        // Posting defers the work until imgContainer has been laid out.
        binding.imgContainer.post(ImageLoadRunnable(this, 0))

        // -------- 解析 URL 和 requestId --------
        resultImageUrl = intent.getStringExtra("url").orEmpty()
        requestId = intent.getStringExtra("requestId").orEmpty()

        // A true flag stored under the requestId is reset to false and one UpdateHistoryItem is
        // posted. Reopening with the same id therefore does not post it again until something sets
        // the flag back.
        if (requestId.isNotEmpty() && MMKV.defaultMMKV().decodeBool(requestId, false)) {
            if (requestId.isNotEmpty()) {
                MMKV.defaultMMKV().encode(requestId, false)

            }

            EventBus.getDefault().post(
                UpdateHistoryItem(

                    requestId
                )
            )
        }

        binding.editClose.setClickHandler {
            hidePanel(getFeatureLayout())
        }

        // -------- 根据开关显示/隐藏 --------
        val featureVisible =
            if (isChatAvailable() || isReferIndoorType(getCreateType()) || getInteriorType() == CreateType.REMODEL_INTERIOR.value || isReferIndoorType(
                    getInteriorType()
                )
            )
                (MMKV.defaultMMKV().decodeBool("pref_func_replace_is_available", false) || MMKV.defaultMMKV().decodeBool(
                    "pref_func_wall_is_available", false
                ) || MMKV.defaultMMKV().decodeBool("pref_func_floor_is_available", false))
            else MMKV.defaultMMKV().decodeBool("pref_func_replace_is_available", false)

        binding.featureRv.setVisibility(
            if (featureVisible) View.VISIBLE else View.GONE
        )
        binding.featureRv.addItemDecoration(SpacingItemDecoration(this, 12, null))
        featureAdapter = MultiTypeAdapter(MultiTypeAdapter.RESULT_FEATURES, ResultClickHandler(this, 8))
        binding.featureRv.adapter = featureAdapter
        // Order of items: assistant, replace, then wall and floor, which are added only under the
        // same condition that featureVisible uses.
        val featureList = mutableListOf<ResultFeatureItem>()

        if (isAiAssistantAvailable()) {
            featureList.add(
                ResultFeatureItem(
                    CreateType.REMODEL_AI_ASSISTANT.value,
                    DrawableIds.img_chat_assistant,
                    StringIds.designer,
                    StringIds.edit_designer_des,
                )
            )
        }
        if (MMKV.defaultMMKV().decodeBool("pref_func_replace_is_available", false)) featureList.add(
            ResultFeatureItem(
                CreateType.REMODEL_REPLACE.value,
                DrawableIds.ic_pop_replace,
                StringIds.item_replace,
                StringIds.edit_designer_replace
            )
        )
        if (isChatAvailable() || isReferIndoorType(getCreateType()) || getInteriorType() == CreateType.REMODEL_INTERIOR.value || isReferIndoorType(
                getInteriorType()
            )
        ) {
            if (MMKV.defaultMMKV().decodeBool(
                    "pref_func_wall_is_available", false
                )
            ) featureList.add(
                ResultFeatureItem(
                    CreateType.REMODEL_WALL.value,
                    DrawableIds.ic_pop_wall,
                    StringIds.homepage_catalog_new_walls,
                    StringIds.home_new_walls_desc
                )
            )
            if (MMKV.defaultMMKV().decodeBool(
                    "pref_func_floor_is_available", false
                )
            ) featureList.add(
                ResultFeatureItem(
                    CreateType.REMODEL_FLOOR.value,
                    DrawableIds.ic_pop_floor,
                    StringIds.homepage_catalog_new_floor,
                    StringIds.home_new_floor_desc
                )
            )

        }
        featureAdapter.submitList(featureList.toMutableList<Any?>())
        // True when the replace switch is on; or chat is available and the chat, wall or floor
        // switch is on; or an indoor-related type is used and the wall or floor switch is on.
        // Example: chat off, interior type REMODEL_INTERIOR and wall on gives true, so Edit leads
        // the list.
        val hasEntry =
            MMKV.defaultMMKV().decodeBool("pref_func_replace_is_available", false) || ((isChatAvailable() && (MMKV.defaultMMKV().decodeBool(
                "pref_func_chat_is_available", false
            ) || MMKV.defaultMMKV().decodeBool("pref_func_wall_is_available", false) || MMKV.defaultMMKV().decodeBool(
                "pref_func_floor_is_available", false
            ))) || ((isReferIndoorType(
                getCreateType()
            ) || getInteriorType() == CreateType.REMODEL_INTERIOR.value || isReferIndoorType(getInteriorType())) && (MMKV.defaultMMKV().decodeBool(
                "pref_func_wall_is_available", false
            ) || MMKV.defaultMMKV().decodeBool("pref_func_floor_is_available", false))))
        // 初始化操作列表
        val operationList = mutableListOf<OperationBean>()
        if (hasEntry) operationList.add(
            OperationBean(
                OperationType.EDIT.value,
                DrawableIds.ic_result_edit,
                StringIds.edit
            )
        )
        // Regenerate, save, delete and the three share entries are always added; only Edit depends
        // on hasEntry.
        operationList.add(
            OperationBean(
                OperationType.REGENERATE.value,
                DrawableIds.ic_result_regenerate,
                StringIds.regenerate
            )
        )
        operationList.add(
            OperationBean(
                OperationType.SAVE.value,
                DrawableIds.ic_result_download,
                StringIds.save
            )
        )
        operationList.add(
            OperationBean(
                OperationType.DELETE.value,
                DrawableIds.ic_result_delete,
                StringIds.delete
            )
        )
        operationList.add(
            OperationBean(
                OperationType.SHARE.value, DrawableIds.ic_result_share, StringIds.share
            )
        )
        operationList.add(
            OperationBean(
                OperationType.INS.value, DrawableIds.ic_share_ins, StringIds.instagram
            )
        )
        operationList.add(
            OperationBean(
                OperationType.TT.value, DrawableIds.ic_share_tiktok, StringIds.tiktok
            )
        )
        operationList.add(
            OperationBean(
                OperationType.FB.value, DrawableIds.ic_share_facebook, StringIds.facebook
            )
        )

        val operationAdapter = OperationAdapter(ResultClickHandler(this, 4))
        operationAdapter.submitList(operationList.toMutableList<Any>())
        getOperationRecycler().adapter = operationAdapter
        binding.resultImg.setClickHandler { refreshPreview() }
        // 按住对比按钮时显示原图
        binding.mainToolbar.rightIcon1.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.resultImg.visibility = View.INVISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.resultImg.visibility = View.VISIBLE
            }
            true
        }
        // Actions start disabled. The refreshPreview call inside returns at once here, because
        // imageFile is still null.
        setActionsEnabled(false)
        if (resultImageUrl.isNotEmpty()) {
            failedImageView.setVisibility(View.GONE)
            loadingImageView.setVisibility(View.VISIBLE)
            // Glide loads the animated loading image first, so it shows while the result file
            // downloads.
            c.j("image_loading")

            Glide.with(this).asGif().load(MiscRes.result_loading).into(loadingImageView)
            // Loads as a file with a 30000 ms (30 s) timeout; the target copies it into the result
            // and enables the actions, or on timeout or error swaps the loading animation for the
            // failure image.
            @Suppress("UNCHECKED_CAST")
            Glide.with(this).asFile().load(resultImageUrl).timeout(30000)
                .into(ImageTargetCallback(this, 0) as com.bumptech.glide.request.target.Target<File>)
        } else {
            // With no URL the failure image is shown and the actions are never enabled by this
            // path.
            c.j("image_load_fail")
            failedImageView.setVisibility(View.VISIBLE)
            AppUtils.showLongToast(this, getString(StringIds.load_img_failed))
        }
        // Runs again on each VIP state change. Example: if the replace switch is on,
        // featureVisible is false, so the like button shows only for a VIP with the wall or floor
        // switch on. setActionsEnabled also sets this visibility, and the later of the two calls
        // wins.
        AuthManager.vipState.observe(this@BaseResultActivity) {
            val featureVisible =
                (isChatAvailable() || isReferIndoorType(getCreateType()) || getInteriorType() == CreateType.REMODEL_INTERIOR.value || isReferIndoorType(
                    getInteriorType()
                )) && !MMKV.defaultMMKV().decodeBool("pref_func_replace_is_available", false)
            val wallFloorVisible = ((MMKV.defaultMMKV().decodeBool(
                "pref_func_replace_is_available", false
            ) || !featureVisible) && (MMKV.defaultMMKV().decodeBool(
                "pref_func_wall_is_available", false
            ) || MMKV.defaultMMKV().decodeBool("pref_func_floor_is_available", false)))
            getLikeButton().visibility =
                if (wallFloorVisible && AuthManager.isVip()) View.VISIBLE else View.GONE

        }


        // Like and dislike exclude each other, and the choice is kept only in the views' selected
        // state.
        getLikeButton().setClickHandler {
            getLikeButton().isSelected = true
            getDislikeButton().isSelected = false
        }
        getDislikeButton().setClickHandler {
            getDislikeButton().isSelected = true
            getLikeButton().isSelected = false
        }
        binding.watermark.setClickHandler {
            // Toggling drops the cache so the bitmap is rebuilt with or without the watermark.
            showWatermark = !showWatermark
            cachedBitmap = null
            refreshPreview()
        }
        binding.aiAssistantContainer.visibility =
            if (!isAiAssistantAvailable()) View.GONE else View.VISIBLE
        if (isAiAssistantAvailable()) {
            c.j("result_designer_card_show")
        }
        binding.clChatBtn.setClickHandler {
            c.j("result_designer_card_clk")
            checkSubscription()


        }
        HistoryCacheManager.startRefresh()
        // Tapping the mask hides only modeContainer, plus the mask itself through hidePanel.
        binding.mask.setClickHandler { hidePanel(modeContainer) }
    }


    // 权限校验，未订阅时跳转订阅页
    fun checkSubscription() {
        // A missing agent-points value counts as 0. A non-VIP user with 0 or fewer points goes to
        // BillingActivity with route "Agent" and entry "AgentResult". onBillingSuccessEvent then
        // matches those two values and calls onProceed, so both branches end in onProceed.
        val nextType = getCreateType()

        val pathType = nextType
        if ((AgentPointsStore.agentPoints.value?.remain ?: 0) <= 0 && !AuthManager.isVip()) {
            val intent = Intent(this, BillingActivity::class.java).apply {
                putExtra("SUBSCRIBE_ROUTE", "Agent")
                putExtra("type", pathType)
                putExtra("AGENT_ENTRY", "AgentResult")

            }
            startActivity(intent)
        } else {
            onProceed()
        }
    }

    /**
     * With a package name of an installed app, the result bitmap is shared straight to that app
     * and nothing is saved; if no bitmap can be built, nothing happens. A package that is not
     * installed falls through to saving.
     */
    fun saveDesign(context: Context, packageName: String?, imagePath: String?) {
        if (packageName != null && AppUtils.isPackageInstalled(this, packageName)) {
            val bitmap = buildResultBitmap()
            if (bitmap != null) {
                ShapeFactory.shareImage(this, packageName, ShapeFactory.bitmapUri(this, bitmap))
            }
            return
        }
        // onSaveDesign runs only when the user confirms the saved dialog, not when the save ends.
        val afterSave = { onSaveDesign(imagePath.orEmpty(), context.getString(StringIds.app_name)) }
        // Without write permission only a hint dialog is shown and nothing is written.
        if (AppUtils.hasWriteStoragePermission(this)) {
            saveToGallery()
            DialogHelper.showAlertDialogWithDefaults(
                this,
                StringIds.msg_design_saved_new_hint,
                StringIds.ok,
                { afterSave() },
                0
            )
            return
        }
        DialogHelper.showAlertDialogWithDefaults(this, StringIds.msg_need_save_design_hint, StringIds.ok, null, 0)
    }

    /**
     * The insert runs on IO in its own scope, with the current time in milliseconds as the title.
     * onSaved gets the outcome; by default a failed insert or an unmounted storage state does
     * nothing visible.
     */
    fun saveToGallery(onSaved: (Boolean) -> Unit = { saved -> if (saved) refreshPreview() }) {
        val bitmap = buildResultBitmap()
        // The string compared is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState() == "mounted" && bitmap != null) {
            CoroutineScope(Dispatchers.IO).launch {
                // insertImage returns null when the insert fails, which becomes false here.
                val saved = MediaStore.Images.Media.insertImage(
                    contentResolver, bitmap, "${System.currentTimeMillis()}", null
                ) != null
                withContext(Dispatchers.Main) { onSaved(saved) }
            }
            return
        }
        onSaved(false)
    }

    /** Saves as saveToGallery does; ResultClickHandler action 6 reports the outcome. */
    fun saveBitmapToGallery() = saveToGallery(ResultClickHandler(this, 6))

    /**
     * showPanel and hidePanel toggle the shared mask together with the panel, so a panel opened
     * with showPanel must be closed with hidePanel.
     */
    fun showPanel(view: View) {
        binding.mask.visibility = View.VISIBLE
        showView(view)
    }

    fun hidePanel(view: View) {
        binding.mask.visibility = View.GONE
        hideView(view)
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * The job runs on Dispatchers.IO and is cancelled with the activity; block gets the path of
     * the result image on the main thread, and nothing runs while there is no result file.
     */
    fun launchJob(block: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            val path = imageFile?.absolutePath ?: return@launch
            withContext(Dispatchers.Main) { block(path) }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun getDislikeButton(): ImageView {
        return binding.dislike
    }

    fun getFeatureLayout(): ConstraintLayout {
        return binding.featureLayout
    }

    val sourceName: String
        get() = sourceNameValue.value

    val failedImageView: ImageView
        get() = binding.imgFailed

    val loadingImageView: ImageView
        get() = binding.imgLoading

    fun isAiAssistantAvailable(): Boolean {
        return aiAssistantAvailable.value
    }

    fun isChatAvailable(): Boolean {
        return chatAvailable.value
    }

    fun getCreateType(): Int {
        return createType.value
    }

    fun getInteriorType(): Int {
        return interiorType.value
    }

    fun setActionsEnabled(enabled: Boolean) {
        // Disabled actions stay visible at 0.2 alpha, and taps are gated through the adapter's
        // selectionEnabled.
        binding.operationRv.alpha = if (enabled) 1f else 0.2f
        // The adapter is null only if this runs before setupViews assigns it; setupViews assigns
        // it before its own call.
        if (binding.operationRv.adapter != null) {
            (binding.operationRv.adapter as OperationAdapter).selectionEnabled = enabled
        }
        if (enabled) {
            c.j("result_designer_card_but_enable")
        }
        binding.clChatBtn.isActivated = enabled
        binding.clChatBtn.isEnabled = enabled
        binding.tvChat.isActivated = enabled
        binding.mainToolbar.rightIcon1.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.like.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.dislike.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.resultImg.isClickable = enabled
        // Rebuilds the preview, so any pending watermark change also takes effect here.
        refreshPreview()
    }

    fun refreshPreview() {
        // Nothing is touched until a result file exists, so the watermark badge keeps its layout
        // state before that.
        if (imageFile == null) return

        if (showWatermark) {
            c.j("watermark_show")
            binding.watermark.visibility = View.VISIBLE
        } else {
            binding.watermark.visibility = View.GONE
        }
        val target = buildResultBitmap()
        binding.resultImg.setImageBitmap(target)
    }


    fun buildResultBitmap(): Bitmap? {
        val inputFile = imageFile ?: return null
        // A cached bitmap is returned as is, with no check that it still matches imageFile or
        // showWatermark.
        cachedBitmap?.let {
            return it
        }
        // A missing file passes a null base bitmap to addWatermark. Whatever it returns is cached,
        // so a null result is rebuilt on the next call.
        val baseBitmap = if (inputFile.exists()) BitmapFactory.decodeFile(
            inputFile.absolutePath
        ) else null
        val appName = getString(StringIds.app_name)
        cachedBitmap = DialogHelper.addWatermark(

            baseBitmap, showWatermark, appName

        )

        return cachedBitmap
    }


    fun getOperationRecycler(): RecyclerView {
        return binding.operationRv

    }

    fun getLikeButton(): ImageView {
        return binding.like

    }

    val modeContainer: FrameLayout
        get() = binding.modeContainer

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        // Each open result screen with a different create type finishes. Example: a type-3 screen
        // going back posts type 3, so it ignores its own event while a type-5 screen below it
        // closes.
        if (event.typeValue == getCreateType()) return
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // "Regenerate" comes from the billing opened by checkRegenerate, so a successful purchase
        // continues straight into regenerate.
        if (event.subRoute == "Regenerate") {
            regenerate()
            return
        }
        // 仅当为家具搜索且创建类型匹配时进入分发
        val dispatchType = event.createTypeValue
        if (event.subRoute == "Generate" && dispatchType == CreateType.REMODEL_FURNITURE_SEARCH.value) {
            // Without a result file the furniture search is not started.
            val absPath = imageFile?.absolutePath ?: return
            val nextType = getCreateType()
            val pathType = nextType
            val intent = Intent(this, FurnitureLoadingActivity::class.java).apply {
                putExtra("original_image_path", absPath)
                putExtra("type", pathType)

            }
            startActivity(intent)
            return
        } else if (event.subRoute == "Agent" && event.agentEntry == "AgentResult") {
            onProceed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        // Any tab update closes the result screen, whatever the event holds.
        finish()
    }


    fun checkRegenerate() {

        // VIP users always regenerate directly. Non-VIP users go to billing when the stored
        // generate count has reached the remote free count, or when canRegenerate is set. Example:
        // free count 3 and 3 stored generations opens billing; 2 stored with canRegenerate false
        // regenerates. A key missing from Remote Config reads as 0, so every count then opens
        // billing.
        if (!AuthManager.isVip()) {
            if (!AuthManager.isVip()) {
                val freeCount = FirebaseRemoteConfig.getInstance().getLong("freegenerate_count").toInt()
                if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeCount) {
                    DialogHelper.openBillingActivity(
                        this,
                        "Regenerate",
                        getCreateType(),
                        0
                    )
                    return
                }
            }
            if (canRegenerate) {
                DialogHelper.openBillingActivity(
                    this,
                    "Regenerate",

                    getCreateType(),
                    0
                )
                return
            }
        }
        regenerate()

    }

    override fun onBackPressed() {
        // An open feature panel or mode panel is closed first, and the screen stays open; only a
        // back press with both hidden leaves.
        if ((getFeatureLayout().visibility == View.VISIBLE) || (modeContainer.visibility == View.VISIBLE)) {
            hidePanel(getFeatureLayout())
            hidePanel(modeContainer)
            return
        }
        c.j("result_back_click")

        // Posted before finish so that result screens of other create types close as well, through
        // onCloseResultEvent.
        EventBus.getDefault().post(CloseResultEvent(getCreateType()))
        finish()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onChatApplyEvent(event: ChatApplyEvent) {
        val answer = event.answer
        // A null or empty path ignores the event completely, and the old result, requestId and URL
        // stay.
        answer.imagePath?.takeIf { it.isNotEmpty() }?.let { path ->
            imageFile = File(path)
            cachedBitmap = null
            refreshPreview()
            // Missing values become empty strings. An empty URL then skips the history cache,
            // though the new image is already shown.
            requestId = answer.requestId ?: ""
            resultImageUrl = answer.imageUrl ?: ""
            if (resultImageUrl.isNotEmpty()) {
                HistoryCacheManager.cacheHistoryRecord(
                    originalFilePath,
                    path,
                    resultImageUrl,
                    requestId,
                )
            }
        }
    }
}
