package app.chat

import ai.interior.design.home.renovation.app.model.HistoryItem
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import repository.ApiRepository

class HistoryViewModel : ViewModel() {

    lateinit var getResultJob: dp.s1_2

    private val scope = MainScope()


    private val apiClient = ApiRepository()
    /**
     * This scope is not tied to the view model, and nothing here cancels it.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO)

    fun openHistoryItem(historyItem: HistoryItem) {


        backgroundScope.launch {
        }
    }

    fun cancelResultJob() {
        // Reading a lateinit property before it is assigned throws, hence the check.
        if (::getResultJob.isInitialized && getResultJob.isActive) {
            getResultJob.cancel()
        }
    }
}
