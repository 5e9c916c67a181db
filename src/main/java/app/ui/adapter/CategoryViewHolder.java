/*
 * Holds a HueItemBinding row for ColorRoomAdapter in the same shape as ActionViewHolder; rootView
 * must be a ConstraintLayout or the constructor throws ClassCastException.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HueItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final HueItemBinding binding;
    public final ColorRoomAdapter adapter;

    public CategoryViewHolder(ColorRoomAdapter colorRoomAdapter,  HueItemBinding itemDesignColorPaletteBinding) {
        super((ConstraintLayout)itemDesignColorPaletteBinding.rootView);
        this.adapter = colorRoomAdapter;
        this.binding = itemDesignColorPaletteBinding;
    }
}
