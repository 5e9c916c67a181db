/*
 * Applies a String from a result-screen callback, then regenerates. Types 0 and 1 store it as the
 * user prompt; any other type stores it as the last result path and hides the result popup if one
 * exists.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.PartialDesignResultActivity
import com.facebook.appevents.c

class PartialDesignResultListener(
    val activity: PartialDesignResultActivity,
    val type: Int
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as String
        when (type) {
            0 -> {
                activity.userPrompt = p1
                activity.regenerate()
            }
            1 -> {
                activity.userPrompt = p1
                activity.regenerate()
            }
            else -> {
                c.j("result_replace_pic_apply_click")
                activity.lastResultPath = p1
                // The safe call skips hiding when there is no popup, and regeneration runs either
                // way.
                activity.resultPopup?.hideWithAnimation()
                activity.regenerate()
            }
        }
    }
}
