/*
 * Holds one material section: its id, display name, ordering and style items.
 */
package ai.interior.design.home.renovation.app.model

data class MaterialSection(
    val sectionId: Long = 0L,
    val sectionName: String = "",
    val lans: String? = null,
    val type: Int = 1,
    val sort: Int = 0,
    val styles: List<MaterialStyleItem> = emptyList()
)
