/*
 * Immutable data class pairing an Int isNew with a String uid.
 */
package ai.interior.design.home.renovation.app.model

data class LoginResponse(
    val isNew: Int,
    val uid: String,
)
