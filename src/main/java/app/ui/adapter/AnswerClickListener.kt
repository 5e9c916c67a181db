/*
 * Sends a click on an answer's controls to one of the adapter's nullable callbacks, chosen by
 * kind. A null callback makes the click do nothing.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.view.View

class AnswerClickListener(
    val answer: ChatMessage.Answer,
    val chatScreen: ChatMessageAdapter,
    val kind: Int
) : (View) -> Unit {

    /**
     * Builds the same listener with the first two arguments swapped, so callers can pass the
     * adapter first.
     */
    constructor(chatScreen: ChatMessageAdapter, answer: ChatMessage.Answer, kind: Int) : this(answer, chatScreen, kind)

    override fun invoke(view: View) {
        // Like and dislike fire only while the answer has neither vote, so a second vote is
        // ignored. Kinds 0 and 5 dislike, 2 and 3 apply the question id, 4 refreshes, and 1 or any
        // other value likes.
        when (kind) {
            0 -> {
                if (!answer.isLiked && !answer.isDisliked) {
                    chatScreen.onDislikeClick?.invoke(answer)
                }
            }
            1 -> {
                if (!answer.isLiked && !answer.isDisliked) {
                    chatScreen.onLikeClick?.invoke(answer)
                }
            }
            2 -> chatScreen.onApplyClick?.invoke(answer.questionId)
            3 -> chatScreen.onApplyClick?.invoke(answer.questionId)
            4 -> chatScreen.onRefreshClick?.invoke(answer)
            5 -> {
                if (!answer.isLiked && !answer.isDisliked) {
                    chatScreen.onDislikeClick?.invoke(answer)
                }
            }
            else -> {
                if (!answer.isLiked && !answer.isDisliked) {
                    chatScreen.onLikeClick?.invoke(answer)
                }
            }
        }
    }
}
