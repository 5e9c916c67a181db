/*
 * Suspension state for DesignChatViewModel.saveBitmapToFile, keeping a session id alongside the
 * result and label. invokeSuspend re-enters saveBitmapToFile with null for the other argument and
 * itself as the continuation.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStreamContinuation extends ContinuationImpl {
    public String sessionId;
    public Object result;
    public int label;
    public final DesignChatViewModel owner;

    public ChatStreamContinuation(DesignChatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return DesignChatViewModel.saveBitmapToFile(this.owner, null, this);
    }
}
