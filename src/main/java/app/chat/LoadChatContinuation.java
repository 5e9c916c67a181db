/*
 * Suspension state for DesignChatViewModel.pollScanResult. It has slots for a session id, a
 * CoroutineScope and an int that the method can keep across suspensions. invokeSuspend re-enters
 * pollScanResult with null arguments and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class LoadChatContinuation extends ContinuationImpl {
    public String sessionId;
    public CoroutineScope scope;
    public int savedInt;
    public Object result;
    public int label;
    public final DesignChatViewModel owner;

    public LoadChatContinuation(DesignChatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return DesignChatViewModel.pollScanResult(this.owner, null, null, this);
    }
}
