/*
 * Same CardImageBinding holder shape as ProductListViewHolder, but owned by ExplorationAdapter;
 * the item view comes from the binding's getRoot.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;
    public final ExplorationAdapter adapter;

    public ProductViewHolder(ExplorationAdapter adapter,  CardImageBinding CardImageBinding) {
        super(CardImageBinding.getRoot());
        this.adapter = adapter;
        this.binding = CardImageBinding;
    }
}
