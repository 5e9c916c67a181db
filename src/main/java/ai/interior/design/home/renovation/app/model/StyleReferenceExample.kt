package ai.interior.design.home.renovation.app.model

import androidx.annotation.Keep

/**
 * An example picture for style transfer from api/resource/reference/example. wah is [width,
 * height].
 */
@Keep
data class StyleReferenceExample(
    val referId: Int = 0,
    val url: String = "",
    val wah: IntArray = IntArray(0),
    val type: Int = 0
)
