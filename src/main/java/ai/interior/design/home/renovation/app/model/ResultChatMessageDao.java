/*
 * Declares storage for result chat messages: insert, single-row lookups by session or request id
 * through Kotlin continuations, deletion by request id, and a Flow observing one request's row.
 */
package ai.interior.design.home.renovation.app.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ResultChatMessageDao {

    /**
     * The continuation receives the Long result of the insert.
     */
    Object insert(ResultChatMessageEntity resultChatMessageEntity, Continuation<? super Long> callback);

    Flow<ResultChatMessageEntity> observeByRequestId(String str);

    Object getBySessionId(String str, Continuation<? super ResultChatMessageEntity> callback);

    Object getByRequestId(String str, Continuation<? super ResultChatMessageEntity> callback);

    Object deleteByRequestId(String str, Continuation<? super Unit> callback);
}
