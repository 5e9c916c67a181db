/*
 * Suspension state for ChecklistFlowCollector.emit. On resumption it calls emit again on the same
 * collector with a null value and itself, so emit can continue from the saved label instead of
 * treating the call as new.
 */
package app.chat;

import app.flow.ChecklistFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuationSecond extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChecklistFlowCollector owner;

    public DelegateContinuationSecond(ChecklistFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
