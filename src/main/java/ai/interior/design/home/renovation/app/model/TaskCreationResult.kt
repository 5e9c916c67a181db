package ai.interior.design.home.renovation.app.model

/**
 * Task creation outcome: Failed carries an optional status code and message, and Created carries
 * the resulting history item.
 */
sealed interface TaskCreationResult {
    data class Failed(
        val statusCode: Int?,
        val msg: String?
    ) : TaskCreationResult

    data class Created(val historyItem: HistoryItem) : TaskCreationResult
}
