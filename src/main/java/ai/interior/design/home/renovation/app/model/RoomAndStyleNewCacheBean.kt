package ai.interior.design.home.renovation.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.interop.DesignerChatSender

/**
 * The cached response of api/resource/room/styles/all (json is its resources: rooms, styles and hues). key is the request URL.
 */
@Entity(tableName = "room_style_new_cache_table")
data class RoomAndStyleNewCacheBean(
    @PrimaryKey(autoGenerate = false)
    val key: String = "",
    val hashcode: String = "",
    val json: String = "",
    val uid: String = DesignerChatSender.uid(),
    val temp1_string: String? = "",
    val temp2_string: String? = "",
    val temp1_integer: Int? = 0,
    val temp2_integer: Int? = 0,
)
