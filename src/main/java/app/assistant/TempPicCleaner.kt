/*
 * Deletes every image file referenced by the adapter's messages, then calls
 * ChatMessageEntity.removeTempPic, all inside a single runCatching.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 删除所有消息的图片文件，并清除临时图片
 */
private fun TempPicCleaner(
    coroutineScope: CoroutineScope,
    fragment: AssistantChatFragment
) {
    // Any exception silently ends the whole block, which leaves later files and removeTempPic
    // undone.
    runCatching {
        val messages = fragment.chatAdapter().messages
        messages.forEach { message ->
            message.content?.imagePath?.let {
                // Null or empty paths are skipped.
                if (!TextUtils.isEmpty(it)) {
                    val file = File(it)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
        // This runs only after every message has been handled without an exception.
        ChatMessageEntity.removeTempPic()
    }
}
