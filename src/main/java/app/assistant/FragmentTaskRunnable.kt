/*
 * Runs one of several UI updates on an AssistantChatFragment, chosen by the action code given at
 * construction, so that the update can be posted as a Runnable.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.os.Bundle
import android.view.View

class FragmentTaskRunnable(
    private val fragment: AssistantChatFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> fragment.restoreChatState()
            1 -> if (fragment.isAdded && !fragment.isDetached) {
                fragment.binding.layoutTip.root.visibility = View.VISIBLE
            }
            2 -> {
                // This is the index of the last item in m022; with three items it is 2.
                val isIdx = fragment.answerAdapter().m022.size - 1
                fragment.answerAdapter().notifyItemChanged(isIdx, Bundle().apply {
                    putBoolean("key_is_show_loading_in_answer", false)
                    putBoolean("key_show_try_again", true)
                })
            }
            3 -> {
                fragment.binding.layoutTip.root.visibility = View.GONE
                fragment.updateBottomState()
                fragment.setShareMode(1, false)
            }
            else -> if (fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                fragment.keyboardHelper().showKeyboard(fragment.binding.etInput)
            }
        }
    }
}
