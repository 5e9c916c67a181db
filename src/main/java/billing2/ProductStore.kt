package billing2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.callbacks.ContextWrapperHolder
import com.android.billingclient.api.Purchase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The purchases the store reports as owned, and the screens (and the application) that want to
 * hear of purchase results. A screen registered with its lifecycle owner is dropped when it is
 * destroyed.
 */
object ProductStore {

    @Volatile
    @JvmStatic
    var ownedProducts: List<Purchase> = emptyList()

    private val wrappers = CopyOnWriteArrayList<ContextWrapperHolder>()

    @JvmStatic
    fun getWrappers(): List<ContextWrapperHolder> = wrappers

    @JvmStatic
    fun register(holder: ContextWrapperHolder, owner: LifecycleOwner?) {
        wrappers.add(holder)
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                wrappers.remove(holder)
            }
        })
    }
}
