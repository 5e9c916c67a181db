/*
 * Runs the optional action and dismisses the dialog on click. The mode picks the order, and mode 0
 * also logs an analytics event.
 */
package app.ui3

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.facebook.appevents.c

class DialogClickAction(
    val onAction: (() -> Unit)?,
    val dialog: AlertDialog,
    val mode: Int
) : Function1<View, Unit> {

    /**
     * Uses mode 2, so the dialog is dismissed before the action runs.
     */
    constructor(dialog: AlertDialog, onAction: (() -> Unit)?) : this(onAction, dialog, 2)

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                c.j("main_sub_popup_click")
                onAction!!.invoke()
                dialog.dismiss()
            }
            1 -> {
                onAction?.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                onAction?.invoke()
            }
        }
    }
}
