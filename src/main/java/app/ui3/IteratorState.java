/*
 * Continuation object used when the static PurchaseVerifier.isAnyPurchaseVip suspends. It keeps an
 * iterator, an index, result and label. Its parent is the Continuation2 given to the constructor.
 */
package app.ui3;

import coroutine.Continuation2;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorState extends ContinuationImpl {
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;

    public IteratorState(Continuation2 continuation) {
        super(continuation);
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, and re-entry goes through the static method with this
        // object rather than through an instance.
        this.label |= Integer.MIN_VALUE;
        PurchaseVerifier verifier = PurchaseVerifier.instance;
        return PurchaseVerifier.isAnyPurchaseVip(null, this);
    }
}
