package appstate

import androidx.lifecycle.ProcessLifecycleOwner
import com.evroria.billing.InitObserver

/**
 * Follows the whole app coming to the foreground: each resume lets the billing core query the
 * purchases again.
 */
object AppStateTracker {

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(InitObserver())
    }
}
