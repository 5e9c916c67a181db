package app.ui.adapter;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.model.ChatMessage;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.CornerProvider;
import app.work.ScreenHolder;

/**
 * Holder for the description message. The layout must be a ConstraintLayout or the constructor
 * cast throws.
 */
public final class ChatDescriptionViewHolder extends RecyclerView.ViewHolder {
    public final ScreenHolder binding;
    public final ChatMessageAdapter adapter;

    public ChatDescriptionViewHolder(ChatMessageAdapter adapter,  ScreenHolder screenHolder) {
        super((ConstraintLayout)screenHolder.layout);
        this.adapter = adapter;
        this.binding = screenHolder;
    }

    /**
     * footer shows the like state and header the dislike state. They are set independently, so
     * both can look active if both flags are set. Inactive states use the selector drawables.
     */
    public final void bindRatings( Context context,  ChatMessage.InitialDescription initialDescription) {
        if (initialDescription.isLiked()) {
            ((AppCompatButton)this.binding.footer).setBackgroundDrawable(
                    CornerProvider.getDrawable(context, R.drawable.ic_chat_good_active));
        } else {
            ((AppCompatButton)this.binding.footer).setBackgroundDrawable(
                    CornerProvider.getDrawable(context, R.drawable.selector_chat_rate_good));
        }
        if (initialDescription.isDisliked()) {
            ((AppCompatButton)this.binding.header).setBackgroundDrawable(
                    CornerProvider.getDrawable(context, R.drawable.ic_chat_bad_active));
        } else {
            ((AppCompatButton)this.binding.header).setBackgroundDrawable(
                    CornerProvider.getDrawable(context, R.drawable.selector_chat_rate_bad));
        }
    }
}
