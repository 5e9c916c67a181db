/*
 * Suspension state for HomeCacheViewModel.loadHomeCache. It stores the resume result and the
 * label. On resumption it calls loadHomeCache again with itself, so the method continues from the
 * saved label.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeCacheViewModel owner;

    public ChatRepositoryContinuation(HomeCacheViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return HomeCacheViewModel.loadHomeCache(this.owner, this);
    }
}
