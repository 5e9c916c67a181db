/*
 * Wraps a no-argument callback as a one-argument function that ignores its argument; kinds 1 to 3
 * drop the callback's result and return Unit.
 */
package app.feedback

class ActionFunction(
    @JvmField val kind: Int,
    @JvmField val callback: Function0<*>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 4 and any other value return the callback's result unchanged.
            0 -> {
                return callback.invoke()
            }
            1 -> {
                com.facebook.appevents.c.j("feedback_pop_close")
                callback.invoke()
                return Unit
            }
            2 -> {
                callback.invoke()
                return Unit
            }
            3 -> {
                callback.invoke()
                return Unit
            }
            4 -> {
                return callback.invoke()
            }
            else -> {
                return callback.invoke()
            }
        }
    }
}
