/*
 * Drives one chat answer row through ActionPanelBinding: a loading state with an animated
 * indicator and a generating label, a square generated image, and a row of like, dislike, more,
 * apply and refresh buttons. bindAnswer and bindLoadedAnswer both enable the rating and more
 * buttons and attach fresh listeners. The loaded path also shows the image and the apply button,
 * and it reads the expanded flag from the adapter instead of taking it as an argument.
 * resetActions and updateRateBackground undo that state, while updateLikeState picks each rating
 * button's drawable from the answer's flags.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionPanelBinding
import androidx.core.content.ContextCompat
import app.resources2.DrawableIds
import app.ui3.AppUtils
import app.ui4.ViewUtils

class ChatAnswerViewHolder(
    val callbacks: ChatMessageAdapter,
    val binding: ActionPanelBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Leaves llButtons visibility and any attached listeners as they are; it only hides refresh
     * and apply and disables the other three buttons.
     */
    fun resetActions() {
        binding.btnRefresh.visibility = View.GONE
        binding.btnApply.visibility = View.GONE
        binding.btnDislike.isEnabled = false
        binding.btnLike.isEnabled = false
        binding.btnMore.isEnabled = false
    }

    /**
     * The animation is cancelled before the view is hidden, and showLoading reverses all three
     * steps, restarting it with playAnimation.
     */
    fun hideLoading() {
        binding.progressLoading.cancelAnimation()
        binding.progressLoading.visibility = View.GONE
        binding.tvGenerating.visibility = View.GONE
    }

    fun resizeImage() {
        val margin = AppUtils.dpToPx(12)
        val accent = AppUtils.dpToPx(36)
        val padding = AppUtils.dpToPx(40)
        // The width is the screen less 100dp in all. For example, a 1080px screen with dpToPx at
        // 3px per dp gives 1080 - 72 - 108 - 120 = 780, and the square side becomes (780 *
        // 0.8823).toInt() = 688px.
        val width = AppUtils.screenWidth() - margin * 2 - accent - padding
        val params = binding.ivGeneratedImage.layoutParams
        // Square preview sized from the remaining screen width
        val size = (width * 0.8823).toInt()
        params.width = size
        params.height = size
        binding.ivGeneratedImage.layoutParams = params
    }

    /**
     * Sets both buttons to their neutral selectors whatever the answer's flags are;
     * updateLikeState is the flag-aware version.
     */
    fun updateRateBackground() {
        binding.btnLike.setBackgroundDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                DrawableIds.selector_chat_rate_good
            )
        )
        binding.btnDislike.setBackgroundDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                DrawableIds.selector_chat_rate_bad
            )
        )
    }

    /**
     * The listeners are rebuilt on every bind so each one captures the answer bound now, not one
     * left from a recycled row; the trailing int goes to the listener unchanged.
     */
    fun bindAnswer(answer: ChatMessage.Answer, expanded: Boolean) {
        binding.llButtons.visibility = View.VISIBLE
        binding.btnRefresh.visibility = View.GONE
        binding.btnApply.visibility = View.GONE
        binding.btnDislike.isEnabled = true
        binding.btnLike.isEnabled = true
        binding.btnMore.isEnabled = true
        updateLikeState(itemView.context, answer)
        ViewUtils.setClickHandler(binding.btnDislike, AnswerClickListener(answer, callbacks, 0))
        ViewUtils.setClickHandler(binding.btnLike, AnswerClickListener(answer, callbacks, 1))
        ViewUtils.setClickHandler(binding.btnMore, ActionButtonListener(this, expanded, callbacks, answer, 0))
    }

    /**
     * Both the image and the expand icon get a ChatImageClickListener, and its two branch values
     * open the same image screen.
     */
    fun bindImageListeners(answer: ChatMessage.Answer) {
        ViewUtils.setClickHandler(binding.ivGeneratedImage, ChatImageClickListener(answer, callbacks, this, 0))
        ViewUtils.setClickHandler(binding.ivExpand, ChatImageClickListener(answer, callbacks, this, 1))
    }

    fun bindLoadedAnswer(answer: ChatMessage.Answer) {
        binding.btnRefresh.visibility = View.GONE
        binding.btnApply.visibility = View.VISIBLE
        binding.btnMore.isEnabled = true
        binding.btnLike.isEnabled = true
        binding.btnDislike.isEnabled = true
        binding.llButtons.visibility = View.VISIBLE
        binding.ivGeneratedImage.visibility = View.VISIBLE
        // A null expandedChecker on the adapter counts as not expanded.
        val expanded = callbacks.expandedChecker?.invoke(answer.id) ?: false
        updateLikeState(itemView.context, answer)
        ViewUtils.setClickHandler(binding.btnApply, AnswerClickListener(callbacks, answer, 4))
        ViewUtils.setClickHandler(binding.btnDislike, AnswerClickListener(answer, callbacks, 5))
        ViewUtils.setClickHandler(binding.btnLike, AnswerClickListener(answer, callbacks, 6))
        ViewUtils.setClickHandler(binding.btnMore, ActionButtonListener(this, expanded, callbacks, answer, 1))
    }

    fun showLoading() {
        with(binding) {
            progressLoading.visibility = View.VISIBLE
            progressLoading.playAnimation()
            tvGenerating.visibility = View.VISIBLE
        }
    }

    /**
     * The two flags are checked independently, so if both isLiked and isDisliked are true, both
     * buttons show their active drawable.
     */
    fun updateLikeState(context: Context, answer: ChatMessage.Answer) {
        if (answer.isLiked) {
            binding.btnLike.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_chat_good_active
                )
            )
        } else {
            binding.btnLike.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.selector_chat_rate_good
                )
            )
        }
        if (answer.isDisliked) {
            binding.btnDislike.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_chat_bad_active
                )
            )
        } else {
            binding.btnDislike.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.selector_chat_rate_bad
                )
            )
        }
    }
}
