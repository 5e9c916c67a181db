package app.ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SectionBinding;

/**
 * Catalog card holder. The SectionBinding root must be a CardView or the constructor cast
 * throws.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final SectionBinding binding;
    public final CatalogAdapter adapter;

    public CardViewHolder(CatalogAdapter adapter,  SectionBinding sectionBinding) {
        super((CardView)sectionBinding.root);
        this.adapter = adapter;
        this.binding = sectionBinding;
    }
}
