/*
 * Wraps a one-argument function where kind 17 ignores its argument and cancels the held Future
 * without interrupting it, while any other kind throws.
 */
package app.internal.callbacks

import java.util.concurrent.Future

/** One-argument callback whose behaviour is selected by [kind]. */
class DispatchingCallback(val owner: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        17 -> {
            p1 as Throwable?
            (owner as Future<*>).cancel(false)
            Unit
        }
        else -> throw IllegalArgumentException("DispatchingCallback kind $kind")
    }
}
