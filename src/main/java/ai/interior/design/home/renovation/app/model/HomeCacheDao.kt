/*
 * Room reads, writes and clears cache_table_home as one whole table. It offers no transactional
 * reset.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HomeCacheDao {
    /**
     * REPLACE overwrites only a row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCacheBean(cacheBean: HomeCacheBean)

    /**
     * If several rows exist, only the first one returned is read.
     */
    @Query("SELECT * FROM cache_table_home")
    suspend fun getCacheBean(): HomeCacheBean?

    @Query("DELETE FROM cache_table_home")
    suspend fun deleteCacheBean()
}
