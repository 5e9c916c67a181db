/*
 * Wraps an inflated add-photo layout that switches between an empty placeholder and a loaded room
 * photo, and also holds a tips label and a room module. Styled attributes are read once at
 * construction and set the photo area's dimension ratio and background color. Taps are forwarded
 * to lambda fields that the caller assigns; a field left null ignores its tap. showPhoto and
 * clearPhoto toggle the two view groups and the tips label, and photoPath and photoTipsVisible
 * keep the state they last set.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.AddPhotoLayoutBinding
import androidx.core.content.ContextCompat
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.StyleableRes
import app.ui4.ViewUtils

class AddPhotoLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    var photoPath = ""
    /**
     * Setting this shows or hides the tips label at once, and clearPhoto restores the label to
     * this value; showPhoto hides the label whatever this holds.
     */
    var photoTipsVisible = false
        set(value) {
            field = value
            binding.tvTips.isVisible = value
        }
    val binding: AddPhotoLayoutBinding

    var addPhotoClickBlock: (() -> Unit)? = null
    var roomClickBlock: (() -> Unit)? = null
    var removePhotoClickBlock: (() -> Unit)? = null
    var photoTipsClickBlock: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_add_photo, this, false)
        addView(view)
        binding = AddPhotoLayoutBinding.bind(view)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AddPhotoLayout)
            // Defaults apply per attribute: a missing ratio becomes "1:1" and a missing color
            // becomes grey_20.
            val ratio = typedArray.getString(StyleableRes.AddPhotoLayout_vPhotoAreaDimensionRatio) ?: "1:1"
            val bgColor = typedArray.getResourceId(StyleableRes.AddPhotoLayout_vPhotoAreaBgColor,
                ColorRes.grey_20)
            binding.vPhotoAreaBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = ratio
            }
            binding.ivBg.setBackgroundColor(ContextCompat.getColor(context, bgColor))
            // The TypedArray is released only after both values have been read.
            typedArray.recycle()
        }

        // Each lambda field is read at tap time, so blocks assigned after construction still take
        // effect.
        ViewUtils.setClickHandler(binding.vPhotoAreaBg) { addPhotoClickBlock?.invoke() }
        ViewUtils.setClickHandler(binding.btnRemovePhoto) { removePhotoClickBlock?.invoke() }
        // clicks on the shown photo itself do nothing
        ViewUtils.setClickHandler(binding.ivRoom) { }
        ViewUtils.setClickHandler(binding.tvTips) { photoTipsClickBlock?.invoke() }
        ViewUtils.setClickHandler(binding.roomModule) { roomClickBlock?.invoke() }
    }

    fun getRoomContent() = binding.roomModule.getContent()

    fun showPhoto(path: String, size: IntArray?) {
        photoPath = path
        binding.ivRoom.loadImage(path, size)
        binding.groupRoomPhoto.visibility = View.VISIBLE
        // The add-photo group becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout while the photo is shown.
        binding.groupAddRoomPhoto.visibility = View.INVISIBLE
        binding.tvTips.visibility = View.GONE
    }

    fun clearPhoto() {
        // Resets the path to an empty string and brings back the placeholder, while the photo
        // group goes GONE.
        photoPath = ""
        binding.groupRoomPhoto.visibility = View.GONE
        binding.groupAddRoomPhoto.visibility = View.VISIBLE
        binding.tvTips.isVisible = photoTipsVisible
    }

    /**
     * The answer comes from the photo group's visibility, not from photoPath.
     */
    fun isPhotoShown() = binding.groupRoomPhoto.isVisible

    fun setAddPhotoHintRes(resId: Int) {
        binding.hintAddPhoto.setText(resId)
    }

    fun setRoomContent(content: String) {
        binding.roomModule.setContent(content)
    }

    fun setRoomTitleRes(resId: Int) {
        binding.roomModule.setTitle(resId)
    }

    fun setTitleTxtRes(resId: Int) {
        binding.tvTitle.setText(resId)
    }
}
