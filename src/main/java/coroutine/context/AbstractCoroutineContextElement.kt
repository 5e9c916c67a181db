/*
 * Gives single-element coroutine contexts their shared behaviour: fold applies the operation once
 * to the element itself, while get, plus and minusKey defer to ExecutorBase.
 */
package coroutine.context

import helpers.ExecutorBase

public abstract class AbstractCoroutineContextElement(
    public final override val key: Key<*>
) : Element {

    public final override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    public override operator fun <E : Element> get(key: Key<E>): E? =
        ExecutorBase.get(this, key)

    public final override fun plus(context: CoroutineContext): CoroutineContext =
        ExecutorBase.plus(this, context)

    public override fun minusKey(key: Key<*>): CoroutineContext =
        ExecutorBase.minusKey(this, key)
}
