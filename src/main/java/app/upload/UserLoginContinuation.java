/*
 * Continuation state for HistoryCacheManager.fetchImageToCache. It keeps two string arguments and
 * the resumed value across suspension, then re-enters that method on the owner with itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserLoginContinuation extends ContinuationImpl {
    /**
     * Holds the string arguments while the call is suspended.
     */
    public String firstArg;
    public String secondArg;
    public Object result;
    public int label;
    public final HistoryCacheManager owner;

    public UserLoginContinuation(HistoryCacheManager historyCacheManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = historyCacheManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the suspending function
        this.label |= 0x80000000;
        // Re-enters with null arguments; the earlier string values stay in firstArg and secondArg.
        return this.owner.fetchImageToCache(null, null, null, this);
    }
}
