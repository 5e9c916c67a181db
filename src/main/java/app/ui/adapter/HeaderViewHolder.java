/*
 * Holds a ScreenHolder header row for HeaderAdapter, using its layout as the item view; a layout
 * that is not a ConstraintLayout makes the cast throw.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.work.ScreenHolder;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ScreenHolder binding;
    public final HeaderAdapter adapter;

    public HeaderViewHolder(HeaderAdapter adapter,  ScreenHolder screenHolder) {
        super((ConstraintLayout)screenHolder.layout);
        this.adapter = adapter;
        this.binding = screenHolder;
    }
}
