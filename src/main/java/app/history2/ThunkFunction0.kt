/*
 * Provides a zero-argument callback whose behaviour is chosen by token. It casts target to the
 * type that branch expects, then returns it, invokes it or calls a method on it. Side-effect
 * branches return Unit.
 */
package app.history2

import android.os.Trace
import androidx.lifecycle.w0_2
import app.consent.ConsentCallback2
import app.credentials.CredentialUnsupportedException
import app.layout.DeferredUpdateHost
import app.layout.PositionedDispatcher
import kotlin.jvm.internal.Lambda

class ThunkFunction0(val target: Any?, val token: Int) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return when (token) {
            0 -> {
                target as HomeFragment
            }
            1 -> (target as ThunkFunction0).invoke() as w0_2
            2 -> {
                target as OwnerGetter
                target.invoke() as w0_2
            }
            3 -> (target as OwnerGetter).invoke() as w0_2
            4 -> {
                target as DeferredUpdateHost
                target.applyDeferredUpdate()
                Unit
            }
            5 -> {
                val nodeChild = target as PositionedDispatcher
                // pendingDispatch is cleared before dispatching, and the finally block closes the
                // trace section even if dispatch throws.
                nodeChild.pendingDispatch = null

                Trace.beginSection("OnPositionedDispatch")
                try {
                    nodeChild.dispatchOnPositioned()
                } finally {
                    android.os.Trace.endSection()
                }
                Unit
            }
            else -> {
                target as ConsentCallback2
                target.onError(CredentialUnsupportedException("Your device doesn't support credential manager"))
                Unit
            }
        }
    }
}
