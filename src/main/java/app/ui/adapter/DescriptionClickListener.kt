/*
 * Handles clicks on an initial-description row of the chat list, with kind choosing what a tap
 * does. The image kinds resolve a path and pass it, with the row's context, to the adapter's
 * previewImage. Any other kind anchors the more-options popup on btnMore.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tools.AppHelper

// Kinds 0 and 1 open the description's image, kind 2 shows the options popup
class DescriptionClickListener(
    private val description: ChatMessage.InitialDescription,
    private val imageLoader: ChatMessageAdapter,
    private val viewHolder: ChatDescriptionViewHolder,
    private val kind: Int
) : (View) -> Unit {

    /**
     * Takes its arguments in a different order from the primary constructor, holder first. It
     * fixes kind at 2, so invoke always takes the popup branch.
     */
    constructor(
        viewHolder: ChatDescriptionViewHolder,
        imageLoader: ChatMessageAdapter,
        description: ChatMessage.InitialDescription
    ) : this(description, imageLoader, viewHolder, 2)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // The local imagePath wins over the remote imageUrl. When both are null, the click
                // does nothing.
                val imagePath = description.imagePath ?: description.imageUrl
                if (imagePath != null) {
                    // The context comes from the holder's root, which must be a ConstraintLayout
                    // for this cast to succeed.
                    val context = (viewHolder.binding.root as ConstraintLayout).context
                    imageLoader.previewImage(context, imagePath)
                }
            }
            1 -> {
                val imagePath = description.imagePath ?: description.imageUrl
                if (imagePath != null) {
                    val context = (viewHolder.binding.root as ConstraintLayout).context
                    imageLoader.previewImage(context, imagePath)
                }
            }
            else -> {
                // The popup is anchored on btnMore, which must be an AppCompatButton. Its context
                // comes from the same ConstraintLayout root as the image branches.
                val context = (viewHolder.binding.root as ConstraintLayout).context
                // The popup's modify action hands the description to onImageClick.
                AppHelper.showMoreOptionsPopup(
                    context,
                    viewHolder.binding.btnMore as AppCompatButton,
                    null,
                    { imageLoader.onImageClick?.invoke(description) },
                    false,
                    null,
                    false,
                    true
                )
            }
        }
    }
}
