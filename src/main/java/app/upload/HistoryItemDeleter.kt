/*
 * Removes one history entry and the image files it points to, and can be passed straight to a
 * coroutine builder as a suspend block.
 */
package app.upload

import app.database.migrations.Migrations
import kotlinx.coroutines.CoroutineScope
import java.io.File

class HistoryItemDeleter(
    private val historyId: Int
) : suspend (CoroutineScope) -> Unit {

    // The result screen's delete launches it as a coroutine block (completion is not used).
    constructor(historyId: Int, completion: Any?) : this(historyId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // An unknown id returns at once and deletes nothing.
            val item = Migrations.database.historyItemDao().getItemById(historyId)
                ?: return
            // The database row is removed before any of its files.
            Migrations.database.historyItemDao().deleteHistoryItemThroughId(historyId)
            // Empty or null paths are skipped, and File.delete results are ignored, so a file that
            // is already gone is not an error.
            if (item.originalFilePath.isNotEmpty()) File(item.originalFilePath).delete()
            if (item.resultFilePath.isNotEmpty()) File(item.resultFilePath).delete()
            if (!item.maskFilePath.isNullOrEmpty()) File(item.maskFilePath).delete()
            if (!item.previewMaskFilePath.isNullOrEmpty()) File(item.previewMaskFilePath).delete()
            if (!item.compareImgPath.isNullOrEmpty()) File(item.compareImgPath).delete()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
