/*
 * Keeps user custom photo rows grouped by demoType and caps each group by dropping its oldest row
 * before a new insert. The other queries list, count, collect paths, or delete rows by path.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface UserCustomPhotoDao {

    // Insert photo bean
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bean: UserCustomPhotoBean)

    /**
     * The transaction makes count, delete and insert one atomic unit. Example: a count of 10
     * deletes the oldest row, then inserts, so the count stays 10. A count of 12 (reachable
     * through plain insert) removes only one row, so it stays 12.
     */
    @Transaction
    suspend fun insertPhotoAndCap(bean: UserCustomPhotoBean) {
        val currentCount = countPhotos(bean.demoType)
        if (currentCount >= 10) {
            deleteOldestForDemoType(bean.demoType)
        }
        insert(bean)
    }

    // Query all rows for a demoType.
    @Query("SELECT * FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN} WHERE demoType = :demoType")
    suspend fun getPhotos(demoType: Int): List<UserCustomPhotoBean>

    @Query("SELECT COUNT(1) FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN} WHERE demoType = :demoType")
    suspend fun countPhotos(demoType: Int): Int

    // Get all custom photos paths across all demo types
    @Query("SELECT photosPath FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN}")
    suspend fun getAllPhotosPaths(): List<String>

    /**
     * The oldest row is the one with the lowest rowid. LIMIT 1 ensures that each call deletes
     * exactly one row, or none when the demoType has no rows.
     */
    @Query("DELETE FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN} WHERE rowid = (SELECT rowid FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN} WHERE demoType = :demoType ORDER BY rowid ASC LIMIT 1)")
    suspend fun deleteOldestForDemoType(demoType: Int)

    /**
     * Removes every row with this path, across all demoTypes.
     */
    @Query("DELETE FROM ${AppBeanKeys.USER_CUSTOM_PHOTO_BEAN} WHERE photosPath = :path")
    suspend fun deletePhotoByPath(path: String)
}
