/*
 * Builds one of nine DAO implementations for a BaseDatabase_Impl, chosen by an int fixed at
 * construction. As a Function0 it defers creation until invoke is called, and each call constructs
 * a fresh DAO, so nothing is cached here; a caller that needs one shared DAO must keep the
 * returned object itself. The result is typed Object, so callers must cast it to the DAO type
 * matching the index they passed.
 */
package app.database.migrations;

import ai.interior.design.home.renovation.app.database.BaseDatabase_Impl;
import ai.interior.design.home.renovation.app.model.AssistantCacheDao_Impl;
import ai.interior.design.home.renovation.app.model.ChatMessageDao_Impl;
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao_Impl;
import ai.interior.design.home.renovation.app.model.HistoryItemDao_Impl;
import ai.interior.design.home.renovation.app.model.HomeCacheDao_Impl;
import ai.interior.design.home.renovation.app.model.ResultChatMessageDao_Impl;
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao_Impl;
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao_Impl;
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao_Impl;
import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0<Object> {

    /**
     * Final selector read on every invoke, so one factory always yields the same DAO type.
     */
    public final int index;
    /**
     * Database passed to every DAO constructor; a factory never switches databases.
     */
    public final BaseDatabase_Impl database;

    public DaoFactory(BaseDatabase_Impl database, int n) {
        this.index = n;
        this.database = database;
    }

    @Override
    public final Object invoke() {

        // Example: index 9 returns a new ResultChatMessageDao_Impl on every call, and index 0
        // returns a new ChatMessageDao_Impl.
        return switch (this.index) {
            case 1 -> new ExplorationCacheDao_Impl(this.database);
            case 2 -> new HistoryItemDao_Impl(this.database);
            case 3 -> new RoomAndStyleNewCacheDao_Impl(this.database);
            case 4 -> new HomeCacheDao_Impl(this.database);
            case 5 -> new StyleReferenceExampleCacheDao_Impl(this.database);
            case 6 -> new UserCustomPhotoDao_Impl(this.database);
            case 7 -> new AssistantCacheDao_Impl(this.database);
            case 9 -> new ResultChatMessageDao_Impl(this.database);
            // Any other index, including 8 and negatives, falls through to ChatMessageDao_Impl.
            default -> new ChatMessageDao_Impl(this.database);
        };
    }
}
