/*
 * Continuation object used when PurchaseVerifier.checkVipStatus suspends. It keeps flag, result
 * and label across the suspension. When resumed, invokeSuspend calls back into checkVipStatus with
 * this object so that method can continue.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final PurchaseVerifier owner;

    public BooleanContinuation(PurchaseVerifier owner, ContinuationImpl p1) {
        super(p1);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set before re-entry to mark this object as being resumed, and
        // null is passed because the state is already held here.
        this.label |= Integer.MIN_VALUE;

        return this.owner.checkVipStatus(null, this);
    }


}
