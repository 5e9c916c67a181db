/*
 * One key listener with two behaviours chosen by mode: mode 0 treats target as a Dialog, and any
 * other mode treats target as a CropImageActivity that is cancelled and finished on back.
 */
package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

import com.canhub.cropper.CropImageActivity

class KeyBackListener(val target: Any, val mode: Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            0 -> {
                val ownerDialog = target as Dialog
                // Only ACTION_UP matches, so one press and release dismisses once; the down event
                // and other keys return false and keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    ownerDialog.dismiss()
                    return true
                }
                return false
            }
            else -> {
                val activity = target as CropImageActivity
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    activity.setResultCancel()
                    activity.finish()
                }
                // Every key is consumed while the crop screen owns the dialog
                return true
            }
        }
    }
}
