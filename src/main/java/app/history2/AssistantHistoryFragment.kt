/*
 * Hosts the chat history list as Compose content and carries out the select, select-all, exit and
 * delete commands that PanelListener defines. The view model is scoped to the activity, so its
 * chats and selection outlive this fragment's view and are shared with anything else using that
 * activity's ChatHistoryViewModel. Selection and emptiness flow back out through navigator, which
 * both collectors in onViewCreated use.
 */
package app.history2

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.ChatHistoryViewModel
import app.history.ChatHistoryScreen
import com.facebook.appevents.c
import app.analytics.DialogHelper
import flowutils.LifecycleFlows
import kotlinx.coroutines.launch
import app.support.ContentBridge
import app.resources2.StringIds

class AssistantHistoryFragment : Fragment(), PanelListener {

	val viewModel by viewModels<ChatHistoryViewModel>(ownerProducer = { requireActivity() })

	/**
	 * This must be assigned before the selection is first reported, or the lateinit access throws.
	 */
	lateinit var navigator: ContentBridge

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// The composition is disposed when the fragment's view lifecycle is destroyed, not
			// merely when the ComposeView detaches.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				ChatHistoryScreen(
					vm = viewModel,
					onChatCheck = { viewModel.toggleChecked(it) },
					onChatClick = ChatHistoryItemHandler(this@AssistantHistoryFragment, 0),
					onSingleDelete = ChatHistoryItemHandler(this@AssistantHistoryFragment, 1),
				)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		c.j("history_assisstant_page_show")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Collection stops with the view lifecycle. The pair arrives as (any, all) and is passed
		// to the navigator in the opposite order.
		viewLifecycleOwner.lifecycleScope.launch {
			// The select-all bar follows the selection: all chats chosen, any chat chosen.
			viewModel.canDelete.collect { (anySelected, allSelected) ->
				navigator.updateSelectAllState(allSelected, anySelected)
			}
		}

		// Each time the page is shown, the main screen's select button follows whether a chat is listed.
		LifecycleFlows.collectIn(viewModel.isEmpty, viewLifecycleOwner) {
			(navigator.target as MainActivity).updateSelectButton(!it)
		}
	}

	override fun deleteSelected() {
		// The delete and clear steps are handed to the dialog as a callback rather than run here,
		// so the deletion waits on that dialog.
		DialogHelper.showDeleteConfirmDialog(requireContext(), StringIds.delete_chat_history_title, StringIds.delete_chat_history_desc, {
			viewModel.deleteSelected()
			viewModel.updateSelection(false)
		}, 0)
	}

	override fun exitSelectMode() {
		// Leaving select mode also clears the selection, so re-entering starts with no chat
		// chosen.
		viewModel.selectionMode.value = false
		viewModel.updateSelection(false)
	}

	override fun setAllSelected(canDelete: Boolean) {
		viewModel.updateSelection(canDelete)
	}

	override fun enterSelectMode() {
		// Entering select mode leaves the current selection as it is.
		viewModel.selectionMode.value = true
	}
}
