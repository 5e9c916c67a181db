/*
 * Pairs a list of material sections with a hashcode string.
 */
package ai.interior.design.home.renovation.app.model

data class MaterialStyleResponse(
    val resources: List<MaterialSection> = emptyList(),
    val hashcode: String = ""
)
