/*
 * Resumption frame for StateMachineOwner: invokeSuspend saves the delivered object, flags label,
 * and calls resume with a null first argument and this frame.
 */
package app.coroutines;

import continuation.Continuation2;

public final class SuspendCallbackWithOwner extends Continuation2 {
    public Object result;
    public int label;
    public final StateMachineOwner owner;

    public SuspendCallbackWithOwner(StateMachineOwner stateMachineOwner, Continuation2 continuation) {
        super(continuation);
        this.owner = stateMachineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
