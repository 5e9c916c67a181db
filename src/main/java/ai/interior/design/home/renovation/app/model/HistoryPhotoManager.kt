/*
 * Keeps a newest-first list of at most ten photo records for each photo category key, stored as
 * JSON in the default MMKV store. Every read through getHistoryPhotos drops records whose local
 * file is gone and writes the shorter list back. Add and delete then work on that cleaned list and
 * overwrite the whole entry through saveHistoryPhotoItems. Category keys come from PhotoCategory.
 * migrateLegacyPhotos copies rows from an old database table into this format on the IO
 * dispatcher, then clears that table.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import db.DatabaseHolder
import common.IdGenerator
import common.PhotoCategory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 历史照片管理器 - 为每个demoType独立保存最近10张照片
 * MMKV存储结构：
 * - 使用key作为MMKV的键，存储List<HistoryPhotoItem>的JSON序列化
 * - 每个demoType（key）独立存储最近10张照片
 */
object HistoryPhotoManager {

    private val gson = Gson()
    private val ioDispatcher = Dispatchers.IO
    private val ioScope = CoroutineScope(ioDispatcher)
    private const val MAX_HISTORY_PHOTOS = 10

    /**
     * 获取所有可用的历史照片Key
     */
    private fun getAllHistoryPhotoKeys(): List<String> {
        return PhotoCategory.categories.map { it.key }
    }

    /**
     * 根据demoType获取对应的key
     */
    fun getHistoryPhotoKey(demoType: Int): String? {
        // Returns null when no category has this id; the other methods then return early or skip
        // saving, because they reject null or blank keys.
        return PhotoCategory.categories.find { it.id == demoType }?.key
    }

    /**
     * 获取指定key的历史照片列表
     */
    fun getHistoryPhotos(key: String?): List<HistoryPhotoItem> {
        if (key.isNullOrBlank()) return emptyList()
        // A missing key decodes to the empty default, which counts as having no history.
        val jsonStr = MMKV.defaultMMKV().decodeString(key, "") ?: ""
        if (jsonStr.isBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<HistoryPhotoItem>>() {}.type
            val allPhotos = gson.fromJson<List<HistoryPhotoItem>>(jsonStr, type) ?: emptyList()
            
            // 自动过滤：只保留本地文件存在的记录
            val validPhotos = allPhotos.filter {
                // Records with a blank path are dropped as well as those whose file no longer
                // exists.
                val path = it.photosPath.takeIf { p -> p.isNotBlank() }
                path != null && File(path).exists()
            }
            
            // 如果有记录被过滤掉，更新MMKV中的数据
            if (validPhotos.size != allPhotos.size) {
                // Writes only when something was dropped, so a read changes storage only after
                // files have disappeared.
                saveHistoryPhotoItems(key, validPhotos)
            }
            
            validPhotos
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 添加一张新照片到历史记录
     * 使用key作为存储键，每个key独立保存最近10张照片
     * 同id的旧记录会被替换，最新的照片置顶
     */
    fun addHistoryPhoto(key: String?, id: Long?, photosPath: String?, proportion: String) {
        if (key.isNullOrBlank() || photosPath.isNullOrBlank()) return
        val currentPhotos = getHistoryPhotos(key).toMutableList()

        // 生成新照片的ID（如果没有提供，则自动生成）
        val photoId = if (id == null) {
            IdGenerator.counter.incrementAndGet()
        } else {
            id
        }

        // 检查是否存在相同ID的照片记录
        val existingIndex = currentPhotos.indexOfFirst { it.id == photoId }

        // 如果存在相同ID，更新并置顶；否则添加新记录
        if (existingIndex != -1) {
            // 删除旧记录
            currentPhotos.removeAt(existingIndex)
        }
        
        // 在列表开头插入最新的照片（置顶）
        val newPhotoItem = HistoryPhotoItem(
            id = photoId,
            photosPath = photosPath,
            proportion = proportion,
            time = System.currentTimeMillis()
        )
        currentPhotos.add(0, newPhotoItem)

        // 保持最多10张照片
        if (currentPhotos.size > MAX_HISTORY_PHOTOS) {
            // Removing one item is enough when the stored list already holds at most ten; for
            // example ten stored plus one new gives eleven, and the oldest, last entry is dropped.
            currentPhotos.removeAt(currentPhotos.lastIndex)
        }

        // 保存到MMKV
        saveHistoryPhotoItems(key, currentPhotos)
    }

    /**
     * 删除指定ID的照片
     */
    fun deleteHistoryPhoto(key: String?, id: Long?) {
        // Does nothing for a null key or id. An unknown id saves nothing, although the read itself
        // may already have pruned missing files.
        if (key.isNullOrBlank() || id == null) return
        val currentPhotos = getHistoryPhotos(key).toMutableList()
        val removeIndex = currentPhotos.indexOfFirst { it.id == id }
        if (removeIndex != -1) {
            currentPhotos.removeAt(removeIndex)
            saveHistoryPhotoItems(key, currentPhotos)
        }
    }

    /**
     * 保存历史照片列表到MMKV
     */
    internal fun saveHistoryPhotoItems(key: String?, photos: List<HistoryPhotoItem>) {
        // A blank key is skipped without notice; otherwise the whole list replaces the previous
        // JSON for that key.
        if (key.isNullOrBlank()) return
        val jsonStr = gson.toJson(photos)
        MMKV.defaultMMKV().encode(key, jsonStr)
    }

    /**
     * 获取所有历史照片路径
     */
    fun getAllHistoryPhotoPaths(): List<String> {
        // Paths follow category order, and within each category they run newest first; each
        // per-key read also prunes missing files.
        return getAllHistoryPhotoKeys().flatMap { getHistoryPhotos(it) }
            .map { it.photosPath }
    }

    /**
     * 迁移旧的用户自定义照片到新的历史照片格式
     */
    fun migrateLegacyPhotos() {
        // Runs asynchronously and returns at once, so a read made right after this call may not
        // yet see the migrated items.
        ioScope.launch {
            val allPhotos = runCatching { DatabaseHolder.database.userCustomPhotoDao().getAllLegacyPhotos() }
                .getOrElse {
                    it.printStackTrace()
                    // If loading fails, nothing is migrated and the legacy table is left as it is.
                    return@launch
                }
            
            // 按照demoType分组
            allPhotos
                .filter { it.photosPath.isNotBlank() }
                .groupBy { it.demoType }
                .forEach { (demoType, photos) ->
                    val key = getHistoryPhotoKey(demoType)
                    // 为每个demoType保留最近10张照片
                    val historyItems = photos.take(MAX_HISTORY_PHOTOS).map {
                        HistoryPhotoItem(
                            id = IdGenerator.counter.incrementAndGet(),
                            photosPath = it.photosPath,
                            proportion = it.proportion,
                            time = System.currentTimeMillis()
                        )
                    }
                    if (historyItems.isNotEmpty()) {
                        saveHistoryPhotoItems(key, historyItems)
                    }
                }
            
            // 删除旧的用户自定义照片表数据
            runCatching { DatabaseHolder.database.userCustomPhotoDao().deleteAllLegacyPhotos() }
                .onFailure { it.printStackTrace() }
        }
    }
}
