/*
 * Suspension state for AssistantViewModel.fetchPrompt, keeping a session id with the result and
 * label. On resumption it calls fetchPrompt again with null and itself, so the method continues
 * from the saved label.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForward extends ContinuationImpl {
    public String sessionId;
    public Object result;
    public int label;
    public final AssistantViewModel owner;

    public ContinuationForward(AssistantViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return AssistantViewModel.fetchPrompt(this.owner, null, this);
    }
}
