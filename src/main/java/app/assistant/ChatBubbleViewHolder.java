/*
 * RecyclerView view holder that uses the ItemBillingBinding's root as its item view, which must be
 * a ConstraintLayout, and keeps both that binding and the owning MultiTypeAdapter.
 */
package app.assistant;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.render.coroutine.ItemBillingBinding;
import app.ui.holder.MultiTypeAdapter;

public final class ChatBubbleViewHolder extends RecyclerView.ViewHolder {
    public final ItemBillingBinding binding;
    public final MultiTypeAdapter owner;

    public ChatBubbleViewHolder(MultiTypeAdapter owner, ItemBillingBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
