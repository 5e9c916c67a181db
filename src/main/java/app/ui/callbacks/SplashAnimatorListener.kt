/*
 * Navigates via chooseStartPage only when the splash animation ends without being cancelled. On
 * cancel, Android calls onAnimationCancel before onAnimationEnd, so the flag set there blocks
 * navigation. onAnimationStart resets the flag so the listener can be reused.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.animation.Animator

class SplashAnimatorListener(val activity: SplashActivity) : Animator.AnimatorListener {

    // 标志位：区分是正常结束还是取消
    var isCancelled = false

    override fun onAnimationCancel(animation: Animator) {
        // 标记为已取消，不执行跳转
        isCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!isCancelled) {
            // 只有在正常结束时才跳转
            SplashActivity.chooseStartPage(activity)
        }
        // 清理引用
        activity.progressAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        isCancelled = false
    }
}
