/*
 * Toggles a chat's messageId in ChatHistoryViewModel.selectedIds: an unchecked chat is added and a
 * checked one removed, while chat.checked itself is left unchanged. The receiver must be that view
 * model.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.HistoryChatModel
import app.chat.ChatHistoryViewModel

class MessageSelectionUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : kotlin.jvm.internal.b_2(arity, flags, owner, receiver, name, signature),
Function1<HistoryChatModel.Chat, Unit> {

    override fun invoke(chat: HistoryChatModel.Chat) {
        val viewModel = receiver as ChatHistoryViewModel

        val stateFlow = viewModel.selectedIds
        var current: Set<Long>
        var updated: Set<Long>

        // Each attempt rebuilds a new set from a fresh read and publishes it with compareAndSet.
        // For example, current {3, 5} with checked chat 5 gives {3}. If another writer set {3, 5,
        // 7} in the meantime, the swap fails and the retry yields {3, 7}.
        do {
            current = stateFlow.value

            if (!chat.checked) {
                // Add ID if not already present
                val id = chat.messageId
                val resultSet = LinkedHashSet<Long>(fo.o_2.u(current.size + 1))
                resultSet.addAll(current)
                resultSet.add(id)
                updated = resultSet
            } else {
                // Remove first occurrence if present
                var removed = false
                val targetId = chat.messageId
                updated = LinkedHashSet(fo.o_2.u(current.size))
                for (element in current) {
                    if (removed || element != targetId) {
                        updated.add(element)
                    } else {
                        removed = true
                    }
                }
            }

        } while (!stateFlow.compareAndSet(current, updated))
    }
}
