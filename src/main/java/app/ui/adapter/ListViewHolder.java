/*
 * Holds a ScreenHolder row for SectionAdapter, using its layout as the item view; the cast throws
 * if the layout is not a ConstraintLayout.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.SectionAdapter;
import app.work.ScreenHolder;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public final ScreenHolder binding;
    public final SectionAdapter callback;

    public ListViewHolder(SectionAdapter sectionAdapter,  ScreenHolder screenHolder) {
        super((ConstraintLayout)screenHolder.layout);
        this.callback = sectionAdapter;
        this.binding = screenHolder;
    }
}
