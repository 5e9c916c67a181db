/*
 * A BaseCoroutine exposed as a Deferred2. Its await hands the continuation to the inherited
 * awaitResult and returns that value unchanged.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class DeferredCoroutine extends BaseCoroutine implements Deferred2 {
    public DeferredCoroutine(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }

    @Override
    public final Object await(Continuation continuation) {
        Object result = awaitResult(continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
