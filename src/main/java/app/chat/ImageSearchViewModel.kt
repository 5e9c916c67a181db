package app.chat

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageSearchViewModel : ViewModel() {

    val scope = dp.v_2.m044()
    lateinit var getResultJob: Job

    fun searchByImage(
        context: Context,
        filePath: String,
        description: String,
        secondaryFile: String,
        category: String,
        searchQuery: String,
        minPrice: Int?,
        maxPrice: Int?,
        currency: String,
        material: String,
        afterRequestHook: String,
        responseListener: Any
    ) {
        // Any still-active getResultJob is cancelled before the new request starts.
        cancelSearch()
        // Launched in viewModelScope on the IO dispatcher, so the request is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            SendRequestContinuation(
                this@ImageSearchViewModel,
                responseListener,
                filePath,
                description,
                secondaryFile,
                category,
                searchQuery,
                minPrice,
                maxPrice,
                currency,
                material,
                afterRequestHook
            ).run(this)
        }
    }

    fun cancelSearch() {
        // The isInitialized check is required: reading a lateinit property before assignment
        // throws.
        if (::getResultJob.isInitialized && getResultJob.isActive) {
            getResultJob.cancel()
        }
    }
}
