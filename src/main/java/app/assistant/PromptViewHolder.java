/*
 * RecyclerView holder for the see-all list that keeps its binding and the AssistantAdapter acting
 * as its listener.
 */
package app.assistant;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.SeeAllListBinding;

public final class PromptViewHolder extends RecyclerView.ViewHolder {
    public final SeeAllListBinding binding;
    public final AssistantAdapter listener;

    public PromptViewHolder(AssistantAdapter listener, SeeAllListBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
