/*
 * Continuation frame for DraftState.awaitUpdate: resuming stores the result, sets the sign bit of
 * labelState, and calls awaitUpdate again on the outer state with this frame. The owner slot is
 * separate from outer.
 */
package app.feedback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public final DraftState outer;
    public DraftState owner;
    public Object result;
    public int labelState;

    public SearchContinuation(DraftState draftState, ContinuationImpl completion) {
        super(completion);
        this.outer = draftState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.awaitUpdate(this);
    }
}
