package app.ui3

import android.app.Activity
import android.os.Handler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.jvm.internal.Ref

/**
 * Receives the review-flow request of the splash rate page. A granted request launches the
 * review; either way onComplete runs once, unless the timeout already ran it.
 */
class ReviewFlowCompleteListener(
    private val settled: Ref.BooleanRef,
    private val timeoutHandler: Handler,
    private val timeoutRunnable: Runnable,
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val onComplete: () -> Unit,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener { finish() }
        } else {
            finish()
        }
    }

    private fun finish() {
        if (settled.element) return
        settled.element = true
        timeoutHandler.removeCallbacks(timeoutRunnable)
        onComplete()
    }
}
