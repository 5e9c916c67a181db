/*
 * Generic response envelope holding status codes, message, hash code and an optional payload.
 */
package ai.interior.design.home.renovation.app.model

data class ApiResponse<T>(
    val ret: Int = 0,
    val statusCode: Int = 0,
    val msg: String? = null,
    val hashCode: String? = null,
    val data: T? = null,
)
