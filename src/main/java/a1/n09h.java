/*
 * Routes n08g values into one shared buffer, either by a suspending call (m011) or a direct one
 * (m022).
 */
package a1;

import gp.c0_2;
import gp.d0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;

public final class n09h {

    // No replay, room for 16 buffered events, oldest dropped when full.
    public final c0_2 m011 =
            d0_2.m011(0, 16, BufferOverflow.DROP_OLDEST);

    public final Object m011(n08g event, Continuation<? super Unit> continuation) {
        Object result = m011.m088(event, continuation);
        // COROUTINE_SUSPENDED must go back unchanged so the caller suspends; any other result
        // means done and becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final void m022(n08g event) {
        m011.g(event);
    }

}
