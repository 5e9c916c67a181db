package ai.interior.design.home.renovation.app.model;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Methods taking a Continuation are suspend-style and return Object; getAllMessagesByLastUpdated
 * takes none and returns the Flow directly.
 */
public interface ChatMessageDao {
    Object deleteMessage(ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation);

    Object deleteMessages(List<ChatMessageEntity> list, Continuation<? super Unit> continuation);

    Flow<List<ChatMessageEntity>> getAllMessagesByLastUpdated();

    Object getMessage(long id, Continuation<? super ChatMessageEntity> continuation);

    Object insertMessage(ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation);

    Object updateMessageTitle(long id, String title, Continuation<? super Unit> continuation);
}
