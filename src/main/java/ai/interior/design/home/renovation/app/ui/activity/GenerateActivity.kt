/*
 * Runs one image-generation request for a photo and, on success, saves it to history and closes.
 * setupViews copies the photo paths and generation settings from the launching Intent into fields.
 * startGeneration then sizes the preview, switches on the scan state through updateLoadingState
 * and passes the settings to the view model's searchByImage. The outcome comes back in
 * onGenerateResult. A successful result waits in resultImagePath until saveHistoryAndFinish sees
 * the screen both resumed and focused, and onResume and onWindowFocusChanged retry that save after
 * a delay.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.model.SensitiveImageHintEvent
import ai.interior.design.home.renovation.app.model.SensitiveKeywordsHintEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.GenerateActionHandler
import app.ui.callbacks.GenerateAnimatorListener
import app.ui.callbacks.GenerateArgsAction
import app.ui.callbacks.GenerateIntentSource
import app.ui.callbacks.GenerateViewModelSource
import app.ui.callbacks.MultiCallback
import app.ui3.AppUtils
import app.ui3.DemoType
import app.binding.StyleDetailBinding
import kotlinx.coroutines.launch
import app.analytics.DialogHelper
import app.upload.GenerateResult
import app.upload.HistoryCacheManager
import coil.Coil
import coil.request.ImageRequest
import org.greenrobot.eventbus.EventBus
import app.database.migrations.Migrations
import app.ui.binding.BottomNavigationTab
import app.util.BundleUtils
import app.resources2.StringIds
import app.chat.ImageSearchViewModel
import app.ui4.ViewUtils

/**
 * Every generation setting below is filled from the Intent in setupViews and reused unchanged for
 * reruns and for the history record.
 */
class GenerateActivity : BaseSelectPhotoActivity<StyleDetailBinding>() {

    /**
     * Current scan animation, kept so that the lifecycle methods and later loading calls can
     * pause, resume, cancel or restart it.
     */
    var loadingAnimatorSet: AnimatorSet? = null
    /**
     * Travel distance the current animation set was built for. It starts at 0, so the first
     * loading call normally builds a new set.
     */
    var translationOffset = 0f
    /**
     * Handler for the delayed save retries. It is created only after the original path is found,
     * so when setupViews returns early it stays null and the safe calls post nothing.
     */
    var mainHandler: Handler? = null

    @JvmField
    var isResumed = false
    var hasWindowFocus = false
    /**
     * Non-empty only between a successful result and its save. saveHistoryAndFinish clears it, so
     * a second queued retry finds nothing to save.
     */
    var resultImagePath: String? = null
    /**
     * The view model is created on first access through getViewModel, and the three
     * GenerateViewModelSource instances supply its store, factory and creation extras.
     */
    val viewModelHolder =
        ViewModelLazy(
            ImageSearchViewModel::class,
            GenerateViewModelSource(this, 1) as () -> ViewModelStore,
            GenerateViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
            GenerateViewModelSource(this, 2) as () -> CreationExtras
        )
    var styleId = ""
    var styleName = ""
    var roomId = ""
    var roomName = ""
    var prompts = ""

    /**
     * createType picks the mode sent to searchByImage and the layout of the error panel, while
     * originalType is only copied into the history record.
     */
    var createType = CreateType.REMODEL_INTERIOR.value
    var originalType = CreateType.REMODEL_INTERIOR.value
    var originalImagePath = ""
    var maskImagePath = ""
    var previewMaskImagePath = ""
    var colorValue = ""
    var hueId = ""
    var hueName = ""
    var objImagePath = ""
    var referId = 0
    /**
     * Read lazily, converted with toInt, passed to searchByImage and stored as advanceMode in
     * history.
     */
    val seedValue = lazy(GenerateIntentSource(this, 0))

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity starts.
     */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiCallback(this, 6)
        )

    override fun createBinding(): StyleDetailBinding {
        return StyleDetailBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Hide the navigation bar in sticky immersive mode
        window.decorView.run { systemUiVisibility = systemUiVisibility or 4098 }

        // Without an original image path, nothing else is read and no generation starts.
        originalImagePath = intent.getStringExtra("original_image_path") ?: return
        maskImagePath = intent.getStringExtra("mask_image_path") ?: ""
        previewMaskImagePath = intent.getStringExtra("preview_mask_image_path") ?: ""
        styleId = intent.getStringExtra("style_id") ?: ""
        styleName = intent.getStringExtra("style_name") ?: ""
        roomId = intent.getStringExtra("room_id") ?: ""
        roomName = intent.getStringExtra("room_name") ?: ""
        prompts = intent.getStringExtra("prompts") ?: ""

        createType = intent.getIntExtra("type", CreateType.REMODEL_INTERIOR.value)
        originalType = intent.getIntExtra("original_type", -1)
        colorValue = intent.getStringExtra("color_value") ?: ""
        hueId = intent.getStringExtra("hue_id") ?: ""
        hueName = intent.getStringExtra("hue_name") ?: ""
        objImagePath = intent.getStringExtra("obj_image_path") ?: ""
        referId = intent.getIntExtra("refer_id", 0)

        com.facebook.appevents.c.j("scanning_show")

        mainHandler = Handler(Looper.getMainLooper())
        startGeneration()

        // These three views belong to the error panel that updateLoadingState(false, ...) shows.
        ViewUtils.setClickHandler(binding.avatar, GenerateActionHandler(this, 0))
        ViewUtils.setClickHandler(binding.detail, GenerateActionHandler(this, 1))
        ViewUtils.setClickHandler(binding.subtitle, GenerateActionHandler(this, 2))
    }

    override fun onPhotoSelected(imagePath: String, isReselect: Boolean) {
        // A reselected photo replaces the original and reruns generation on this screen. Any other
        // photo goes to CropActivity first, with a demo type matched to createType; for example,
        // REMODEL_GARDEN sends DEMO_GARDEN and any unlisted type sends DEMO_INTERIOR.
        if (isReselect) {
            originalImagePath = imagePath
            EventBus.getDefault().post(ReselectImageEvent(imagePath))
            startGeneration()
        } else {
            val intent = Intent(this, CropActivity::class.java).apply {
                putExtra("original_image_path", imagePath)
                putExtra(
                    "extra_demo_type", when {
                        createType == CreateType.REMODEL_EXTERIOR.value -> DemoType.DEMO_EXTERIOR.value
                        createType == CreateType.REMODEL_GARDEN.value -> DemoType.DEMO_GARDEN.value
                        createType == CreateType.REMODEL_WALL.value -> DemoType.DEMO_WALL.value
                        createType == CreateType.REMODEL_FLOOR.value -> DemoType.DEMO_FLOOR.value
                        else -> DemoType.DEMO_INTERIOR.value
                    }
                )
            }
            cropLauncher.launch(intent)
        }
    }

    // Only saves once the screen is both resumed and focused
    fun saveHistoryAndFinish() {
        // While the screen is in the background or covered, resultImagePath stays set, so the
        // delayed retries from onResume or onWindowFocusChanged can still save it.
        if (isResumed && hasWindowFocus && !resultImagePath.isNullOrEmpty()) {
            EventBus.getDefault().post(UpdateTabEvent(BottomNavigationTab.TAB_MINE))
            // resultImagePath is stored as requestId, the status is fixed to success and url is
            // left null.
            val newItem = HistoryItem(
                originalFilePath = originalImagePath,
                maskFilePath = maskImagePath,
                previewMaskFilePath = previewMaskImagePath,
                requestId = resultImagePath,
                url = null,
                status = GenerateResult.SUCCESS.code,
                notify = 1,
                funcType = createType,
                funcName = CreateType.getFuncName(createType),
                styleId = styleId,
                styleName = styleName,
                roomId = roomId,
                roomName = roomName,
                advanceMode = (seedValue.value as Number).toInt(),
                colorValue = colorValue,
                prompts = prompts,
                hueId = hueId,
                hueName = hueName,
                originalFuncType = originalType,
                imgObjPath = objImagePath,
                referId = referId
            )
            // Cleared before the write is launched, so two queued retries cannot insert the same
            // record twice.
            resultImagePath = ""
            // The record keeps copies of the photos in the history cache.
            HistoryCacheManager.scope.launch {
                // Relocation runs before the insert in the same coroutine. The launch does not
                // wait, so finish() runs while the write is still pending.
                HistoryCacheManager.relocateHistoryPaths(this@GenerateActivity, newItem)
                Migrations.database.historyItemDao().addHistoryItem(newItem)
            }
            finish()
        }
    }

    fun getViewModel(): ImageSearchViewModel {
        return viewModelHolder.value
    }

    /**
     * A non-empty result means success. Otherwise 40114 shows a tip dialog and keeps the screen,
     * 40110 and 40126 post sticky hints, cancel the search and close, and any other code, null
     * included, shows the error panel.
     */
    fun onGenerateResult(result: String?, desc: String?, code: Int?) {
        if (!result.isNullOrEmpty()) {
            com.facebook.appevents.c.j("generate_succeed")
            resultImagePath = result
            saveHistoryAndFinish()
        } else {
            com.facebook.appevents.c.j("generate_fail")
            if (code == 40114) {
                DialogHelper.showTipDialog(this, GenerateIntentSource(this, 1))
            } else if (code == 40110) {
                // desc holds the rejected keywords, comma separated
                val keywords = (desc ?: "").split(",")
                val list = keywords.map { it.trim() }.filter { it.isNotEmpty() }
                // Posted as sticky, so a subscriber that registers after this screen closes still
                // receives the hint.
                EventBus.getDefault().postSticky(
                    SensitiveKeywordsHintEvent(
                        StringIds.sensitive_keywords_hint,
                        list
                    )
                )
                getViewModel().cancelSearch()
                finish()
            } else if (code == 40126) {
                EventBus.getDefault().postSticky(SensitiveImageHintEvent(StringIds.sensitive_img_hint))
                getViewModel().cancelSearch()
                finish()
            } else {
                updateLoadingState(false, code)
            }
        }
    }

    fun startGeneration() {
        // Cleared so that a result from an earlier run cannot be saved for the new photo.
        resultImagePath = ""
        // The available preview area is the screen width minus 76dp by the screen height minus
        // 400dp.
        var width = AppUtils.screenWidth() - AppUtils.dpToPx(76)
        var height = AppUtils.screenHeight() - AppUtils.dpToPx(400)

        val sizePair = DialogHelper.getImageSize(originalImagePath)
        if (sizePair != null) {
            // Fit the image into the available area keeping its aspect ratio
            val imgRatio = sizePair.first.toFloat() / sizePair.second.toFloat()
            val containerRatio = width / height.toFloat()

            // With an area of 1000x1500 (ratio 0.667), a 4000x3000 image (ratio 1.333) is wider,
            // so the height becomes 750. A 1000x3000 image (ratio 0.333) is taller, so the width
            // becomes 500.
            if (imgRatio > containerRatio) {
                height = (width / imgRatio).toInt()
            } else {
                width = (height * imgRatio).toInt()
            }

            binding.filteredImage.layoutParams.apply {
                this.width = width
                this.height = height
            }

            val isNetworkAvailable = BundleUtils.isNetworkAvailable(this)
            // Online, this shows the scanning state. Offline, it shows the error panel with
            // network_status_abnormal, because that is the text -102 maps to. The search below is
            // sent in both cases.
            updateLoadingState(isNetworkAvailable, -102)
            com.facebook.appevents.c.j("generate_start")

            // The image-reference modes send referId in place of styleId.
            val styleIdToUse = if (createType == CreateType.REMODEL_IMG_REFER_INDOOR.value ||
                    createType == CreateType.REMODEL_IMG_REFER_OUTDOOR.value) {
                referId.toString()
            } else {
                styleId
            }

            getViewModel().searchByImage(
                this,
                originalImagePath,
                maskImagePath,
                prompts,
                styleIdToUse,
                roomId,
                createType,
                (seedValue.value as Number).toInt(),
                colorValue,
                hueId,
                objImagePath,
                GenerateArgsAction(this, 1)
            )

            val filteredImage = binding.filteredImage
            // Shows the mask preview if one was passed, otherwise the original photo, loaded
            // asynchronously into the resized view.
            val path = previewMaskImagePath.ifEmpty { originalImagePath }
            val imageLoader = Coil.imageLoader(filteredImage.context)
            val requestBuilder = ImageRequest.Builder(filteredImage.context)
            requestBuilder.data(path)
            requestBuilder.target(filteredImage)
            imageLoader.enqueue(requestBuilder.build())
        } else {
            // A photo whose size cannot be read closes the screen with a toast.
            val msg = getString(StringIds.file_not_exist_hint)
            AppUtils.showLongToast(this, msg)
            finish()
        }
    }

    /**
     * true hides the error panel and runs the scan animation. false stops the animation and shows
     * the error panel with a message chosen by code.
     */
    fun updateLoadingState(isLoading: Boolean, code: Int?) {
        if (isLoading) {
            if (!isDestroyed) {
                binding.divider.visibility = View.GONE
                binding.nameText.visibility = View.GONE
                binding.bodyLayout.visibility = View.GONE
                binding.avatar.visibility = View.GONE
            }

            binding.headerLayout.visibility = View.VISIBLE
            // The distance is the preview height plus 30dp, so it depends on the layout params
            // that startGeneration set.
            val imageHeight = binding.filteredImage.layoutParams.height.toFloat()
            val offset = (imageHeight + AppUtils.dpToPx(30).toFloat())
            val isSameOffset = translationOffset == offset

            translationOffset = offset
            // The cancel runs before either branch, so a reused set restarts from its beginning
            // instead of continuing.
            loadingAnimatorSet?.cancel()

            // Reuse the existing scan animation when the travel distance is unchanged
            if (isSameOffset) {
                loadingAnimatorSet?.start()
            } else {
                // The arrow moves down by offset, then the icon moves up by the same amount, each
                // over 1.2 seconds.
                val animX = ObjectAnimator.ofFloat(binding.arrow, "translationY", offset).apply {
                    duration = 1200L
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(GenerateAnimatorListener(this@GenerateActivity, 0))
                }

                val animY = ObjectAnimator.ofFloat(binding.icon, "translationY", -offset).apply {
                    duration = 1200L
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(GenerateAnimatorListener(this@GenerateActivity, 1))
                }

                val animatorSet = AnimatorSet()
                loadingAnimatorSet = animatorSet
                animatorSet.apply {
                    playSequentially(animX, animY)
                    addListener(GenerateAnimatorListener(this@GenerateActivity, 2))
                    start()
                }
            }
        } else {
            loadingAnimatorSet?.cancel()
            binding.headerLayout.visibility = View.GONE

            // View changes are skipped once the activity is destroyed, while the header is hidden
            // in any case.
            if (!isDestroyed) {
                binding.divider.visibility = View.VISIBLE
                binding.nameText.visibility = View.VISIBLE

                // -102 is the code startGeneration passes when offline. Every value other than
                // -102 and -101, null included, shows something_went_wrong.
                val errorText = when (code) {
                    -102 -> StringIds.network_status_abnormal
                    -101 -> StringIds.image_is_damaged
                    else -> StringIds.something_went_wrong
                }
                binding.nameText.text = getString(errorText)

                binding.bodyLayout.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the detail button's space, so the rest of the
                // panel does not shift for these types.
                if (createType == CreateType.REMODEL_REPLACE.value ||
                    createType == CreateType.REMODEL_RESKIN.value ||
                    createType == CreateType.REMODEL_CLEANUP.value ||
                    createType == CreateType.REMODEL_IMG_REFER_INDOOR.value ||
                    createType == CreateType.REMODEL_IMG_REFER_OUTDOOR.value
                ) {
                    binding.detail.visibility = View.INVISIBLE
                } else {
                    binding.detail.visibility = View.VISIBLE
                }
                binding.avatar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The back press is swallowed while this screen is shown.
     */
    override fun onBackPressed() {}

    /**
     * Stops the animation, the running search and any queued save retries, so no save runs against
     * a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingAnimatorSet?.cancel()
        getViewModel().cancelSearch()
        mainHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing isResumed blocks saving while paused. The animation is paused, not cancelled, so
     * onResume continues it.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        loadingAnimatorSet?.pause()
    }

    /**
     * A result that arrived while paused is saved 500 ms after resuming, and saveHistoryAndFinish
     * then rechecks both the resume and focus flags.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        loadingAnimatorSet?.resume()

        if (!resultImagePath.isNullOrEmpty()) {
            mainHandler?.postDelayed({ saveHistoryAndFinish() }, 500L)
        }
    }

    /**
     * When focus returns, for example after a dialog closes, a pending save is retried in the same
     * way.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus

        if (hasFocus && !resultImagePath.isNullOrEmpty()) {
            mainHandler?.postDelayed({ saveHistoryAndFinish() }, 500L)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
