/*
 * Handles a long press on one history row: it selects that row's position in the adapter and then
 * notifies the adapter's onLongPress.
 */
package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.HistoryItem;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryItem item;
    public final int position;
    public final HistoryAdapter adapter;

    public HistoryLongClickListener(HistoryAdapter adapter,
                                    HistoryItem historyItem,
                                    int position) {
        this.adapter = adapter;
        this.item = historyItem;
        // The position is fixed when the listener is built, so a row that later moves keeps the
        // old index until a new listener is set.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        // Only acts when the adapter is not already in selection mode and the item is not loading;
        // otherwise it returns false and the press is not consumed.
        if (!historyAdapter.getSelectionMode() && !this.item.isLoading()) {
            this.adapter.setSelectedPosition(this.position);
            // onLongPress is notified after the position is set. A null onLongPress skips this.
            Function0<Unit> actionDispatcher = historyAdapter.getOnLongPress();
            if (actionDispatcher != null) {
                actionDispatcher.invoke();
            }
            return true;
        }
        return false;
    }
}
