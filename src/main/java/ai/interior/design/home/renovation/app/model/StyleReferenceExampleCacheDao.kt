/*
 * Stores the cached style-reference example response in cache_table_style_reference_example and
 * reads it back either once, by suspending, or as LiveData.
 */
package ai.interior.design.home.renovation.app.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StyleReferenceExampleCacheDao {
    /**
     * REPLACE overwrites the row with the same key, the request URL.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCacheBean(bean: StyleReferenceExampleCacheBean)

    @Query("DELETE FROM cache_table_style_reference_example")
    suspend fun deleteCacheBean()

    @Query("SELECT * FROM cache_table_style_reference_example")
    suspend fun getCacheBean(): StyleReferenceExampleCacheBean?

    @Query("SELECT * FROM cache_table_style_reference_example")
    fun getCacheBeanLiveData(): LiveData<StyleReferenceExampleCacheBean?>
}
