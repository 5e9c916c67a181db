/*
 * RecyclerView view holder whose item view is the ContentBridge's target, which must be a
 * ConstraintLayout; the bridge itself is kept for later access.
 */
package app.assistant;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ContentBridge;

public final class ChatBottomViewHolder extends RecyclerView.ViewHolder {
    public final ContentBridge binding;

    public ChatBottomViewHolder(ContentBridge binding) {
        super((ConstraintLayout) binding.target);
        this.binding = binding;
    }
}
