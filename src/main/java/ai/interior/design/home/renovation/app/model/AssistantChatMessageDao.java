/*
 * Declares storage for assistant chat messages keyed by session id: suspending insert, lookup,
 * summary update and deletes that report through a callback, plus value streams for one session
 * and for all messages by update time.
 */
package ai.interior.design.home.renovation.app.model;

import java.util.List;

import core.NoValue;

public interface AssistantChatMessageDao {

    /**
     * The callback receives a Long result for the inserted row.
     */
    Object insert(AssistantChatMessageEntity assistantChatMessageEntity, suspending.SuspendCallback<? super Long> callback);

    streams.ValueStream observeBySessionId(String sessionId);

    Object getBySessionId(String sessionId, suspending.SuspendCallback<? super AssistantChatMessageEntity> callback);

    Object updateSummaryBySessionId(String sessionId, String summary, suspending.SuspendCallback<? super NoValue> callback);

    streams.ValueStream getAllByUpdatedAt();

    Object deleteBySessionId(String sessionId, suspending.SuspendCallback<? super NoValue> callback);

    /**
     * Removes several sessions in one call, given their ids as a list.
     */
    Object deleteBySessionIds(List<String> list, suspending.SuspendCallback<? super NoValue> callback);
}
