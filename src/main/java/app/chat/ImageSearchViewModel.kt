/*
 * Starts image-based searches and builds task-creation blocks. searchByImage passes every search
 * parameter and the listener to SendRequestContinuation in a viewModelScope coroutine on the IO
 * dispatcher. createTask returns a suspend block that forwards the request to
 * AuthAndCreateTask.createRequest and passes its three-value answer on to the callback.
 */
package app.chat

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.assistant.AuthAndCreateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ImageSearchViewModel : ViewModel() {

    /**
     * MainScope is separate from viewModelScope, so coroutines launched in it are not cancelled
     * when the view model is cleared.
     */
    val scope = MainScope()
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
        cancelSearch()
        viewModelScope.launch(Dispatchers.IO) {
            // responseListener must be a three-argument function; any other type makes this
            // unchecked cast throw inside the coroutine.
            SendRequestContinuation(
                this@ImageSearchViewModel,
                responseListener as Function3<*, *, *, *>,
                filePath,
                description,
                secondaryFile,
                category,
                searchQuery,
                minPrice,
                maxPrice,
                currency,
                material,
                afterRequestHook,
                null
            ).invoke(this, null)
        }
    }

    /**
     * The task SendRequestContinuation launches in [scope]: api/task/create through
     * AuthAndCreateTask.createRequest, whose answer (request id, status code, message) goes to
     * callback on the main thread.
     */
    fun createTask(
        imagePath: String?,
        maskPath: String?,
        prompts: String?,
        styleId: String?,
        roomId: String?,
        type: Int?,
        mode: Int?,
        color: String?,
        hueId: String?,
        imgObjectPath: String?,
        callback: Function3<Any?, Any?, Any?, Any?>
    ): suspend CoroutineScope.() -> Unit = {
        AuthAndCreateTask.createRequest(
            imagePath, maskPath, prompts, styleId, roomId, type, mode, color, hueId, imgObjectPath
        ) { requestId, code, msg -> callback.invoke(requestId, code, msg) }
    }

    fun cancelSearch() {
        // The isInitialized check keeps this from throwing when getResultJob was never assigned.
        if (::getResultJob.isInitialized && getResultJob.isActive) {
            getResultJob.cancel()
        }
    }
}
