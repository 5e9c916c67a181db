/*
 * Runs one of two suspend blocks, chosen by kind. Kind 11 polls the server for an agent's reply to
 * a chat session's last message, then hands the response or a fallback to UI blocks on the main
 * dispatcher. Kind 19 loads an image with Coil and reports the bitmap or the error to a listener
 * on a helper's dispatcher. The four untyped fields carry each block's inputs and are cast inside
 * it; any other kind does nothing.
 */
package androidx.lifecycle

import ai.interior.design.home.renovation.app.model.ApiResponse
import ai.interior.design.home.renovation.app.model.bodyMapOf
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.graphics.drawable.BitmapDrawable
import app.assistant.ChatBlocks
import app.assistant.ChatSession
import app.assistant.ChatViewModel
import app.chat.StyleTransferHelper
import app.upload.ApiClients
import app.upload.ScopeBlocks
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import image.ImageLoadListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend blocks of several call sites in one class: [kind] selects the block that runs. The
 * kinds that the program never builds stand in e0_2Unbuilt.kt, off the build.
 */
class e0_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leaves first and second null, which suits only kind 11; kind 19 casts first and second, so
     * it needs the primary constructor.
     */
    constructor(third: Any?, fourth: Any?, completion: Continuation<*>?, kind: Int) :
            this(null, null, third, fourth, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> pollChatReply()
            19 -> loadStyleImage()
        }
    }

    private suspend fun pollChatReply() {
        val viewModel = fourth as ChatViewModel
        val session = third as ChatSession
        val outcome = runCatching {
            val message = session.lastMessage()
            if (message == null) {
                null
            } else {
                // runCatching is inline, so this return leaves pollChatReply itself: a message
                // without msgId ends the poll with no UI update at all.
                val msgId = message.msgId ?: return
                val conversationId = message.conversationId ?: ""
                // Prefers updateTime, then createTime, then 0; with updateTime null and createTime
                // 42 the request sends 42.
                val lastTime: Number = message.updateTime ?: message.createTime ?: 0
                val body = bodyMapOf(
                    "msg_id" to msgId,
                    "conversation_id" to conversationId,
                    "last_time" to lastTime
                ).toMutableMap()
                ApiClients.mainApi.getAgentResult(body) as ApiResponse<*>?
            }
        }
        // A success includes the null result for a session without a last message, which takes the
        // ChatBlocks kind 1 branch.
        if (outcome.isSuccess) {
            val response = outcome.getOrNull()
            // A null response and any status other than 200 are handled alike.
            if (response != null && response.statusCode == 200) {
                withContext(Dispatchers.Main, ScopeBlocks(viewModel, session, response, null, 6))
            } else {
                withContext(Dispatchers.Main, ChatBlocks(viewModel, null, 1))
            }
        }
        // A second UI update, ChatBlocks kind 2, runs only when the poll failed.
        if (outcome.exceptionOrNull() == null) {
            return
        }
        withContext(Dispatchers.Main, ChatBlocks(viewModel, null, 2))
    }

    private suspend fun loadStyleImage() {
        val callback = fourth as ImageLoadListener
        val dispatcher = (third as StyleTransferHelper).mainDispatcher
        val activity = first as StyleTransferActivity
        // Hardware bitmaps are disabled, so the decoded drawable holds a software bitmap.
        val request = ImageRequest.Builder(activity)
            .data(second as String)
            .allowHardware(false)
            .build()
        // execute suspends until the request completes and reports a failed load as an
        // ErrorResult.
        val imageResult = Coil.imageLoader(activity).execute(request)
        // A failed load goes to the callback's failure; any other result must hold a
        // BitmapDrawable, or the cast below throws out of this block.
        if (imageResult is ErrorResult) {
            withContext(dispatcher) { callback.onImageFailed(imageResult.throwable) }
            return
        }
        val bitmap = (imageResult.drawable as BitmapDrawable).bitmap
        // Both outcomes reach the listener on the helper's mainDispatcher, not on the caller's
        // context.
        withContext(dispatcher) { callback.onImageLoaded(bitmap) }
    }
}
