/*
 * Opens the image screen through ChatMessageAdapter.openImageScreen when a chat answer's image or
 * expand icon is tapped, using the local imagePath when it is set and imageUrl otherwise. If both
 * are null the tap does nothing, and both branch values take the same path.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.view.View

class ChatImageClickListener(
    val answer: ChatMessage.Answer,
    val previewer: ChatMessageAdapter,
    val holder: ChatAnswerViewHolder,
    val branch: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (branch) {
            0 -> {
                val path = answer.imagePath ?: answer.imageUrl
                path?.let {
                    ChatMessageAdapter.openImageScreen(
                        previewer,
                        holder.binding.root.context,
                        it
                    )
                }
            }

            else -> {
                val path = answer.imagePath ?: answer.imageUrl
                path?.let {
                    ChatMessageAdapter.openImageScreen(
                        previewer,
                        holder.binding.root.context,
                        it
                    )
                }
            }
        }
    }
}
