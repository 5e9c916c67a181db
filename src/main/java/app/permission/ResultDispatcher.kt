/*
 * Adapts activity-result callbacks for InvisibleFragment: callbackId chooses how the raw result is
 * cast and which owner handler receives it. Most branches defer the handler through owner.post
 * instead of calling it inline, and the fallback branch reports straight to the current task.
 */
package app.permission

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.util.ArrayList

class ResultDispatcher(
    val owner: InvisibleFragment,
    val callbackId: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (callbackId) {
            0 -> {
                val map = result as Map<String, Boolean>
                owner.post { owner.handleMap(map) }
            }

            // Branches 1 and 7 both use handleGranted and differ only in the second argument, 0 or
            // 1.
            1 -> {
                val isGranted = result as Boolean
                owner.post { owner.handleGranted(isGranted, 0) }
            }

            // The ActivityResult contents are not passed on; each id maps to a fixed handleResult
            // code, for example callbackId 4 calls handleResult(3) and callbackId 6 calls
            // handleResult(4).
            2 -> {
                val result1 = result as ActivityResult
                owner.post { owner.handleResult(5) }
            }

            3 -> {
                val result2 = result as ActivityResult
                owner.post { owner.handleResult(6) }
            }

            4 -> {
                val result3 = result as ActivityResult
                owner.post { owner.handleResult(3) }
            }

            5 -> {
                val result4 = result as ActivityResult
                owner.post { owner.handleResult(2) }
            }

            6 -> {
                val result5 = result as ActivityResult
                owner.post { owner.handleResult(4) }
            }

            7 -> {
                val isGranted1 = result as Boolean
                owner.post { owner.handleGranted(isGranted1, 1) }
            }

            else -> {
                val result6 = result as ActivityResult
                // Reports directly, without post, and only while the fragment is attached; the
                // task gets a new list built from the granted set.
                if (owner.isAdded) {
                    val task = owner.task
                    task.onResult(ArrayList(owner.pb.grantedPermissions))
                }
            }
        }
    }
}
