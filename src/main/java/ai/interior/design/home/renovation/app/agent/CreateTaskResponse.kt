package ai.interior.design.home.renovation.app.agent

/**
 * The outcome of a task request as the result chat checks it: success, or the server's error code.
 */
data class CreateTaskResponse(val success: Boolean, val errorCode: Int)
