/*
 * Room database base class that declares nine abstract accessors, one per DAO type, with no fields
 * or logic of its own. A concrete subclass must implement every accessor. Callers reach each
 * table's operations only through the matching accessor on a database instance, so adding a DAO
 * means adding an abstract method here.
 */
package ai.interior.design.home.renovation.app.database;

import ai.interior.design.home.renovation.app.model.AssistantCacheDao;
import ai.interior.design.home.renovation.app.model.ChatMessageDao;
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao;
import ai.interior.design.home.renovation.app.model.HistoryItemDao;
import ai.interior.design.home.renovation.app.model.HomeCacheDao;
import ai.interior.design.home.renovation.app.model.ResultChatMessageDao;
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao;
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao;
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao;

import androidx.room.RoomDatabase;

public abstract class BaseDatabase extends RoomDatabase {
    public abstract AssistantCacheDao assistantCacheDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract ExplorationCacheDao explorationCacheDao();

    public abstract HistoryItemDao historyItemDao();

    public abstract RoomAndStyleNewCacheDao roomAndStyleNewCacheDao();

    public abstract HomeCacheDao homeCacheDao();

    public abstract StyleReferenceExampleCacheDao styleReferenceExampleCacheDao();

    public abstract UserCustomPhotoDao userCustomPhotoDao();

    public abstract ResultChatMessageDao resultChatMessageDao();
}
