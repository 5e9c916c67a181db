/*
 * Handles SplashActivity's rate-guide buttons, chosen by type. Type 0 logs the tap, swaps the next
 * icon for a progress indicator, and requests a Play in-app review flow. A 3000 ms timeout and a
 * completion listener both receive the same settled flag and OnFlowFinished callback. Any other
 * type logs a close, clears the welcome flag for flag, and opens the main activity.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.LoadingStateBinding
import com.google.android.play.core.review.ReviewManagerFactory
import app.task2.OnFlowFinished
import app.tasks.DispatchTask
import app.ui3.ReviewFlowCompleteListener
import kotlin.jvm.internal.Ref

class SplashRateClickHandler(
    @JvmField val activity: SplashActivity,
    @JvmField val flag: Boolean,
    @JvmField val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Both types cast the argument to View before choosing a branch, so an argument that is
        // not a View throws.
        val view = p1 as View
        return when (type) {

            0 -> {
                com.facebook.appevents.c.j("rate_guide_page_but_click")
                with(activity.binding as LoadingStateBinding) {
                    rateUsProgress.visibility = View.VISIBLE
                    ivNext.visibility = View.GONE
                }
                val onComplete = OnFlowFinished(activity, flag, 2)
                runCatching {
                    // The application context is used when present, with the activity itself as
                    // the fallback.
                    val appCtx = activity.applicationContext ?: activity
                    val reviewManager = ReviewManagerFactory.create(appCtx)
                    val reviewInfoTask = reviewManager.requestReviewFlow()

                    // The settled flag, handler and timeout runnable go to both the timeout and
                    // the completion listener; this is the state the two paths share.
                    val settled = Ref.BooleanRef()
                    val timeoutHandler = Handler(Looper.getMainLooper())
                    val timeoutRunnable = DispatchTask(6, settled, onComplete)

                    // Fall back to the completion callback if the review flow does not answer in time.
                    timeoutHandler.postDelayed(timeoutRunnable, 3000L)

                    reviewInfoTask.addOnCompleteListener(
                        ReviewFlowCompleteListener(
                            settled,
                            timeoutHandler,
                            timeoutRunnable,
                            reviewManager,
                            activity,
                            onComplete
                        )
                    )
                }.onFailure { error ->
                    Result.failure<Unit>(error)
                }
                Unit
            }

            else -> {
                com.facebook.appevents.c.j("rate_guide_page_close")
                SplashActivity.clearWelcomeFlag(flag)
                // The close path clears the flag before opening the main activity, passing true.
                activity.openMainActivity(true)
                Unit
            }
        }
    }
}
