package ai.interior.design.home.renovation.app.model;

import core.NoValue;

/**
 * Result messages are read by request id or session id. observeByRequestId returns a stream
 * instead of using a callback.
 */
public interface ResultChatMessageDao {

    Object insert(ResultChatMessageEntity resultChatMessageEntity, suspending.SuspendCallback<? super Long> callback);

    streams.ValueStream observeByRequestId(String str);

    Object getBySessionId(String str, suspending.SuspendCallback<? super ResultChatMessageEntity> callback);

    Object getByRequestId(String str, suspending.SuspendCallback<? super ResultChatMessageEntity> callback);

    Object deleteByRequestId(String str, suspending.SuspendCallback<? super NoValue> callback);
}
