/*
 * Handles a tap on a chat history item for the given fragment. Action type 0 opens
 * AssistantsHistoryActivity for that chat's message id; any other type asks for confirmation, and
 * only then does the fragment's view model delete the chat.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.HistoryChatModel
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.content.Context
import android.content.Intent
import app.analytics.DialogHelper
import app.resources2.StringIds
import com.safedk.android.utils.Logger

class ChatHistoryItemHandler(val fragment: AssistantHistoryFragment, val actionType: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
			// The cast throws ClassCastException for anything that is not a HistoryChatModel.Chat,
			// null included.
			val asBean = p1 as HistoryChatModel.Chat
			val listener = fragment
			val type: Int = actionType

	
            when (type) {
				0 ->{
					val context = listener.requireContext()
					val messageId = asBean.messageId
					val intent = Intent(context, AssistantsHistoryActivity::class.java)
					intent.putExtra("key_msg_id", messageId)
					intent.putExtra("key_scene_chat", -2)
					intent.putExtra("key_should_show_keyboard", false)
					intent.putExtra("key_is_thinking", false)
					intent.putExtra("key_is_web_search", false)
					startActivitySafely(context, intent)
				}
				else -> {
					DialogHelper.showDeleteConfirmDialog(
						listener.requireContext(),
						StringIds.delete_chat_history_title,
						StringIds.delete_chat_history_desc,
						{ listener.viewModel.deleteChat(asBean) },
						2,
					)
				}
            
            }
        }

	companion object {
		@JvmStatic
		fun startActivitySafely(context: Context, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
			// A null intent is ignored instead of being started.
			if (intent == null) {
				return
			}
			context.startActivity(intent)
		}
	}

}
