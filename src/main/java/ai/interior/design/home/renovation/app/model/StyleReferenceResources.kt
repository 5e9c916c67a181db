/*
 * Wraps a list of style reference examples in one object.
 */
package ai.interior.design.home.renovation.app.model

data class StyleReferenceResources(
    val examples: List<StyleReferenceExample>
)
