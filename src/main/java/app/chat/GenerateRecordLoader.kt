package app.chat

import app.database.migrations.Migrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the history item of a finished generation (a notification's requestId) and hands it to
 * the callback on the main thread. An empty id or an unknown one calls nothing.
 */
suspend fun StateViewModel.loadGenerateRecord(requestId: String?, callback: (Any?) -> Any?) {
    if (requestId == null || requestId.isEmpty()) return
    val item = Migrations.database.historyItemDao().getItemByRequestId(requestId) ?: return
    withContext(Dispatchers.Main) {
        callback(item)
    }
}
