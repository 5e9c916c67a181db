/*
 * Routes result-screen callbacks by mode. Modes 0, 3 and the default take a prompt string, store
 * it on the activity and then call applyPrompt. Modes 1 and 2 take a clicked View and close the
 * mode container or open the regenerate dialog.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ResultActivity

import android.view.View

class ResultViewAction(
    val activity: ResultActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                val defaultMode = ResultActivity.DEFAULT_MODE
                // Both fields are assigned before applyPrompt runs, so it sees the new values. A
                // null target throws at the cast to String.
                activity.promptSelected = true
                activity.prompt = target as String
                activity.applyPrompt()
            }
            1 -> {
                target as View
                val defaultMode = ResultActivity.DEFAULT_MODE
                com.facebook.appevents.c.j("result_mode_pop_close")
                activity.hideView(activity.modeContainer)
            }
            2 -> {
                target as View
                val defaultMode = ResultActivity.DEFAULT_MODE
                com.facebook.appevents.c.j("customstyle_click")
                activity.showRegenerateDialog()
            }
            3 -> {
                val defaultMode = ResultActivity.DEFAULT_MODE
                com.facebook.appevents.c.j("custom_color_but_click")
                activity.promptSelected = false
                // Mode 3 writes secondaryPrompt instead of prompt and clears promptSelected. Null
                // is accepted here, unlike in modes 0 and the default.
                activity.secondaryPrompt = target as String?
                activity.applyPrompt()
            }
            else -> {
                // Identical to mode 0, so modes such as 4 or -1 behave like 0.
                val defaultMode = ResultActivity.DEFAULT_MODE
                activity.promptSelected = true
                activity.prompt = target as String
                activity.applyPrompt()
            }
        }
    }
}
