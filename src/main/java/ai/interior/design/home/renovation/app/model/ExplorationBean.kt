package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * One room of api/resource/explores/references with its reference pictures.
 */
@Keep
data class ExplorationBean(
    val roomId: String,
    var roomName: String,
    val type: Int = 0,
    val lans: String? = null,
    val references: List<ExplorationSubBean> = emptyList()
)
