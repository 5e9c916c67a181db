/*
 * Sends chat feedback. launchFeedbackSubmission starts an IO coroutine that hands every input to
 * AuthAndCreateTask and calls its authenticate. submitFeedback packs the final fields and image
 * URLs into a FeedbackSubmitBean tagged "chat" and passes it to FeedbackUploader. UploadImagesTask
 * calls submitFeedback once its uploads finish, and the uploader's result ends up in uploadState.
 */
package app.assistant

import androidx.lifecycle.ViewModel
import app.ui3.OnceLiveData
import app.upload.FeedbackSubmitBean
import app.upload.FeedbackUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatViewModel : ViewModel() {

    val uploadState = OnceLiveData<Any>()

    fun launchFeedbackSubmission(
        context: android.content.Context?,
        categoryList: java.util.ArrayList<String>,
        detail: String,
        imageFiles: java.util.ArrayList<java.io.File>?,
        email: String,
        source: String?,
        assistantTitle: String,
        conversationId: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null imageFiles becomes an empty list and a null source becomes an empty string,
            // so the task always receives non-null values for both.
            with(AuthAndCreateTask(context!!, this@ChatViewModel, categoryList, detail, imageFiles ?: ArrayList(), email, source ?: "", assistantTitle, conversationId)) {
                authenticate()
            }
        }
    }

    fun submitFeedback(
        context: android.content.Context?,
        categoryList: List<String>,
        detail: String,
        email: String,
        urlList: List<String>,
        source: String?,
        assistantTitle: String,
        conversationId: String
    ) {
        val feedbackSubmitBean = FeedbackSubmitBean(
            functionName = "chat",
            etIssues = detail,
            email = email,
            msgId = source,
            assistantTitle = assistantTitle,
            conversationId = conversationId,
            categoryList = categoryList,
            urlList = urlList
        )
        // postValue is used because this can run on a background thread, for example when
        // UploadImagesTask calls it on the IO upload path.
        FeedbackUploader.submit(context, feedbackSubmitBean) { success -> uploadState.postValue(success) }
    }
}
