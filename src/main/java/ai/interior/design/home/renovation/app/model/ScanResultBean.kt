package ai.interior.design.home.renovation.app.model

/**
 * The state of a generation from api/task/result: status 1 done (url is the result), 2 failed,
 * 6 rejected as sensitive, others still running. code is set when the request itself failed
 * (-102 network, -103 other).
 */
data class ScanResultBean(
    val status: Int = 0,
    val url: String? = null,
    val code: Int = 0
)
