package app.assistant;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the current chat mode as a state flow.
 */
public final class ChatTypeViewModel extends ViewModel {
    public final MutableStateFlow chatType;

    public ChatTypeViewModel() {
        // Only the chat type flow is kept; the other two are created and discarded.
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // New collectors first see ChatMode.TYPE_BARD until another value is set.
        this.chatType = StateFlowKt.MutableStateFlow(ChatMode.TYPE_BARD);
        StateFlowKt.MutableStateFlow(null);
    }
}
