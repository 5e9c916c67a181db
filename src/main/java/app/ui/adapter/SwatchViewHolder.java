package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;
import app.ui.holder.SectionAdapter;

/**
 * Card image holder for a SectionAdapter. The adapter is kept in callback rather than in a field
 * named adapter.
 */
public final class SwatchViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;
    public final SectionAdapter callback;

    public SwatchViewHolder(SectionAdapter sectionAdapter,  CardImageBinding CardImageBinding) {
        super(CardImageBinding.root);
        this.callback = sectionAdapter;
        this.binding = CardImageBinding;
    }
}
