/*
 * Room DAO over assistant_cache_table: inserts replace conflicting rows, both reads map only the
 * first row (getCacheBean gives null when empty), and getLiveData re-queries whenever the table
 * changes.
 */
package ai.interior.design.home.renovation.app.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AssistantCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCacheBean(cacheBean : AssistantCacheBean)
    @Query("SELECT * FROM assistant_cache_table")
    fun getLiveData() : LiveData<AssistantCacheBean>
    @Query("SELECT * FROM assistant_cache_table")
    suspend fun getCacheBean(): AssistantCacheBean?
    @Query("DELETE FROM assistant_cache_table")
    suspend fun deleteCache()

    /**
     * Deleting first leaves only the new bean stored, and the transaction keeps the empty table
     * between the two steps from being seen or committed alone.
     */
    @Transaction
    suspend fun resetCache(cache: AssistantCacheBean) {
        deleteCache()
        addCacheBean(cache)
    }
}
