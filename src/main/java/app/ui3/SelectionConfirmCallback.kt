/*
 * Forwards a chosen index and file path to the dispatch callback and then dismisses the bottom
 * sheet; both mode values run the same two steps.
 */
package app.ui3

import app.core.DispatchLambda
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectionConfirmCallback(
    private val callback: DispatchLambda,
    private val dialog: BottomSheetDialog,
    private val mode: Int
) : (Int, String) -> Unit {

    override fun invoke(index: Int, filePath: String) {
        when (mode) {
            0 -> {
                callback.invoke(index, filePath)
                dialog.dismiss()
            }
            else -> {
                callback.invoke(index, filePath)
                dialog.dismiss()
            }
        }
    }
}
