package androidx.lifecycle

import android.app.Activity
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

/**
 * Runnable that performs one of several deferred actions on [target],
 * selected by [kind].
 */
class t_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // The kinds that the program never builds stand in t_2Unbuilt.kt, off the build.
        when (kind) {
            17 -> run17()
            20 -> run20()
            25 -> run25()
        }
    }

    private fun run17() {
        // AssistantChatActivity's: a second after its content is shown.
        val onGlobalLayoutListener = target as Activity

        // The window now resizes when the soft keyboard appears.
        onGlobalLayoutListener.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun run20() {
        val obj: WebView = target as WebView
        obj.destroy()
    }

    private fun run25() {
        val obj: TextView = target as TextView
        // Setting the same text again makes the view process its current text anew.
        obj.setText(obj.getText())
    }
}
