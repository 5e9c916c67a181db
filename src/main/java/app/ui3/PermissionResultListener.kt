/*
 * After a permission request, reports through the builder's onResult callback whether the
 * notification permission is now granted. The answer comes from querying the context rather than
 * from the passed lists, and every kind takes the same path.
 */
package app.ui3

import android.content.Context
import app.builder.DialogBuilder
import app.permission.PermissionCallback

class PermissionResultListener(
    val context: Context,
    val holder: DialogBuilder,
    val kind: Int
) : PermissionCallback {

    override fun onPermissionResult(granted: ArrayList<*>, denied: ArrayList<*>) {
        when (kind) {
            0 -> {
                val isGranted = AppUtils.isPermissionGranted(context, "android.permission.POST_NOTIFICATIONS")
                holder.onResult?.invoke(isGranted)
            }
            else -> {
                val isGranted = AppUtils.isPermissionGranted(context, "android.permission.POST_NOTIFICATIONS")
                holder.onResult?.invoke(isGranted)
            }
        }
    }
}
