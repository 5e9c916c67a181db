package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Back on a bottom sheet: the release dismisses it only when the fragment is dismissible; the
 * back key is consumed either way, so a non-dismissible sheet stays up.
 */
class BottomSheetKeyListener(
    val fragment: BaseBottomSheetFragment<*>,
    val dialog: BottomSheetDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP && fragment.isDismissible) {
            dialog.dismiss()
        }
        return true
    }
}
