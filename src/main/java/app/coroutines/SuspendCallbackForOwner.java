/*
 * Resumption frame for StepRunner: invokeSuspend stores the delivered object in result, flags
 * label, and re-enters runStep with this same frame.
 */
package app.coroutines;

import continuation.Continuation2;

public final class SuspendCallbackForOwner extends Continuation2 {
    public StepRunner previousOwner;
    public Object result;
    public int label;
    public final StepRunner owner;

    public SuspendCallbackForOwner(StepRunner stepRunner, Continuation2 continuation) {
        super(continuation);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStep(this);
    }
}
