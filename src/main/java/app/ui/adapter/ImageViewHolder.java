/*
 * Pairs a ResultChatQuestionBinding with the ChatMessageAdapter that owns the row.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ResultChatQuestionBinding;

/**
 * Chat question row holder (text and an optional image).
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ResultChatQuestionBinding binding;
    public final ChatMessageAdapter adapter;

    public ImageViewHolder(ChatMessageAdapter adapter,  ResultChatQuestionBinding variantHolder) {
        // The binding root must be a ConstraintLayout; the cast throws ClassCastException for any
        // other view.
        super((ConstraintLayout)variantHolder.root);
        this.adapter = adapter;
        this.binding = variantHolder;
    }
}
