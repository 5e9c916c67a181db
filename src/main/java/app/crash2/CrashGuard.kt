/*
 * Records objects whose code has crashed, but only while enabled, and holds them weakly.
 * isCrashedObject lets callers test whether an object was recorded.
 */
package app.crash2

import com.bumptech.glide.n06f
import com.facebook.appevents.n07t
import com.facebook.d0_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    @JvmField
    var enabled = false

    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap<Any>(WeakHashMap())

    @JvmStatic
    fun reportCrash(obj: Any, throwable: Throwable?) {
        // While disabled, nothing is recorded or reported.
        if (!enabled) return
        crashedObjects.add(obj)

        if (d0_2.m022()) {
            n06f.m088(throwable)
            n07t.m066(throwable, kf.n01z.CrashShield).m022()
        }
    }

    @JvmStatic
    fun isCrashedObject(obj: Any): Boolean {
        return crashedObjects.contains(obj)
    }
}
