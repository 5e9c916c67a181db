/*
 * Continuation state for HistoryCacheManager.loadStyleCache. On resumption it stores the delivered
 * value, sets the resume flag, and calls loadStyleCache again with itself.
 */
package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    /**
     * The value or failure the suspended call was resumed with.
     */
    public Object result;
    /**
     * Step counter of the suspended call; the high bit is added on resumption.
     */
    public int label;

    public RepositoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the suspending function
        this.label |= 0x80000000;
        HistoryCacheManager historyCacheManager = HistoryCacheManager.instance;
        return HistoryCacheManager.loadStyleCache(this);
    }
}
