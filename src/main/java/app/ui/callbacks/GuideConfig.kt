/*
 * Immutable settings record. type, titleRes and both nullable event callbacks have no defaults and
 * must be passed.
 */
package app.ui.callbacks

data class GuideConfig(
    val type: GuideType,
    val titleRes: Int,
    val videoRes: Int? = null,
    val useLottie: Boolean = false,
    val showPrivacy: Boolean = true,
    val eventShow: (() -> Unit)?,
    val eventClick: (() -> Unit)?
)
