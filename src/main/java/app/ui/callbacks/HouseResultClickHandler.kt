/*
 * Maps type to HouseResultActivity actions, each first passing a string to
 * com.facebook.appevents.c.j. Type 0 hides the mode container, and 1 opens AdvancedDialogFragment.
 * Any other value calls logGenerateEvent on the create mode and then confirmMode.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import android.os.Bundle
import app.history2.AdvancedDialogFragment

class HouseResultClickHandler(
    val activity: HouseResultActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                com.facebook.appevents.c.j("result_mode_pop_close")
                activity.hideView(activity.modeContainer)
            }

            1 -> {
                com.facebook.appevents.c.j("advanced_click")

                // True only when the current mode value equals PRESERVATION's value. It is passed
                // through arguments, which Android restores when the fragment is recreated.
                val isPreservation = activity.modeValue == CreateMode.PRESERVATION.value
                AdvancedDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_preservation", isPreservation)
                    }
                }.show(activity.supportFragmentManager, "design_advanced_select_dialog_fragment")
            }

            else -> {
                activity.createMode.logGenerateEvent()
                com.facebook.appevents.c.j("result_mode_pop_but_click")
                activity.confirmMode()
            }
        }
    }

}
