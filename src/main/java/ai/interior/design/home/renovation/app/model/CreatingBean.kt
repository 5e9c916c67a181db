/*
 * Holds a uid and request_id pair as an immutable value.
 */
package ai.interior.design.home.renovation.app.model

data class CreatingBean(
    val uid: String,
    val request_id: String
)
