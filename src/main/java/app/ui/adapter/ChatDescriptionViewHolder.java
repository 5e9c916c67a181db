/*
 * Holds one chat description row for ChatMessageAdapter and paints its like and dislike buttons
 * from the message's rating flags.
 */
package app.ui.adapter;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.model.ChatMessage;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.binding.ResultChatDescriptionBinding;

public final class ChatDescriptionViewHolder extends RecyclerView.ViewHolder {
    public final ResultChatDescriptionBinding binding;
    public final ChatMessageAdapter adapter;

    /**
     * The binding root must be a ConstraintLayout; any other root makes the cast throw
     * ClassCastException.
     */
    public ChatDescriptionViewHolder(ChatMessageAdapter adapter,  ResultChatDescriptionBinding screenHolder) {
        super((ConstraintLayout)screenHolder.root);
        this.adapter = adapter;
        this.binding = screenHolder;
    }

    /**
     * btnLike shows the like state and btnDislike the dislike state. They are set independently, so
     * both can look active if both flags are set. Inactive states use the selector drawables.
     */
    public final void bindRatings( Context context,  ChatMessage.InitialDescription initialDescription) {
        // Each button's background is replaced on every bind, so a recycled row never keeps the
        // drawable of the message it showed before.
        if (initialDescription.isLiked()) {
            ((AppCompatButton)this.binding.btnLike).setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_chat_good_active));
        } else {
            ((AppCompatButton)this.binding.btnLike).setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.selector_chat_rate_good));
        }
        // Example: liked true and disliked false give btnLike ic_chat_good_active and btnDislike
        // selector_chat_rate_bad.
        if (initialDescription.isDisliked()) {
            ((AppCompatButton)this.binding.btnDislike).setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_chat_bad_active));
        } else {
            ((AppCompatButton)this.binding.btnDislike).setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.selector_chat_rate_bad));
        }
    }
}
