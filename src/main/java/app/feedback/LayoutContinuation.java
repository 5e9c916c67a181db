/*
 * Continuation frame for PointerWaits.awaitEvent: resuming records the result, sets the sign bit
 * of labelState to mark a resumed call, and re-enters awaitEvent with this frame.
 */
package app.feedback;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import graphics.Layer;

import pointer.PointerWaits;

public final class LayoutContinuation extends ContinuationImpl {
    public Layer owner;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return PointerWaits.awaitEvent(null, this);
    }

    public LayoutContinuation(Continuation completion) {
        super(completion);
    }
}
