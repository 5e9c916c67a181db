/*
 * Holds a FilterItemBinding row for MultiTypeAdapter, using the binding root as the item view and
 * keeping both references final for the holder's lifetime.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterItemBinding;

public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;
    public final MultiTypeAdapter adapter;

    public LinkViewHolder(MultiTypeAdapter multiTypeAdapter,  FilterItemBinding filterItemBinding) {
        super(filterItemBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = filterItemBinding;
    }
}
