/*
 * Defines the empty coroutine context: every lookup returns null, fold returns the initial value
 * unchanged, adding a context yields that context, and removing a key returns itself.
 */
package coroutine.context

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {

    private const val serialVersionUID: Long = 0

    /**
     * Returning the object keeps deserialization from creating a second instance.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : Element> get(key: Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: Key<*>): CoroutineContext = this

    public override fun hashCode(): Int = 0

    public override fun toString(): String = "EmptyCoroutineContext"

}
