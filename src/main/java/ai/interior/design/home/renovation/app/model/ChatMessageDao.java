package ai.interior.design.home.renovation.app.model;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import flow.Data;

import java.util.List;

/**
 * Methods taking a Continuation are suspend-style and return Object; getAllMessagesByLastUpdated
 * takes none and returns Data directly.
 */
public interface ChatMessageDao {
    Object deleteMessage(ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation);

    Object deleteMessages(List<ChatMessageEntity> list, Continuation<? super Unit> continuation);

    Data getAllMessagesByLastUpdated();

    Object getMessage(long id, Continuation<? super ChatMessageEntity> continuation);

    Object insertMessage(ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation);

    Object updateMessageTitle(long id, String title, Continuation<? super Unit> continuation);
}
