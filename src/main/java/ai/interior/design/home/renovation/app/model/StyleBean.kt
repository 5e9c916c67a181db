package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * A design style from api/resource/room/styles/all. isPro is 1 for styles only members may use.
 */
@Keep
data class StyleBean(
    val cateId: String? = null,
    val cateName: String? = null,
    val styleId: String,
    var styleName: String,
    val url: String,
    val lans: String? = null,
    val uptime: Int = 0,
    val type: Int = 0,
    val isPro: Int? = null
)
