/*
 * Shows chat images passed in through intent extras in a fullscreen swipeable pager, with close,
 * previous and next buttons and two action buttons. initialize reads the mode and the image list
 * and finishes at once if either is missing or invalid; otherwise it wires up the pager and the
 * buttons. Page changes, taps that the adapter reports and per-image ready callbacks all lead to
 * updateControls, which redraws visibility, the counter and whether the actions are enabled.
 * Choosing an action returns the current image and the action's name to the caller, then closes
 * the activity.
 */
package ai.interior.design.home.renovation.app.feature.chat.common.ui

import ai.interior.design.home.renovation.app.R
import android.graphics.Color
import android.os.Build
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isInvisible
import androidx.viewpager2.widget.ViewPager2
import ar.KeyboardController
import c.ChatImagePreviewBinding
import c0.BaseActivity
import cr.InsetsController
import d0.ImagePreviewAdapter
import i6.InsetsControllerApi26
import i6.InsetsControllerApi30
import i6.InsetsControllerApi35
import i6.InsetsControllerLegacy
import java.io.File
import m.ChatImage
import m.PreviewMode
import m.ResultAction
import m.ResultChatBinding
import ra.setSafeOnClickListener

/**
 * Fullscreen preview of chat images.
 */
class ChatImagePreviewActivity : BaseActivity<ChatImagePreviewBinding>() {

    private lateinit var previewMode: PreviewMode
    private val images = mutableListOf<ChatImage>()
    private lateinit var pagerAdapter: ImagePreviewAdapter
    private var currentIndex: Int = 0
    private val helper = ResultChatBinding(this)
    private var controlsVisible: Boolean = true
    /**
     * Positions the adapter has reported as loaded. Both action buttons stay disabled until the
     * current index appears here.
     */
    private val readyIndices = mutableSetOf<Int>()

    override fun createBinding(): ChatImagePreviewBinding {
        return ChatImagePreviewBinding.inflate(layoutInflater)
    }

    override fun initialize() {
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        val keyboardController = KeyboardController(binding.root)
        // Checks from the newest SDK threshold down, so the first level that matches wins. Devices
        // below 26 get the legacy controller.
        val insetsController: InsetsController = when {
            Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(window, keyboardController)
            Build.VERSION.SDK_INT >= 30 -> InsetsControllerApi30(window, keyboardController)
            Build.VERSION.SDK_INT >= 26 -> InsetsControllerApi26(window, keyboardController)
            else -> InsetsControllerLegacy(window, keyboardController)
        }
        insetsController.setAppearanceLightStatusBars(false)
        insetsController.setAppearanceLightNavigationBars(false)

        val modeValue = intent.getStringExtra("extra_chat_preview_mode")
        // If the extra is missing, or its text is not a PreviewMode constant (valueOf throws and
        // runCatching turns that into null), the activity finishes and setup stops.
        val mode = modeValue?.let { runCatching { PreviewMode.valueOf(it) }.getOrNull() } ?: run {
            finish()
            return
        }
        previewMode = mode
        val incomingImages = intent.getParcelableArrayListExtra<ChatImage>("extra_chat_preview_images").orEmpty()
        incomingImages.toCollection(images)
        if (images.isEmpty()) {
            finish()
            return
        }
        // Clamped into range, so with 3 images an extra of 7 becomes 2 and -1 becomes 0. The empty
        // check above has to come first, because coerceIn(0, -1) would throw.
        currentIndex = intent.getIntExtra("extra_chat_preview_initial_position", 0)
            .coerceIn(0, images.lastIndex)

        pagerAdapter = ImagePreviewAdapter(images, ::toggleControls, ::onImageReady)
        binding.vpImages.apply {
            adapter = pagerAdapter
            // The page callback is registered after this jump, so it does not see the initial
            // position. The updateControls call at the end of initialize covers that position
            // instead.
            setCurrentItem(currentIndex, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    updateControls()
                }
            })
        }

        binding.btnClose.setSafeOnClickListener { finish() }
        binding.btnPrevious.setSafeOnClickListener {
            if (currentIndex > 0) {
                binding.vpImages.setCurrentItem(currentIndex - 1, true)
            }
        }
        binding.btnNext.setSafeOnClickListener {
            if (currentIndex < images.lastIndex) {
                binding.vpImages.setCurrentItem(currentIndex + 1, true)
            }
        }
        binding.btnPrimary.setSafeOnClickListener { sendResult(ResultAction.PRIMARY) }
        binding.btnSendToChat.setSafeOnClickListener { sendResult(ResultAction.SEND_TO_CHAT) }
        binding.btnPrimaryText.setText(
            if (previewMode == PreviewMode.ASSISTANT) R.string.save else R.string.apply,
        )
        binding.btnPrimaryIcon.setImageResource(
            if (previewMode == PreviewMode.ASSISTANT) 2131231305
            else 2131231301,
        )
        updateControls()
    }

    private fun sendResult(action: ResultAction) {
        val image = images.getOrNull(currentIndex)
        // Returns without a result when no image exists at the index or its path is null or blank.
        // Otherwise it returns RESULT_OK with the action's name and the image.
        if (image?.path.isNullOrBlank()) return
        setResult(
            RESULT_OK,
            android.content.Intent().apply {
                putExtra("extra_chat_preview_result_action", action.name)
                putExtra("extra_chat_preview_result_image", image)
            },
        )
        finish()
    }

    private fun updateControls() {
        val hasPrevious = currentIndex > 0
        val hasNext = currentIndex < images.lastIndex
        // An image counts as ready only if the adapter has reported this position and its file
        // still exists on disk when the controls are redrawn.
        val imageReady = currentIndex in readyIndices &&
                images.getOrNull(currentIndex)?.path?.let { File(it).exists() } == true
        // isInvisible keeps each hidden control's layout space. Previous and next also hide at the
        // first and last page.
        binding.btnClose.isInvisible = !controlsVisible
        binding.btnPrevious.isInvisible = !(controlsVisible && hasPrevious)
        binding.btnNext.isInvisible = !(controlsVisible && hasNext)
        binding.tvImageCount.isInvisible = !controlsVisible
        binding.actionContainer.isInvisible = !controlsVisible
        fun Int.toArabicDigits(): String =
            toString().map { "٠١٢٣٤٥٦٧٨٩"[it - '0'] }.joinToString("")

        // Arabic locales show the counter with Arabic-Indic digits.
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        // Outside Arabic, for example, the second of 3 images passes 2 and 3 to the format string.
        val counterText = if (locale?.language == "ar")
            "${images.size.toArabicDigits()}/${(currentIndex + 1).toArabicDigits()}"
        else
            getString(
                R.string.image_preview_index,
                currentIndex + 1,
                images.size,
            )
        binding.tvImageCount.text = counterText
        binding.btnPrimary.isEnabled = imageReady
        binding.btnSendToChat.isEnabled = imageReady
    }

    private fun toggleControls() {
        controlsVisible = !controlsVisible
        updateControls()
    }

    /**
     * Every reported position is recorded, but the controls redraw only when it is the visible
     * page. Other pages take effect when they are selected.
     */
    private fun onImageReady(position: Int, path: String) {
        readyIndices.add(position)
        if (position == currentIndex) {
            updateControls()
        }
    }
}
