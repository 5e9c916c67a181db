package ai.interior.design.home.renovation.app.model

/**
 * The annotation carries the name "subscription", which differs from the property name isVip.
 */
data class UserInfoResponse(
    @bl.n02z("subscription") val isVip: Boolean,
    val status: Int,
)
