/*
 * Holds a homepage card's binding together with the MultiTypeAdapter it is given, so binding code
 * can reach both from one holder; the row's view is binding.root.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.HomepageCardBinding;
import app.ui.holder.MultiTypeAdapter;

/**
 * Homepage tool card holder for MultiTypeAdapter kind 2.
 */
public final class HomeCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final HomepageCardBinding binding;

    public HomeCardViewHolder(MultiTypeAdapter adapter, HomepageCardBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
