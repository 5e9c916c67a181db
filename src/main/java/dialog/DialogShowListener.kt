package dialog

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Show listeners of dialogs, picked by kind. Kind 2 is the photo picker sheet of
 * BaseSelectPhotoActivity: it opens fully expanded.
 */
class DialogShowListener(private val dialog: Any, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(shown: DialogInterface?) {
        if (kind == 2) {
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
