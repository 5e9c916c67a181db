/*
 * Builds a multipart POST for one chat message and opens it as a server-sent event stream whose
 * events go to the given ChatEventListener. The form always carries the message, the prompt id (0
 * when absent), the local user's id (empty with no user) and the conversation id (empty for a new
 * one). It adds a file only when one is given.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.bodyMapOf
import ai.interior.design.home.renovation.app.model.toMultipartBody
import app.upload.ApiClients
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import app.auth.AuthManager

class ChatMessageSender(
    private val promptId: Int?,
    private val conversationId: String?,
    private val message: String,
    private val attachment: File?,
    private val viewModel: ErrorViewModel,
    private val listener: ChatEventListener
) {

    suspend fun send() {
        val firebaseId = AuthManager.getLocalUser()?.id ?: ""
        val formParams = bodyMapOf(
            "msg" to message,
            "sys_prompt_id" to (promptId ?: 0).toString(),
            "firebaseId" to firebaseId,
            "conversation_id" to (conversationId ?: "")
        )

        // Copied into a mutable map so the File can be added only when present.
        val allParams = formParams.toMutableMap()
        if (attachment != null) {
            allParams["files"] = attachment
        }

        val body = allParams.toMultipartBody()

        val request = Request.Builder()
                .url(ApiClients.baseUrl("https://api.example/") + "api/chat/agent")
                .addHeader("Accept", "text/event-stream")
                .post(body)
                .build()

        // The stream is started on the main thread, and send returns once EventSourceStarter's
        // invokeSuspend returns.
        withContext(Dispatchers.Main) {
            EventSourceStarter(viewModel, request, listener, null).invokeSuspend(Unit)
        }
    }
}
