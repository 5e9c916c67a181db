package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * One reference picture of an exploration room. wah is [width, height]; the room fields are
 * copied from the room the picture belongs to.
 */
@Keep
data class ExplorationSubBean(
    val referId: Int = 0,
    val url: String = "",
    val wah: IntArray = IntArray(0),
    var roomId: String = "",
    var roomName: String = "",
    var type: Int = 0
)
