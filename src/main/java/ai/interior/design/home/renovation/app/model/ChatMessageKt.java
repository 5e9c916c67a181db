/*
 * Tells whether a stored integer answer state counts as loading, by mapping it through
 * AnswerState.fromValue.
 */
package ai.interior.design.home.renovation.app.model;

public final class ChatMessageKt {
    public static final boolean isLoadingState(int i) {
        return ChatMessage.AnswerState.Companion.fromValue(i).isLoadingState();
    }
}
