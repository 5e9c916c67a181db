package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.palette.ItemDesignColorPaletteBinding;

/**
 * Palette row holder for ColorRoomAdapter. It keeps the binding and the adapter, and the root must
 * be a ConstraintLayout.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ItemDesignColorPaletteBinding binding;
    public final ColorRoomAdapter adapter;

    public CategoryViewHolder(ColorRoomAdapter colorRoomAdapter,  ItemDesignColorPaletteBinding itemDesignColorPaletteBinding) {
        super((ConstraintLayout)itemDesignColorPaletteBinding.root);
        this.adapter = colorRoomAdapter;
        this.binding = itemDesignColorPaletteBinding;
    }
}
