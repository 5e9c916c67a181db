package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.HistoryItem;

import android.view.View;

import app.ui.callbacks.ActionDispatcher;

public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryItem item;
    public final int position;
    public final HistoryAdapter adapter;

    public HistoryLongClickListener(HistoryAdapter adapter,
                                    HistoryItem historyItem,
                                    int position) {
        this.adapter = adapter;
        this.item = historyItem;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        // Selection starts only outside selection mode and for items that are not loading.
        // Returning true consumes the press; returning false lets it fall through.
        if (!historyAdapter.selectionMode && !this.item.isLoading()) {
            this.adapter.setSelectedPosition(this.position);
            // stateHolder is notified after the position is set. A null stateHolder skips this.
            ActionDispatcher actionDispatcher = historyAdapter.stateHolder;
            if (actionDispatcher != null) {
                actionDispatcher.invoke();
            }
            return true;
        }
        return false;
    }
}
