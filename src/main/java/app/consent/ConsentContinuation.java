/*
 * Frame that lets ConsentInitHelper.initConsent suspend and resume. invokeSuspend stores the value
 * it resumes with, sets the sign bit of $label to mark a resumed call, and calls initConsent again
 * with null arguments and this frame.
 */
package app.consent;

import continuations.Continuation2;

public final class ConsentContinuation extends Continuation2 {
    public Object $result;
    public int $label;

    public final ConsentInitHelper this$0;

    public ConsentContinuation(ConsentInitHelper helper,
                        Continuation2 continuation) {
        super(continuation);
        this.this$0 = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        $result = obj;
        $label |= Integer.MIN_VALUE;
        return this.this$0.initConsent(null, null, null, this);
    }
}
