/*
 * Keeps an ExplorationSeeAllItemBinding together with its adapter, using the binding root directly
 * as the item view with no cast.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExplorationSeeAllItemBinding;

/**
 * Row holder for ExplorationSeeAllAdapter.
 */
public final class RoomViewHolder extends RecyclerView.ViewHolder {
    public final ExplorationSeeAllItemBinding binding;
    public final ExplorationSeeAllAdapter adapter;

    public RoomViewHolder(ExplorationSeeAllAdapter adapter,  ExplorationSeeAllItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
