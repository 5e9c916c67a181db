/*
 * Continuation frame for FontStyle.process: resuming stores the resume value in lastValue, sets
 * the sign bit of labelState, and calls process again with this frame and with null, 0L and null
 * for its other arguments. The remaining fields are plain slots for process to fill.
 */
package app.feedback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flow.Collector;

public final class SelectionContinuation extends ContinuationImpl {
    public final FontStyle outer;
    public CharSequence text;
    public Object offset;
    public Collector collector;
    public long position;
    public Object lastValue;
    public int labelState;

    public SelectionContinuation(FontStyle outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.labelState |= Integer.MIN_VALUE;
        return FontStyle.process(this.outer, null, 0L, null, this);
    }
}
