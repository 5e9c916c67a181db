package app.actions

/**
 * Without supplied values, uid is null and every count is zero.
 */
data class AgentPointsInfoBean(
    @bl.n02z("uid")
    private val uid: String? = null,
    @bl.n02z("remain")
    val remain: Int = 0,
    @bl.n02z("activePoint")
    val activePoint: Int = 0,
    @bl.n02z("is_sub")
    val isSub: Int = 0,
)
