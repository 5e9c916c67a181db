/*
 * Holds one HistoryItemBinding row for HistoryAdapter; HistoryImageCallback reads this binding to
 * switch the row's image, failure and attention views.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryItemBinding;

public final class HistoryViewHolder  extends RecyclerView.ViewHolder {
    public final HistoryItemBinding binding;
    public final HistoryAdapter adapter;

    public HistoryViewHolder(HistoryAdapter adapter,  HistoryItemBinding historyItemBinding) {
        super(historyItemBinding.root);
        this.adapter = adapter;
        this.binding = historyItemBinding;
    }
}
