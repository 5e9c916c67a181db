/*
 * Adapts values for a downstream collector, with the stage choosing the transformation. Depending
 * on the stage, it unwraps a data state or fails on non-value states, passes through only
 * ConstraintsNotMet values, or reports whether a list is empty. Its last branch reports whether
 * all chats and any chat in a list are checked.
 */
package app.flow

import ai.interior.design.home.renovation.app.model.HistoryChatModel
import app.network.constraints.ConstraintsNotMet
import kotlinx.coroutines.flow.FlowCollector

class ChecklistFlowCollector(
    val upstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val typed = value as PriorityItem
                // An error state rethrows its own error. Only ValueState reaches upstream; Pending
                // and Ready throw IllegalStateException, and any other type throws the other
                // exception.
                if (typed is ErrorState) throw typed.error
                if (typed !is ValueState) {
                    if (typed !is PendingState && typed !is ReadyState) {
                        throw androidx.fragment.app.x_2()
                    }
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                upstream.emit(typed.value)
            }
            1 -> {
                if (value is ConstraintsNotMet) {
                    // Every other value is dropped silently.
                    upstream.emit(value)
                }
            }
            2 -> {
                // A value that is not a List throws ClassCastException.
                val empty = (value as List<*>).isEmpty()
                upstream.emit(empty)
            }
            else -> {
                val items = value as List<*>
                val chats = items.filterIsInstance<HistoryChatModel.Chat>()
                // (all chats checked, at least one chat checked)
                val allSelected = chats.all { it.checked }
                val anySelected = chats.any { it.checked }
                // A list with no chats emits (true, false), because all over an empty list is true
                // and any is false.
                upstream.emit(Pair(allSelected, anySelected))
            }
        }
    }
}
