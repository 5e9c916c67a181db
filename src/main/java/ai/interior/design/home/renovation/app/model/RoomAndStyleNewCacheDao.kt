/*
 * Room access to the cached room, style and hue response: saving overwrites a row with the same
 * key, reading returns one row or null, and deleting empties the table.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomAndStyleNewCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCacheBean(cacheBean: RoomAndStyleNewCacheBean)

    /**
     * With no WHERE or ORDER BY, this returns whichever row SQLite yields first, or null when the
     * table is empty.
     */
    @Query("SELECT * FROM room_style_new_cache_table")
    suspend fun getCacheBean(): RoomAndStyleNewCacheBean?

    @Query("DELETE FROM room_style_new_cache_table")
    suspend fun deleteCacheBean()
}
