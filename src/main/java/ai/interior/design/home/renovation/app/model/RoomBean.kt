package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * A room type from api/resource/room/styles/all. lans holds the translated names as JSON; uptime
 * is when the room was last updated, for its "new" badge.
 */
@Keep
data class RoomBean(
    val roomId: String,
    var roomName: String,
    val uptime: Int = 0,
    val type: Int = 0,
    val lans: String? = null
)
