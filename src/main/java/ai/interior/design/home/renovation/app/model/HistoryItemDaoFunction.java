package ai.interior.design.home.renovation.app.model;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

/**
 * Kind 0 updates the item and every other kind adds it, so a mistyped kind quietly becomes an add.
 */
public final class HistoryItemDaoFunction implements Function1 {
    public final int kind;
    public final HistoryItemDao_Impl dao;
    public final HistoryItem item;

    public HistoryItemDaoFunction(HistoryItemDao_Impl dao, HistoryItem item, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.item = item;
    }

    // kind picks which DAO operation runs on the given connection
    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a SQLiteConnection; any other type throws
                // ClassCastException.
                return HistoryItemDao_Impl.runUpdateHistoryItem(this.dao, this.item, (SQLiteConnection) obj);
            default:
                return HistoryItemDao_Impl.runAddHistoryItem(this.dao, this.item, (SQLiteConnection) obj);
        }
    }
}
