package app.ui.callbacks

import app.auth.AuthClient
import app.auth.AuthManager
import app.auth.VipStatusSync
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity

import com.google.firebase.auth.FirebaseUser

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Deletes the Firebase user first, then signs out on the server. The success event, clearing the
 * local user (as sign-out does) and VIP sync follow only a successful server sign-out.
 */
suspend fun deleteAccount(activity: SettingActivity) {
    val user: FirebaseUser? = AuthClient.getAuth().currentUser
    // No signed-in user counts as a failure. A failed delete resumes with the exception, so it
    // propagates out of this function and onDeregisterResult is not called.
    val bool2 = if (user == null) false else suspendCoroutine<Boolean> { cont ->
        user.delete().addOnSuccessListener {
            cont.resume(true)
        }.addOnFailureListener { exception ->
            cont.resumeWithException(exception)
        }
    }
    if (!bool2) {
        activity.onDeregisterResult(false)
        return
    }
    val deregisterSuc = AuthManager.serverSignOut()
    activity.onDeregisterResult(deregisterSuc)
    if (!deregisterSuc) {
        return
    }
    com.facebook.appevents.c.j("setting_login_delete_success")
    VipStatusSync(AuthManager.isVip(), 1).run()
    AuthManager.syncVipStatus()
}
