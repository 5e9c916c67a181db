/*
 * Handles uncaught exceptions by walking the crash's cause chain and, at the first stack frame
 * accepted by n09h.z, reporting the original throwable once through n06f.m088 and n07t.m066.
 * Whether or not anything matched, the crash is then passed to defaultHandler when one is set.
 */
package app.crash

import com.bumptech.glide.n06f
import com.facebook.appevents.n07t
import com.facebook.appevents.n09h

import app.common.IndexedAction
import app.reporting.CrashType

class CrashReporter(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var last: Throwable? = null
        var ex: Throwable? = e
        // Report once if any frame in the cause chain matches; stop on a self-referencing cause
        outer@ while (ex != null && ex !== last) {
            for (elt in ex.stackTrace) {
                if (n09h.z(elt)) {
                    // The top-level throwable e is reported, not the cause whose frame matched, so
                    // the report keeps the full chain.
                    n06f.m088(e)
                    n07t.m066(e, CrashType.CrashReport).m022()
                    break@outer
                }
            }
            last = ex
            ex = ex.cause
        }
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        var instance: CrashReporter? = null

        @JvmField
        val logBuffer = IndexedAction(24)
    }
}
