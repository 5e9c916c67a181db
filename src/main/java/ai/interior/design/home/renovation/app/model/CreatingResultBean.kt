package ai.interior.design.home.renovation.app.model

/**
 * The outcome of creating a generation task: the request id on success (statusCode 200), else the
 * server's status code and message, or a local failure code with resultCode naming it.
 */
data class CreatingResultBean(
    val requestId: String = "",
    val statusCode: Int = 0,
    val msg: String = "",
    val resultCode: String = ""
)
