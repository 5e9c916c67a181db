/*
 * Holds optional style reference resources together with a hashcode string.
 */
package ai.interior.design.home.renovation.app.model

data class StyleReferenceExampleSeverData(
    val resources: StyleReferenceResources?,
    val hashcode: String
)
