/*
 * Continuation object used when PurchaseVerifier.verifyPurchase suspends. It keeps the Purchase,
 * an acknowledged flag, result and label. When resumed, invokeSuspend calls back into
 * verifyPurchase with this object.
 */
package app.ui3;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseState extends ContinuationImpl {
    public Purchase purchase;
    public boolean acknowledged;
    public Object result;
    public int label;
    public final PurchaseVerifier owner;

    public PurchaseState(PurchaseVerifier owner, ContinuationImpl p1) {
        super(p1);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, and null and false are passed because the real arguments
        // are held in this continuation.
        this.label |= Integer.MIN_VALUE;

        return this.owner.verifyPurchase(null, false, this);
    }


}
