package app.task2

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity

/**
 * Runs when the in-app review flow of the splash rate page has finished, failed or timed out
 * (kind 2): the guide is marked as seen and the main screen opens, as the page's close button does.
 */
class OnFlowFinished(
    private val activity: SplashActivity,
    private val normalGuide: Boolean,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        SplashActivity.clearWelcomeFlag(normalGuide)
        activity.openMainActivity(true)
    }
}
