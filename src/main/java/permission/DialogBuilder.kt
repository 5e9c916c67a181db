package permission

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * One runtime-permission request (the screens build it as DialogBuilder(18, false)). The answer
 * goes to onGranted: true when every permission was granted, else false, after onDenied has run.
 * The fragment's activity asks when no activity is set.
 */
class DialogBuilder(val kind: Int, val explained: Boolean) {

    @JvmField
    var activity: ComponentActivity? = null

    @JvmField
    var fragment: Fragment? = null

    /** A (Boolean) -> Any? (the screens pass their handlers). */
    @JvmField
    var onGranted: Any? = null

    /** A () -> Any?. */
    @JvmField
    var onDenied: Any? = null

    fun request(permissions: Array<String>) {
        val host = activity ?: fragment?.requireActivity() ?: return
        val key = "permission_request_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val granted = result.values.all { it }
            if (!granted) {
                @Suppress("UNCHECKED_CAST")
                (onDenied as (() -> Any?)?)?.invoke()
            }
            @Suppress("UNCHECKED_CAST")
            (onGranted as ((Boolean) -> Any?)?)?.invoke(granted)
        }
        launcher.launch(permissions)
    }
}
