package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.view.View

// Feedback click listener for an initial description; does nothing once it has been liked or disliked
class FeedbackClickListener(
    private val description: ChatMessage.InitialDescription,
    private val imageLoader: ChatMessageAdapter,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Both kinds share this guard: once the description is liked or disliked, taps
                // fire no callback.
                if (!description.isLiked && !description.isDisliked) {
                    imageLoader.onMoreClick?.invoke(description)
                }
            }
            else -> {
                if (!description.isLiked && !description.isDisliked) {
                    imageLoader.onRetryClick?.invoke(description)
                }
            }
        }
    }
}
