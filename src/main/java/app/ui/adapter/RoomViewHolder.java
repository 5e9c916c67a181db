package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.builder.DialogBuilder;

/**
 * Row holder for ExplorationSeeAllAdapter. The DialogBuilder root must be a ConstraintLayout or
 * the cast throws.
 */
public final class RoomViewHolder extends RecyclerView.ViewHolder {
    public final DialogBuilder binding;
    public final ExplorationSeeAllAdapter adapter;

    public RoomViewHolder(ExplorationSeeAllAdapter adapter,  DialogBuilder dialogBuilder) {
        super((ConstraintLayout)dialogBuilder.root);
        this.adapter = adapter;
        this.binding = dialogBuilder;
    }
}
