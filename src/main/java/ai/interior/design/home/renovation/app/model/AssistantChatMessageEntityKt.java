/*
 * Maps a stored integer to a ChatMessage.AnswerState through the enum companion's fromValue.
 */
package ai.interior.design.home.renovation.app.model;

public final class AssistantChatMessageEntityKt {
    static final ChatMessage.AnswerState toAnswerState(int i) {
        return ChatMessage.AnswerState.Companion.fromValue(i);
    }
}
