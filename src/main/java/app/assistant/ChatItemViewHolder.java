/*
 * RecyclerView view holder built from an ItemHomePromptBinding, whose root must be a
 * ConstraintLayout to serve as the item view; it also keeps the owning PromptAdapter, and
 * DEFAULT_INDEX is the constant 0.
 */
package app.assistant;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHomePromptBinding;

public final class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemHomePromptBinding binding;
    public static final int DEFAULT_INDEX = 0;
    public final PromptAdapter owner;

    public ChatItemViewHolder(PromptAdapter owner, ItemHomePromptBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
