package ai.interior.design.home.renovation.app.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryItemDao {
    /**
     * An item whose id already exists overwrites that row, while an id of 0 gets a new generated
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHistoryItem(historyItem: HistoryItem)

    @Update
    suspend fun updateHistoryItem(historyItem: HistoryItem)

    @Query("DELETE FROM table_history WHERE id=:id")
    suspend fun deleteHistoryItemThroughId(id: Int)

    @Query("DELETE FROM table_history WHERE id IN (:ids)")
    suspend fun deleteHistories(ids: List<Int>)

    /**
     * Every row with this path is updated, and the returned count is 0 when none matched.
     */
    @Query("UPDATE table_history SET resultFilePath = :resultFilePath, url = :url, requestId = :requestId WHERE originalFilePath = :originalFilePath")
    suspend fun updateHistoryItemByOriginalFilePath(originalFilePath: String, resultFilePath: String, url: String, requestId: String): Int

    @Query("UPDATE table_history SET notify = :notify WHERE requestId = :requestId")
    suspend fun updateNotifyByRequestId(requestId: String, notify: Int)

    @Query("SELECT * FROM table_history ORDER BY id DESC")
    suspend fun getHistoryItemList(): List<HistoryItem>

    @Query("SELECT * FROM table_history ORDER BY id DESC")
    fun getHistoryItemLiveData(): LiveData<List<HistoryItem>>

    @Query("SELECT * FROM table_history WHERE id=:id LIMIT 1")
    suspend fun getItemById(id: Int): HistoryItem?

    @Query("SELECT * FROM table_history WHERE requestId = :requestId LIMIT 1")
    suspend fun getItemByRequestId(requestId: String): HistoryItem?
}
