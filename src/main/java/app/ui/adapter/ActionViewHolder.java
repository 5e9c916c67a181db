package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.colortype.ItemColorTypeBinding;

/**
 * Color type row holder for ColorRoomAdapter. The binding root must be a ConstraintLayout or
 * construction throws.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final ItemColorTypeBinding binding;
    public final ColorRoomAdapter adapter;

    public ActionViewHolder(ColorRoomAdapter colorRoomAdapter,  ItemColorTypeBinding itemColorTypeBinding) {
        super((ConstraintLayout)itemColorTypeBinding.root);
        this.adapter = colorRoomAdapter;
        this.binding = itemColorTypeBinding;
    }
}
