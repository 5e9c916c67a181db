/*
 * Continuation object used when PurchaseVerifier.checkRestoredPurchases suspends. It keeps an
 * iterator, result and label across the suspension. When resumed, invokeSuspend calls back into
 * checkRestoredPurchases with this object.
 */
package app.ui3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;
    public final PurchaseVerifier owner;

    public IteratorContinuation(PurchaseVerifier owner, ContinuationImpl p1) {
        super(p1);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label marks this object as being resumed before re-entry, and null is
        // passed because the state lives in this continuation.
        this.label |= Integer.MIN_VALUE;

        return this.owner.checkRestoredPurchases(null, this);
    }


}
