/*
 * Drives a runtime permission request for an activity or fragment and holds the permission sets
 * that a chain of request tasks shares. requestPermissions stores the callback, pins the screen
 * orientation, links eight tasks through their next fields and starts the first one. Tasks then
 * call requestPermissionsViaFragment, which sends the system dialog through an InvisibleFragment
 * that is either found by tag or newly added. activity and the lateinit sets must be assigned
 * before a request, or reading them throws UninitializedPropertyAccessException.
 */
package app.permission

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import callback.RequestCallback
import common.RequestLauncher
import java.util.HashSet
import java.util.LinkedHashSet

class PermissionRequester() {
    lateinit var activity: FragmentActivity
    var fragment: Fragment? = null
    /**
     * Orientation saved before requestPermissions overrides it; it stays 0 on API 26, where no
     * override happens.
     */
    var originalOrientation = 0
    lateinit var pendingPermissions: LinkedHashSet<String>
    lateinit var permanentlyDenied: LinkedHashSet<String>
    lateinit var deniedPermissions: LinkedHashSet<String>
    lateinit var rationalePermissions: LinkedHashSet<String>
    lateinit var requestedPermissions: LinkedHashSet<String>
    lateinit var grantedPermissions: LinkedHashSet<String>
    lateinit var alreadyGranted: LinkedHashSet<String>
    lateinit var notGranted: LinkedHashSet<String>
    lateinit var unknownPermissions: LinkedHashSet<String>
    var requestCallback: RequestCallback? = null
    var permissionLauncher: RequestLauncher? = null

    val fragmentManager: FragmentManager
        get() {
            // A fragment host takes priority, so the invisible fragment nests under it; otherwise
            // it goes on the activity.
            val fragmentManager =
                fragment?.childFragmentManager ?: activity.supportFragmentManager
            return fragmentManager
        }

    val invisibleFragment: InvisibleFragment
        get() {
            val existedFragment = fragmentManager.findFragmentByTag("InvisibleFragment")
            return if (existedFragment != null) {
                existedFragment as InvisibleFragment
            } else {
                val invisibleFragment = InvisibleFragment()
                val transaction = fragmentManager.beginTransaction()
                transaction.add(invisibleFragment, "InvisibleFragment")
                // The commit is synchronous, so the fragment is attached and its launcher can be
                // used when requestPermissionsViaFragment launches right after; the fixed tag lets
                // later calls find and reuse the same instance.
                transaction.commitNowAllowingStateLoss()
                invisibleFragment
            }
        }

    val targetSdk: Int
        get() = activity.applicationInfo.targetSdkVersion

    fun requestPermissions(cb: RequestCallback) {
        requestCallback = cb
        // This step is skipped only on API 26. Elsewhere the current portrait or landscape
        // orientation is locked to its sensor variant, so the screen stays in that family while
        // the request runs, and any other orientation value leaves requestedOrientation unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            originalOrientation = activity.requestedOrientation
            when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        // Build the chain of request tasks; each one hands over to its next
        val requester = PermissionRequestTask(this, 2)
        val pbFirst = PermissionRequestTask(this, 0)
        requester.next = pbFirst
        val pbThird = PermissionRequestTask(this, 4)
        pbFirst.next = pbThird
        val pbSixth = PermissionRequestTask(this, 5)
        pbThird.next = pbSixth
        val pbHead = DedicatedRequestTask(this)
        pbSixth.next = pbHead
        val pbSecond1 = StandaloneRequestTask(this)
        pbHead.next = pbSecond1
        val pbFifth1 = PermissionRequestTask(this, 3)
        pbSecond1.next = pbFifth1
        val pbThird1 = PermissionRequestTask(this, 1)
        pbFifth1.next = pbThird1
        // Only the head is started; each task hands control on through next, and the chain ends
        // with PermissionRequestTask type 1.
        requester.request()
    }

    fun requestPermissionsViaFragment(
        permissions: HashSet<String>,
        task: PermissionRequestTask
    ) {
        val fragment = invisibleFragment
        // pb and task are set before launching, so the fragment's result handling knows which
        // requester and task to report to.
        fragment.pb = this
        fragment.task = task
        fragment.launcher.launch(permissions.toTypedArray())
    }
}
