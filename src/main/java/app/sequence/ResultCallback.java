/*
 * Declares yieldValue, which takes a value together with a coroutine Continuation.
 */
package app.sequence;

import kotlin.coroutines.Continuation;

public abstract class ResultCallback {
    public abstract void yieldValue(Object value, Continuation continuation);
}
