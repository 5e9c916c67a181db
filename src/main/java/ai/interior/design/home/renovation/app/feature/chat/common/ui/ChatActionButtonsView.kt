/*
 * Shows the like, dislike and more buttons for a chat message. The host calls setListener to send
 * clicks to a ChatActionListener, updateRatingState to show the current rating, and
 * setActionsEnabled to lock all three buttons while work is running.
 */
package ai.interior.design.home.renovation.app.feature.chat.common.ui

import ai.interior.design.home.renovation.app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kl.ChatActionButtonsBinding
import m.ChatActionListener
import ra.setSafeOnClickListener

class ChatActionButtonsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout when it is constructed.
     */
    private val binding = ChatActionButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Updates the rating visuals.
     *
     * A selected button shows its selected background and the opposite button is hidden.
     */
    fun updateRatingState(isLikeSelected: Boolean, isDislikeSelected: Boolean) {
        // A selected state shows the selected drawable, otherwise the default selector.
        binding.btnLike.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                if (isLikeSelected) 2131231181 else R.drawable.selector_chat_rate_good
            )
        )
        binding.btnDislike.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                if (isDislikeSelected) 2131231177 else R.drawable.selector_chat_rate_bad
            )
        )
        // Each button hides when the other one is selected: both flags false shows both buttons,
        // and both flags true hides both.
        binding.btnDislike.isVisible = !isLikeSelected
        binding.btnLike.isVisible = !isDislikeSelected
    }

    /**
     * Enables/disables rating and more actions while an operation is executing.
     */
    fun setActionsEnabled(enabled: Boolean) {
        binding.btnDislike.isEnabled = enabled
        binding.btnLike.isEnabled = enabled
        binding.btnMore.isEnabled = enabled
    }

    /**
     * Each button sends its click to the listener through setSafeOnClickListener. The more button
     * also passes its own view to onClickMore.
     */
    fun setListener(listener: ChatActionListener) {
        with(binding) {
            btnDislike.setSafeOnClickListener {
                listener.onRatedBad()
            }

            btnLike.setSafeOnClickListener {
                listener.onRatedGood()
            }

            btnMore.setSafeOnClickListener {
                listener.onClickMore(btnMore)
            }
        }
    }
}
