package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessageDao
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.HistoryChatModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.migrations.Migrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ChatHistoryViewModel : ViewModel() {


    val chatDao: ChatMessageDao = Migrations.database.j()


    /**
     * Ids of selected chats. Changing them rebuilds chats together with messages.
     */
    private val _selectedIds = MutableStateFlow(emptySet<Long>())


    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode: StateFlow<Boolean> = _isSelectionMode


    val messages: StateFlow<List<ChatMessageEntity>> = chatDao
        .getAllMessagesByLastUpdated()
        .stateIn(viewModelScope, gp.g0_2.m022, emptyList())

    /**
     * On every change to messages or selection, chats are rebuilt on the IO dispatcher.
     */
    val chats: StateFlow<List<HistoryChatModel>> = combine(messages, _selectedIds) { entities, selectedIds ->
        bundleMessages(entities, selectedIds)
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, gp.g0_2.m022, emptyList())


    /**
     * This starts as true until chats first emits.
     */
    val isEmpty = chats.map { it.isEmpty() }
        .stateIn(viewModelScope, gp.g0_2.m022, true)


    val canDelete = chats.map { list ->
        val chatItems = list.filterIsInstance<HistoryChatModel.Chat>()
        // The first value is true if any chat is selected. The second is false for no chats, since
        // all() on an empty list is true.
        Pair(chatItems.any { it.isSelected }, chatItems.isNotEmpty() && chatItems.all { it.isSelected })
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, gp.g0_2.m022, Pair(false, false))

    fun updateSelection(isAll: Boolean) {
        val newSelectedIds = if (isAll) {
            // Select-all takes ids from the current snapshot, so chats that appear later start
            // unselected.
            chats.value.filterIsInstance<HistoryChatModel.Chat>()
                .map { it.messageId }
                .toSet()
        } else {
            emptySet()
        }
        _selectedIds.value = newSelectedIds
    }

}
