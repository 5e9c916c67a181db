/*
 * Shows one image from a chat result inside a sized frame, switching between a loading animation,
 * the image with optional expand and save buttons, and an error icon. bind stores the request,
 * sizes the frame from explicit or scaled original dimensions, then picks a source: an existing
 * local file goes straight to loadLocalImage, a non-blank remote URL shows the loader and reaches
 * loadLocalImage through loadRemoteImage, and anything else shows failure. Coil performs the load,
 * and its listener reports SUCCESS or FAILURE through onStateChanged, while LOADING comes from
 * showLoading. The stored request lets a late load notice that the view has been rebound.
 */
package ai.interior.design.home.renovation.app.feature.chat.common.ui

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.Coil
import databinding.ResultChatImagePreviewBinding
import kotlinx.coroutines.launch
import model.ImageLoadState
import preview.ImageRequest
import res.AttrResources
import utils.setThrottledClick
import java.io.File
import kotlin.math.min

class ResultChatImagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Receives LOADING from showLoading, SUCCESS from the Coil success listener and FAILURE from
     * showFailure, which also handles Coil errors.
     */
    var onStateChanged: ((ImageLoadState) -> Unit)? = null
    var onLocalImageCached: ((String) -> Unit)? = null
    /**
     * Called with the path or URL given to loadLocalImage when save is tapped; the listener is
     * attached only if the save button was visible at load time.
     */
    var onSaveClick: ((String) -> Unit)? = null
    /**
     * When set, replaces the default full-screen viewer in openImage; reset clears it, so it must
     * be set again after each reset.
     */
    var onImageClick: ((String) -> Unit)? = null

    private val binding: ResultChatImagePreviewBinding =
        ResultChatImagePreviewBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.view_result_chat_image_preview, this, false)
                .also { addView(it) }
        )

    /**
     * Set only from XML attributes in init; without attributes it stays true.
     */
    private var showExpandButton: Boolean = true
    /**
     * Setting it re-evaluates the save button at once, but the button can only appear while the
     * expand button is visible.
     */
    var showSaveButton: Boolean = false
        set(value) {
            field = value
            updateSaveButtonVisibility()
        }

    /**
     * The request last passed to bind, or null after reset; loadLocalImage compares against it to
     * drop loads meant for an earlier binding.
     */
    private var request: ImageRequest? = null

    val localFilePathOrNull: String?
        get() = request?.localFilePath

    init {
        showExpandButton = true
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                AttrResources.ResultChatImagePreview,
                0,
                0
            )
            // Indexes 0 and 1 are positions in the AttrResources.ResultChatImagePreview styleable
            // array, so they must follow that array's order.
            showExpandButton = typedArray.getBoolean(0, true)
            showSaveButton = typedArray.getBoolean(1, false)
            typedArray.recycle()
        }
    }


    /**
     * Returns the view to a hidden state for reuse; with request null, a pending loadLocalImage
     * for the old request returns early because its path or URL no longer matches.
     */
    fun reset() {
        request = null

        binding.ivImage.setImageDrawable(null)
        binding.ivImage.visibility = GONE
        binding.ivExpand.visibility = GONE
        binding.ivSave.visibility = GONE

        binding.lavLoading.cancelAnimation()
        binding.lavLoading.clearAnimation()
        binding.lavLoading.visibility = GONE

        binding.ivImage.setOnClickListener(null)
        binding.ivExpand.setOnClickListener(null)
        binding.ivSave.setOnClickListener(null)

        onImageClick = null
    }

    fun bind(request: ImageRequest) {
        this.request = request
        binding.ivImage.scaleType = request.scaleType

        val targetWidth: Int
        val targetHeight: Int

        // Explicit width and height win; otherwise the frame fits inside a maxSize square keeping
        // the original aspect ratio, with maxSize forced to at least 1.
        if (request.width > 0 && request.height > 0) {
            targetWidth = request.width
            targetHeight = request.height
        } else {
            val maxSize = if (request.maxSize < 1) 1 else request.maxSize
            val originalW = request.originalWidth
            val originalH = request.originalHeight

            if (originalW > 0 && originalH > 0) {
                if (originalW <= maxSize && originalH <= maxSize) {
                    targetWidth = originalW
                    targetHeight = originalH
                } else {
                    // With maxSize 500: a 2000x1000 original gives ratio 2 and a 500x250 frame;
                    // 1000x2000 gives ratio 0.5 and 250x500; an oversized square has ratio 1,
                    // takes the second branch and becomes 500x500.
                    val ratio = originalW.toFloat() / originalH
                    if (ratio > 1f) {
                        val scaledHeight = (maxSize / ratio).toInt()
                        if (scaledHeight <= maxSize) {
                            targetWidth = maxSize
                            targetHeight = scaledHeight
                        } else {
                            targetWidth = min((maxSize * ratio).toInt(), maxSize)
                            targetHeight = maxSize
                        }
                    } else {
                        val scaledWidth = (maxSize * ratio).toInt()
                        if (scaledWidth <= maxSize) {
                            targetWidth = scaledWidth
                            targetHeight = maxSize
                        } else {
                            targetWidth = maxSize
                            targetHeight = min((maxSize / ratio).toInt(), maxSize)
                        }
                    }
                }
            } else {
                // Without known original dimensions the frame falls back to a maxSize square.
                targetWidth = maxSize
                targetHeight = maxSize
            }
        }

        applyLayoutSize(targetWidth, targetHeight)

        // Listeners from a previous binding are removed first, so a failed load leaves no old
        // click targets.
        binding.ivImage.setOnClickListener(null)
        binding.ivExpand.setOnClickListener(null)
        binding.ivSave.setOnClickListener(null)

        val localPath = request.localFilePath
        val url = request.remoteUrl

        // A local path is used only when the file exists; otherwise a non-blank remote URL is
        // tried before showing failure.
        val hasLocalFile = !localPath.isNullOrBlank() &&
                File(localPath).exists()

        val localFileValid = !localPath.isNullOrBlank()
        val remoteUrlValid = !url.isNullOrBlank()

        when {
            hasLocalFile -> loadLocalImage(localPath!!, request)

            remoteUrlValid -> {
                showLoading()
                loadRemoteImage(url ?: "", request)
            }

            else -> showFailure()
        }
    }


    fun loadLocalImage(imagePath: String, req: ImageRequest) {
        // Drops the load when the view has since been bound to a request with a different local
        // path or remote address, so a reused view never shows a stale image.
        if (request?.localFilePath != req.localFilePath || request?.remoteUrl != req.remoteUrl) return
        val imageLoader = Coil.imageLoader(binding.ivImage.context)
        val imageRequest = coil.request.ImageRequest.Builder(binding.ivImage.context)
            .data(imagePath)
            .target(binding.ivImage)
            .listener(
                onError = { _, _ -> showFailure() },
                onSuccess = { _, _ -> onStateChanged?.invoke(ImageLoadState.SUCCESS) }
            )
            .build()
        binding.lavLoading.apply {
            cancelAnimation()
            clearAnimation()
            visibility = GONE
        }
        binding.ivError.visibility = GONE
        binding.ivImage.visibility = VISIBLE
        binding.ivExpand.visibility = when (showExpandButton) {
            true -> VISIBLE
            false -> GONE
        }
        // Must run after the expand visibility is set above, because the save button follows it.
        updateSaveButtonVisibility()
        // Both the image and the expand button open the same path, through onImageClick or the
        // default viewer.
        binding.ivImage.setThrottledClick { openImage(imagePath) }
        if (showExpandButton) {
            binding.ivExpand.setThrottledClick { openImage(imagePath) }
        }
        if (binding.ivSave.visibility == VISIBLE) {
            binding.ivSave.setThrottledClick {
                onSaveClick?.invoke(imagePath)
            }
        }
        // Success or failure is reported when Coil finishes loading.
        imageLoader.enqueue(imageRequest)
    }

    fun loadRemoteImage(url: String, req: ImageRequest) {
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        if (lifecycleOwner == null) {
            // Not attached to a lifecycle yet, retry on the next frame
            post { loadRemoteImage(url, req) }
            return
        }

        // The URL string is passed to loadLocalImage, which hides the loader and gives the URL to
        // Coil as its data; the coroutine is cancelled with the owner's lifecycle.
        lifecycleOwner.lifecycleScope.launch {
            loadLocalImage(url, req)
        }
    }

    fun showLoading() {
        binding.ivImage.visibility = GONE
        binding.ivError.visibility = GONE
        binding.ivExpand.visibility = GONE
        binding.ivSave.visibility = GONE
        binding.lavLoading.apply {
            visibility = VISIBLE
            // Starting the animation is deferred with post while detached; onAttachedToWindow also
            // restarts it if the loader is still visible.
            if (this@ResultChatImagePreviewView.isAttachedToWindow) {
                cancelAnimation()
                playAnimation()
            } else {
                this@ResultChatImagePreviewView.post {
                    cancelAnimation()
                    playAnimation()
                }
            }
        }
        onStateChanged?.invoke(ImageLoadState.LOADING)
    }

    fun showFailure() {
        binding.lavLoading.apply {
            cancelAnimation()
            clearAnimation()
            visibility = GONE
        }
        binding.ivImage.visibility = GONE
        binding.ivSave.visibility = GONE
        binding.ivExpand.visibility = GONE
        binding.ivError.visibility = VISIBLE
        onStateChanged?.invoke(ImageLoadState.FAILURE)
    }

    /**
     * Without onImageClick, starts ImageScaleActivity with the path or URL and the watermark flag
     * set to false.
     */
    fun openImage(url: String) {
        val listener = onImageClick
        if (listener != null) {
            listener(url)
        } else {
            val i = Intent(context, ImageScaleActivity::class.java)
            i.putExtra("show_watermark", false)
            i.putExtra("url", url)
            context.startActivity(i)
        }
    }

    fun applyLayoutSize(targetWidth: Int, targetHeight: Int) {
        // Reuses existing layout params when present, so params made by the parent keep their
        // type; assigning them back requests a new layout.
        val layoutParams = this.layoutParams ?: ViewGroup.MarginLayoutParams(
            targetWidth, targetHeight
        )
        layoutParams.apply { width = targetWidth; height = targetHeight }
        this.layoutParams = layoutParams
    }


    fun updateSaveButtonVisibility() {
        // The save button appears only when enabled and when the expand button is visible.
        val shouldShow = showSaveButton && binding.ivExpand.visibility == VISIBLE
        binding.ivSave.visibility = if (shouldShow) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (binding.lavLoading.visibility == VISIBLE) {
            binding.lavLoading.cancelAnimation()
            binding.lavLoading.playAnimation()
        }
    }

    /**
     * Stops the animation when leaving the window; onAttachedToWindow starts it again if the
     * loader is still shown.
     */
    override fun onDetachedFromWindow() {
        binding.lavLoading.cancelAnimation()
        binding.lavLoading.clearAnimation()
        super.onDetachedFromWindow()
    }
}
