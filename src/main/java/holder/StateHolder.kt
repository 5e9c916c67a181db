package holder

import app.assistant.ChatMode
import chatmodel.DraftState

/**
 * The input drafts of the assistant chat, one per model.
 */
class StateHolder(val states: Map<ChatMode, DraftState>) {
    fun getState(model: ChatMode?): DraftState? = states[model]
}
