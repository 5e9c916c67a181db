/*
 * A slide-in panel where the user picks a photo and applies it. applyPhoto stores the path,
 * activates the apply button and shows the image; tapping the button passes that path to
 * applyClickBlock. The close icon and the backdrop both slide the panel out and then call
 * onCloseBlock. Setting visibility to GONE clears the path, the button state and the photo. Set
 * typeValue before applyPhoto or updateActivatedState, because both read it.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoRectView
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.binding.UploadPhotoViewBinding
import app.ui4.ViewUtils

class UploadPhotoView(context: Context) : FrameLayout(context, null, -1) {

    /**
     * Gets the stored path when the apply button is tapped; it is not invoked while path is null.
     */
    var applyClickBlock: ((Any?) -> Unit)? = null
    var onCloseBlock: (() -> Unit)? = null
    /**
     * Compared with CreateType.REMODEL_REPLACE.value to pick the event name and to decide whether
     * the refresh icon follows the activated state.
     */
    var typeValue = 0
    private var path: String? = null
    private val binding: UploadPhotoViewBinding = UploadPhotoViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Removing the photo clears path, so a later apply tap does nothing, and deactivates the
        // button.
        addPhotoView.removePhotoClickBlock = {
            path = null
            updateActivatedState(false)
        }
        ViewUtils.setClickHandler(binding.regenerateCl) {
            path?.let { applyClickBlock?.invoke(it) }
        }
        ViewUtils.setClickHandler(binding.ivClose) {
            hideWithAnimation()
        }
        ViewUtils.setClickHandler(binding.root) {
            hideWithAnimation()
        }
        // Swallow clicks on the panel so they don't reach the root's close handler.
        ViewUtils.setClickHandler(binding.uploadPhotoContainer) { }
    }

    fun setTitle(@StringRes resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun applyPhoto(path: String, scaleList: IntArray?) {
        this.path = path
        updateActivatedState(true)
        addPhotoView.binding.ivRoom.loadImage(path, scaleList)
        addPhotoView.setPhotoShown(true)

        if(typeValue == CreateType.REMODEL_REPLACE.value) {
            com.facebook.appevents.c.j("result_replace_pic_apply_enable")
        } else {
            com.facebook.appevents.c.j("result_style_transfer_apply_enable")
        }
    }

    fun show() {
        visibility = VISIBLE
        ViewUtils.slideInView(binding.uploadPhotoContainer)
    }

    /**
     * The button and its container always share the same activated flag.
     */
    fun updateActivatedState(activated: Boolean) {
        binding.regenerate.isActivated = activated
        binding.regenerateCl.isActivated = activated

        if(typeValue == CreateType.REMODEL_REPLACE.value) {
            ViewUtils.setRefreshIcon(binding.regenerate, activated)
        }
    }

    fun setBtnText(@StringRes resId: Int) {
        binding.regenerate.setText(resId)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any change to GONE, including one made by a caller, resets the panel, so it reopens
        // empty and inactive.
        if(visibility == GONE) {
            path = null
            updateActivatedState(false)
            addPhotoView.setPhotoShown(false)
        }
    }

    val addPhotoView: AddPhotoRectView
        get() = binding.addPhotoView

    fun hideWithAnimation() {
        // onCloseBlock is passed to slideOutView as the completion block, not called directly
        // here.
        ViewUtils.slideOutView(binding.uploadPhotoContainer, {
            onCloseBlock?.invoke()
        }, 1)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
