/*
 * Runs one of several deferred actions on an AssistantChatFragment, chosen by the type fixed at
 * construction, so the same Runnable class can be posted for each case. The cases stop loading,
 * restore the input box, seed an empty chat with a web link and its parsing guide, close a stream,
 * reset input, add guide messages, flag the keyboard to show, or refresh voice buttons. All state
 * lives on the fragment, which the task reads and updates when it runs.
 */
package app.assistant

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import androidx.datastore.preferences.protobuf.c1_2

class ChatFragmentTask(val fragment: AssistantChatFragment, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.setLoading(false)
                fragment.activity
            }
            1 -> {
                val activity = fragment.activity
                val window = activity?.window
                // 16 is the adjust-resize soft input mode. A fragment with no activity skips the
                // call.
                window?.setSoftInputMode(16)
                // Only a fragment that is not in input mode 2 is switched to mode 1.
                if (fragment.inputMode != 2) fragment.setInputMode(1, false)
                fragment.resetInput()
                val editText = fragment.binding!!.etInput
                val length = fragment.binding!!.etInput.length()
                // A selection at the text length puts the cursor after the last character, for
                // example after text appended by ChatResultCallback.
                editText.setSelection(length)
            }
            2 -> {
                // Messages are added only to a ready, attached chat with no messages. Once the
                // list holds messages, a later run adds nothing.
                if (fragment.isReady() && fragment.chatAdapter().messages.isEmpty() &&
                    fragment.context != null
                ) {
                    // With no upload link, the title and URL become empty and the conversation id
                    // is null, so both messages are still added.
                    val linkTitle = fragment.uploadLink?.linkTitle ?: ""
                    val conversationId = fragment.uploadLink?.conversationId
                    val linkUrl = fragment.uploadLink?.linkUrl ?: ""
                    val linkAnswer = AssistantAnswerResponse(
                        conversationId = conversationId,
                        content = linkTitle,
                        linkUrl = linkUrl
                    )
                    val type = MessageType.TYPE_LINK
                    val chatOptions = fragment.chatOptions()
                    val linkItem = MessageItem(
                        content = linkAnswer,
                        type = type,
                        isAppend = false,
                        options = chatOptions
                    )
                    // fragment.context was checked as non-null above, so the fragment's own
                    // resources are used here.
                    val applicationContext = if (fragment.context == null) {
                        BaseApplication.instance.resources
                    } else {
                        fragment.resources
                    }
                    val guideText = applicationContext.getString(R.string.weblink_parsing_guide)
                    val guideConversationId = fragment.uploadLink?.conversationId
                    val guideAnswer = AssistantAnswerResponse(
                        conversationId = guideConversationId,
                        content = guideText
                    )
                    val type2 = MessageType.TYPE_LINK_GUIDE
                    val chatOptions2 = fragment.chatOptions()
                    val guideItem = MessageItem(
                        content = guideAnswer,
                        type = type2,
                        isAppend = false,
                        options = chatOptions2
                    )
                    // The link is added first, then its guide, so the guide appears after the
                    // link.
                    ChatMessageAdapter.addMessage(fragment.chatAdapter(), linkItem)
                    ChatMessageAdapter.addMessage(fragment.chatAdapter(), guideItem)
                }
            }
            3 -> {
                // The end marker is appended as a stream chunk together with the fragment's end
                // flag, which closes the current streamed reply.
                fragment.chatAdapter().appendStreamChunk("#!end--", fragment.streamEndFlag)
            }
            4 -> {
                val activity = fragment.activity
                val window = activity?.window
                window?.setSoftInputMode(16)
                fragment.resetInput()
            }
            5 -> {
                // This case is skipped once guideShown is true or when the fragment is detached.
                if (fragment.isAdded && fragment.context != null && !fragment.guideShown) {
                    val promptV2 = fragment.promptItem?.promptV2
                    val guides = c1_2.m077(promptV2, fragment.promptItem?.promptV2Lans)
                    // When no guide text comes back, one default guide string is used, so at least
                    // one guide message is always added.
                    if (guides.isEmpty()) {
                        guides.add(fragment.requireContext().getString(R.string.guide_msg))
                    }
                    for (item in guides) {
                        // Each entry is cast to String. Guide messages carry no conversation id or
                        // chat options.
                        val guideAnswer = AssistantAnswerResponse(content = item as String)
                        val type3 = MessageType.TYPE_GUIDE
                        val guideItem = MessageItem(
                            type = type3,
                            content = guideAnswer,
                            isAppend = false
                        )
                        ChatMessageAdapter.addMessage(fragment.chatAdapter(), guideItem)
                    }
                }
            }
            6 -> {
                val arguments = fragment.arguments
                // Only the arguments bundle changes, and a fragment without arguments is left as
                // is.
                arguments?.putBoolean("key_should_show_keyboard", true)
            }
            else -> {
                // Any type outside 0 to 6 lands here.
                fragment.chatAdapter().refreshVoiceButtons()
            }
        }
    }
}
