/*
 * Wraps an inflated add-photo rectangle whose placeholder area and remove button forward taps to
 * the caller's nullable lambdas. setPhotoShown is the only switch between the placeholder and the
 * photo group, and no image is loaded here.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.AddPhotoRectBinding
import app.resources2.LayoutRes
import app.ui4.ViewUtils

class AddPhotoRectView : FrameLayout {

    val binding: AddPhotoRectBinding

    var addPhotoClickBlock: (() -> Unit)? = null
    var removePhotoClickBlock: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, -1)

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.add_photo_rect_view, this, false)
        addView(view)
        binding = AddPhotoRectBinding.bind(view)
        ViewUtils.setClickHandler(binding.vPhotoAreaBg) { addPhotoClickBlock?.invoke() }
        ViewUtils.setClickHandler(binding.btnRemovePhoto) { removePhotoClickBlock?.invoke() }
        // clicks on the shown photo itself do nothing
        ViewUtils.setClickHandler(binding.ivRoom) { }
    }

    /**
     * The two groups always get opposite states: when shown, the placeholder becomes INVISIBLE and
     * keeps its space; when hidden, the photo group becomes GONE.
     */
    fun setPhotoShown(shown: Boolean) {
        binding.groupRoomPhoto.visibility = if (shown) View.VISIBLE else View.GONE
        binding.groupAddRoomPhoto.visibility = if (shown) View.INVISIBLE else View.VISIBLE
    }
}
