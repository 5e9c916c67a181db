/*
 * Click handler that calls the adapter's optional onSend callback; every kind value makes the same
 * call, and a null callback does nothing.
 */
package app.ui.adapter

import android.view.View

class ClickActionListener(
    val chatScreen: ChatMessageAdapter,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> chatScreen.onSend?.invoke()
            1 -> chatScreen.onSend?.invoke()
            else -> chatScreen.onSend?.invoke()
        }
    }
}
