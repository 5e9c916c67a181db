package app.ui.callbacks

import app.auth.AuthClient
import app.auth.AuthManager
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.analytics.EventTracker
import ai.interior.design.home.renovation.app.clipboard.toClipEntry
import ai.interior.design.home.renovation.app.feedback.FeedbackViewModel
import ai.interior.design.home.renovation.app.selection.HandleState
import ai.interior.design.home.renovation.app.text.selectedText
import ai.interior.design.home.renovation.app.text.selectionRange

import com.google.firebase.auth.FirebaseUser

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Deletes the Firebase user first, then signs out on the server. VIP sync and the success event
 * follow only a successful server sign-out.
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
    EventTracker.logEvent("setting_login_delete_success")
    AuthManager.syncVipStatus()
}

/**
 * 把选中的文本复制到剪贴板，需要时取消选中
 */
suspend fun FeedbackViewModel.runFeedbackAction(cancelSelection: Boolean) {
    // Does nothing for a collapsed selection. With cancelSelection, the caret moves to the
    // selection's end, keeping the text but collapsing the selection and hiding the handles.
    val m = currentValue().selection.takeIf { !it.collapsed }
        ?.let {
            selectedText(currentValue()).also {
                if (cancelSelection) {
                    currentValue().selection.max.let { end ->
                        selectionRange(end, end).let { range ->
                            onValueChange(createValue(currentValue().text, range))
                            updateHandleState(HandleState.None)
                        }
                    }
                }
            }
        }

    // When clipboard is null, the copy is skipped.
    m?.let { text ->
        clipboard?.setClipEntry(toClipEntry(text))
    }
}
