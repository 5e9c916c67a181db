/*
 * Wraps a CardImageBinding with its adapter, using getRoot as the item view. Its MultiTypeAdapter
 * is imported from app.ui.holder, not the same-named type the package's other holders use.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;
import app.ui.holder.MultiTypeAdapter;

/**
 * Style example card holder for MultiTypeAdapter kind 3.
 */
public final class SwatchViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;
    public final MultiTypeAdapter adapter;

    public SwatchViewHolder(MultiTypeAdapter adapter,  CardImageBinding CardImageBinding) {
        super(CardImageBinding.getRoot());
        this.adapter = adapter;
        this.binding = CardImageBinding;
    }
}
