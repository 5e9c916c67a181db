/*
 * Stores each chat it receives into the item holder, then sets the currentState holder to true, in
 * that order.
 */
package app.history

import ai.interior.design.home.renovation.app.model.HistoryChatModel
import z1.k0_2

class ChatStateUpdater(
    val item: k0_2,
    val currentState: k0_2
) : (HistoryChatModel.Chat) -> Unit {

    override fun invoke(chat: HistoryChatModel.Chat) {
        val item = this.item
        val chatValue = chat
        item.value = chatValue
        this.currentState.value = true
    }
}
