/*
 * Holds a FilterImageBinding row for MultiTypeAdapter, using the binding's layout view as the item
 * view and keeping the adapter alongside it.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterImageBinding;

public final class ColorViewHolder2 extends RecyclerView.ViewHolder {
    public final FilterImageBinding binding;
    public final MultiTypeAdapter adapter;

    public ColorViewHolder2(MultiTypeAdapter multiTypeAdapter,  FilterImageBinding filterImageBinding) {
        super(filterImageBinding.layout);
        this.adapter = multiTypeAdapter;
        this.binding = filterImageBinding;
    }
}
