/*
 * Holds a CardImageBinding row for ExplorationDetailAdapter, taking the item view from getRoot and
 * keeping the adapter alongside the binding.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;
    public final ExplorationDetailAdapter adapter;

    public ProductListViewHolder(ExplorationDetailAdapter adapter,  CardImageBinding CardImageBinding) {
        super(CardImageBinding.getRoot());
        this.adapter = adapter;
        this.binding = CardImageBinding;
    }
}
