/*
 * Backs the chat history screen. Messages from the DAO, ordered by last update, are combined with
 * the set of selected ids and mapped into display rows, and the empty flag and delete state derive
 * from those rows. Selection changes only touch _selectedIds, and the combine re-runs the mapping
 * so checked marks follow. Deletes, renames and inserts launch in viewModelScope and are handed to
 * small command classes that use this view model's chatDao and messages.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessageDao
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.HistoryChatModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.migrations.Migrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ChatHistoryViewModel : ViewModel() {


    val chatDao: ChatMessageDao = Migrations.database.chatMessageDao()


    private val _selectedIds = MutableStateFlow(emptySet<Long>())
    val selectedIds: MutableStateFlow<Set<Long>> = _selectedIds


    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode: StateFlow<Boolean> = _isSelectionMode
    /**
     * Same flow as isSelectionMode, exposed as mutable so callers can switch the mode.
     */
    val selectionMode: MutableStateFlow<Boolean> = _isSelectionMode


    /**
     * Collection starts with the first subscriber and lasts for the view model's life; until the
     * first emission the value is an empty list.
     */
    val messages: StateFlow<List<ChatMessageEntity>> = chatDao
        .getAllMessagesByLastUpdated()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val chats: StateFlow<List<HistoryChatModel>> = combine(messages, _selectedIds) { entities, selectedIds ->
        bundleMessages(entities, selectedIds)
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())


    val isEmpty = chats.map { it.isEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)


    /**
     * First is whether any chat row is checked, second whether all of them are; with no chat rows
     * both are false, and two rows with one checked give (true, false).
     */
    val canDelete = chats.map { list ->
        val chatItems = list.filterIsInstance<HistoryChatModel.Chat>()
        Pair(chatItems.any { it.checked }, chatItems.isNotEmpty() && chatItems.all { it.checked })
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, Pair(false, false))

    fun updateSelection(isAll: Boolean) {
        val newSelectedIds = if (isAll) {
            chats.value.filterIsInstance<HistoryChatModel.Chat>()
                .map { it.messageId }
                .toSet()
        } else {
            emptySet()
        }
        _selectedIds.value = newSelectedIds
    }

    @Suppress("UNCHECKED_CAST")
    private fun bundleMessages(entities: List<ChatMessageEntity>, selectedIds: Set<Long>): List<HistoryChatModel> =
        ChatHistoryMapper(this, null).invoke(entities, selectedIds, null) as List<HistoryChatModel>

    fun toggleChecked(chat: HistoryChatModel.Chat) {
        val ids = _selectedIds.value
        _selectedIds.value = if (chat.messageId in ids) ids - chat.messageId else ids + chat.messageId
    }

    fun deleteSelected() {
        val ids = _selectedIds.value
        // Filters the messages snapshot by the selected ids, so selected ids with no matching
        // message are ignored; _selectedIds is not cleared here.
        viewModelScope.launch { runCatching { chatDao.deleteMessages(messages.value.filter { it.messageId in ids }) } }
    }

    fun deleteChat(chat: HistoryChatModel.Chat) {
        viewModelScope.launch { DeleteChatMessage(this@ChatHistoryViewModel, chat).run() }
    }

    fun renameChat(chat: HistoryChatModel.Chat, title: String) {
        viewModelScope.launch { UpdateChatTitle(this@ChatHistoryViewModel, chat, title).run() }
    }

    fun saveHistory(entity: ChatMessageEntity) {
        viewModelScope.launch { InsertChatMessage(this@ChatHistoryViewModel, entity).run() }
    }

}
