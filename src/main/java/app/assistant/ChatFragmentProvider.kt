/*
 * Supplies the AssistantChatFragment it was built with; caseIndex selects a branch, but every
 * branch returns that same fragment.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

class ChatFragmentProvider(
    @JvmField val fragment: AssistantChatFragment,
    @JvmField val caseIndex: Int,
) : Function0<AssistantChatFragment> {
    override fun invoke(): AssistantChatFragment {
        return when (caseIndex) {
            0 -> { fragment }
            1 -> { fragment }
            else -> { fragment }
        }
    }
}
