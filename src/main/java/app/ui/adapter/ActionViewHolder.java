/*
 * Holds one HueItemBinding row for ColorRoomAdapter, using the binding's rootView as the item view
 * and keeping the owning adapter with it.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HueItemBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final HueItemBinding binding;
    public final ColorRoomAdapter adapter;

    public ActionViewHolder(ColorRoomAdapter colorRoomAdapter,  HueItemBinding itemColorTypeBinding) {
        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        super((ConstraintLayout)itemColorTypeBinding.rootView);
        this.adapter = colorRoomAdapter;
        this.binding = itemColorTypeBinding;
    }
}
