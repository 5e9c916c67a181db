package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

/**
 * What the chat's leave dialog acts on: the chat and whether to scroll to its end when the user
 * stays.
 */
class ExitDialogCallback(val fragment: AssistantChatFragment, val animate: Boolean)
