package ai.interior.design.home.renovation.app.model

/**
 * 单个历史照片记录项 - 每个项都有独立的唯一ID和时间戳
 */
data class HistoryPhotoItem(
    val id: Long = 0,                      // 照片ID
    val photosPath: String,                // 照片本地路径
    val proportion: String = "",           // 照片比例
    val time: Long = System.currentTimeMillis()  // 保存时间
)
