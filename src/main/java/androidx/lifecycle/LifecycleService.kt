/*
 * Turns a Service's own callbacks into lifecycle events on the VariantHolder a, whose mRegistry
 * serves as this owner's Lifecycle. Creation sends ON_CREATE before the base callback runs. Both
 * starting and binding send ON_START, and destruction sends ON_STOP and then ON_DESTROY.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.interop.VariantHolder

/**
 * [Service] that is also a [LifecycleOwner]: its own service callbacks drive the
 * created, started, stopped and destroyed lifecycle events.
 */
abstract class LifecycleService : Service(), LifecycleOwner {

    @JvmField
    val a = VariantHolder(this)

    final override fun getLifecycle(): Lifecycle {
        // The cast throws if mRegistry is not a LifecycleRegistry.
        return a.mRegistry as LifecycleRegistry
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        a.onLifecycleChanged(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    final override fun onBind(intent: Intent): IBinder? {
        a.onLifecycleChanged(Lifecycle.Event.ON_START)
        return null
    }

    override fun onCreate() {
        a.onLifecycleChanged(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        // ON_STOP goes first so observers pass through stopped before destroyed.
        a.onLifecycleChanged(Lifecycle.Event.ON_STOP)
        a.onLifecycleChanged(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
