package app.upload

/**
 * The state a generation's history record starts in. SUCCESS: the task was created and its
 * result is still awaited, so the history list shows it loading and queries api/task/result for it
 * (HistoryItem.isLoading).
 */
enum class GenerateResult(val code: Int) {
    SUCCESS(3)
}
