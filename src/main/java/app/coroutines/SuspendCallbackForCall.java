/*
 * Resumption frame for the SuspendOwner state machine: invokeSuspend records the delivered value,
 * flags label, and re-enters owner.resume with this same frame.
 */
package app.coroutines;

import continuation.Continuation2;

import app.sync.ContinuationState;

public final class SuspendCallbackForCall extends Continuation2 {
    public Object result;
    public ContinuationState state;
    public Object value;
    public int label;
    public final SuspendOwner owner;

    public SuspendCallbackForCall(SuspendOwner suspendOwner, Continuation2 continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
