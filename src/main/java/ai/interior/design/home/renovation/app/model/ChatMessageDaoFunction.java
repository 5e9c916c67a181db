package ai.interior.design.home.renovation.app.model;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

/**
 * One class serves two DAO calls. Kind 0 deletes the entity and every other kind inserts it, so
 * kind 1 and kind 7 both insert.
 */
public final class ChatMessageDaoFunction implements Function1 {
    public final int kind;
    public final ChatMessageDao_Impl dao;
    public final ChatMessageEntity entity;

    public ChatMessageDaoFunction(ChatMessageDao_Impl dao, ChatMessageEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    // kind picks which DAO operation runs on the given connection
    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a SQLiteConnection; any other type throws
                // ClassCastException.
                return ChatMessageDao_Impl.runDeleteMessage(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return ChatMessageDao_Impl.runInsertMessage(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
