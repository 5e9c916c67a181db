/*
 * Holds a FilterImageBinding row for ColorRoomAdapter, taking the item view from getRoot, where
 * ColorViewHolder2 uses the binding's layout field.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterImageBinding;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public final FilterImageBinding binding;
    public final ColorRoomAdapter adapter;

    public StyleViewHolder(ColorRoomAdapter colorRoomAdapter,  FilterImageBinding filterImageBinding) {
        super(filterImageBinding.getRoot());
        this.adapter = colorRoomAdapter;
        this.binding = filterImageBinding;
    }
}
