/*
 * Invokes the holder's onAction callback when it is set; every kind value takes the same call.
 */
package app.ui3

import app.builder.DialogBuilder
import app.chat.tools.SymbolSpec

class CallbackRunner(
    val holder: DialogBuilder,
    val kind: Int
) {

    fun run(action: SymbolSpec, sender: ArrayList<*>) {
        when (kind) {
            0 -> holder.onAction?.invoke()
            1 -> holder.onAction?.invoke()
            else -> holder.onAction?.invoke()
        }
    }
}
