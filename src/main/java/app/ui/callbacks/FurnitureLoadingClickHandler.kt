package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.FurnitureLoadingActivity
import android.view.View
import state.FailureType

class FurnitureLoadingClickHandler(
    @JvmField val activity: FurnitureLoadingActivity,
    @JvmField val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                p1 as View
                // The running job is cancelled before finishing so it does not keep working for a
                // closed screen.
                activity.chatStateModel.cancelCurrentJob()
                activity.finish()
            }

            else -> {
                // A null state throws at the !! below; the cast only accepts FailureType or null.
                val state = p1 as FailureType?
                activity.renderState(activity, state!!)
            }
        }
    }
}
