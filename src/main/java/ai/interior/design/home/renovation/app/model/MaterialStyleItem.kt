/*
 * One style entry in a section, with its url and sort order.
 */
package ai.interior.design.home.renovation.app.model

data class MaterialStyleItem(
    val styleId: Long = 0L,
    val sectionId: Long = 0L,
    val styleName: String = "",
    val lans: String? = null,
    val url: String = "",
    val sort: Int = 0
)
