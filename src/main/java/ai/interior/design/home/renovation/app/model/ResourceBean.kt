/*
 * Groups the room, style and hue lists of one resource payload.
 */
package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * Each list is nullable, so callers must check before use.
 */
@Keep
data class ResourceBean(
    val rooms: List<RoomBean>?,
    val styles: List<StyleBean>?,
    val hues: List<HueBean>?
)
