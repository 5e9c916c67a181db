package anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The looping "shine" of a buy card: pointerView (the light streak over it) sweeps from just left
 * of animatedView to its right edge every duration ms, for as long as the set runs.
 */
object AnimatorFactory {

    @JvmStatic
    fun createAnimator(context: Context, animatedView: View, pointerView: View, startDelay: Int, duration: Long): AnimatorSet {
        val sweep = ObjectAnimator.ofFloat(
            pointerView,
            View.TRANSLATION_X,
            -pointerView.width.toFloat(),
            animatedView.width.toFloat()
        )
        sweep.duration = duration
        sweep.interpolator = LinearInterpolator()
        sweep.repeatCount = ValueAnimator.INFINITE
        sweep.repeatMode = ValueAnimator.RESTART
        val set = AnimatorSet()
        set.startDelay = startDelay.toLong()
        set.play(sweep)
        return set
    }
}
