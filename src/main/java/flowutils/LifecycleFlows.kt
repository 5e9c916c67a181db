package flowutils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Flow collection bound to a lifecycle owner. */
object LifecycleFlows {

    /** Collects [flow] each time [owner] is resumed, so a page shown again gets the latest value again. */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collect { action(it) }
            }
        }
}
