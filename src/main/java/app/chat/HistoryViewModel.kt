package app.chat

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.ScanResultBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.database.migrations.Migrations
import app.upload.HistoryItemDeleter
import app.upload.UploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel : ViewModel() {

    lateinit var getResultJob: Job

    private val scope = MainScope()

    /**
     * This scope is not tied to the view model, and nothing here cancels it.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO)

    /** The stored history, newest first. */
    val historyLiveData: LiveData<List<HistoryItem>> = Migrations.database.historyItemDao().getHistoryItemLiveData()

    /**
     * Stores the item's new state; the history list follows through historyLiveData.
     */
    fun openHistoryItem(historyItem: HistoryItem) {
        backgroundScope.launch {
            Migrations.database.historyItemDao().updateHistoryItem(historyItem)
        }
    }

    fun updateItem(historyItem: HistoryItem) {
        openHistoryItem(historyItem)
    }

    /**
     * Removes the rows and their files.
     */
    fun deleteItems(items: List<HistoryItem>) {
        backgroundScope.launch {
            for (item in items) {
                HistoryItemDeleter(item.id).run()
            }
        }
    }

    fun deleteItem(item: HistoryItem) {
        deleteItems(listOf(item))
    }

    /**
     * Asks the server about each task; every answer (null when the request failed) reaches the
     * callback on the main thread, one id at a time.
     */
    fun getScanResults(requestIds: List<String>, callback: (String, ScanResultBean?) -> Unit) {
        getResultJob = scope.launch {
            for (requestId in requestIds) {
                val result = withContext(Dispatchers.IO) { UploadRequest(requestId).fetchScanResult() }
                callback(requestId, result)
            }
        }
    }

    fun cancelResultJob() {
        // Reading a lateinit property before it is assigned throws, hence the check.
        if (::getResultJob.isInitialized && getResultJob.isActive) {
            getResultJob.cancel()
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
