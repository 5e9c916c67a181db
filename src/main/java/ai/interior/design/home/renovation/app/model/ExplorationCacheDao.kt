package ai.interior.design.home.renovation.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ExplorationCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCacheBean(cacheBean: ExplorationCacheBean)

    /**
     * Returns null on an empty table; with several rows only the first is read.
     */
    @Query("SELECT * FROM exploration_cache_table")
    suspend fun getCacheBean(): ExplorationCacheBean?

    @Query("DELETE FROM exploration_cache_table")
    suspend fun deleteCacheBean()

    /**
     * Delete and insert run in one transaction, so the table ends up holding exactly this one row.
     */
    @Transaction
    suspend fun resetCache(cache: ExplorationCacheBean) {
        deleteCacheBean()
        addCacheBean(cache)
    }
}
