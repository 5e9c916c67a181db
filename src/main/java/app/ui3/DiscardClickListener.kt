/*
 * On click, optionally logs a discard event, then runs the confirm callback before dismissing the
 * dialog.
 */
package app.ui3

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.facebook.appevents.c

class DiscardClickListener(
    val trackEvent: Boolean,
    val onConfirm: () -> Unit,
    val dialog: AlertDialog
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        if (trackEvent) c.j("result_discard_delete_click")
        onConfirm()
        dialog.dismiss()
    }
}
