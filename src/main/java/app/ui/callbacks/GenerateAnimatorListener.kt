/*
 * Shows and hides GenerateActivity views around animations, picking the view by type: type 0
 * drives binding.icon and type 1 drives binding.arrow, each made visible when its animation starts
 * and invisible when it ends. Any other type changes nothing at start and starts the activity's
 * loadingAnimatorSet at end. Every step is skipped once the activity is destroyed.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class GenerateAnimatorListener (
    @JvmField val activity: GenerateActivity,
    @JvmField val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        when(type) {

            0 -> with(activity) {
                if (!isDestroyed) binding.icon.visibility = View.VISIBLE
            }

            1 -> with(activity) {
                if (!isDestroyed) binding.arrow.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        when(type) {

            0 -> with(activity) {
                if (!isDestroyed) binding.icon.visibility = View.INVISIBLE
            }

            1 -> with(activity) {
                if (!isDestroyed) binding.arrow.visibility = View.INVISIBLE
            }

            else -> with(activity) {
                // The safe call skips the restart when loadingAnimatorSet is null.
                if (!isDestroyed) loadingAnimatorSet?.start()
            }
        }
    }
}
