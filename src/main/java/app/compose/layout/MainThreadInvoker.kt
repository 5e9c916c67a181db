/*
 * Callable that, in mode 0, runs the given no-argument function on the Android main thread. It
 * runs the function at once when already on that thread, and otherwise posts it to a Handler kept
 * on the owner. Any other mode only sets the owner's dirty flag, and every call returns Unit.
 */
package app.compose.layout

import android.os.Handler
import android.os.Looper

class MainThreadInvoker(private val owner: HandlerOwner, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(handler: Any?): Any? {
        when (mode) {
            0 -> {
                val handler2 = handler as () -> Any?

                val isRunningOnMainThread = (Looper.myLooper() == Looper.getMainLooper())

                if (isRunningOnMainThread) {
                    handler2()
                } else {
                    // The Handler is created once on first use and then reused for later posts
                    // through the same owner.
                    if (owner.handler == null) {
                        owner.handler = Handler(Looper.getMainLooper())
                    }
                    owner.handler?.post { handler2() }
                }
            }
            else -> {
                // Any other mode only marks the owner as dirty
                owner.dirty = true
            }
        }
        return Unit
    }
}
