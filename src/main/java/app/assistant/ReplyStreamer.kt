/*
 * Puts (text, fromUser) pairs on the fragment's replyQueue, either one character per entry or the
 * whole text as a single entry.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

// 逐字符入队，空文本整体入队
private fun ReplyStreamer(
    fragment: AssistantChatFragment,
    text: String,
    fromUser: Boolean
) {
    if (text.isEmpty()) {
        fragment.replyQueue.put(Pair(text, fromUser))
    } else {
        // For example, "ab" enqueues ("a", fromUser) and then ("b", fromUser).
        text.forEach {
            fragment.replyQueue.put(Pair(it.toString(), fromUser))
        }
    }
}

private fun ReplyEnqueuer(
    fragment: AssistantChatFragment,
    text: String,
    fromUser: Boolean
) {
    fragment.replyQueue.put(Pair(text, fromUser))
}
