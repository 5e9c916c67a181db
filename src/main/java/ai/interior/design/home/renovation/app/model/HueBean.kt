package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * A colour theme from api/resource/room/styles/all.
 */
@Keep
data class HueBean(
    val hueId: String,
    var hueName: String,
    val url: String,
    val lans: String? = null,
    val type: Int = 0
)
