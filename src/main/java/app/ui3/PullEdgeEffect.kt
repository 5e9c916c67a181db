/*
 * Draws the normal overscroll glow and also starts a photo load when the list is pulled on its
 * right edge, handing EdgeEffectHelper.handlePull a confirm callback and a flag-reset action.
 */
package app.ui3

import android.content.Context
import android.widget.EdgeEffect
import app.core.DispatchLambda
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.helpers.EdgeEffectHelper
import app.ui.callbacks.PhotoPicker
import kotlin.jvm.internal.Ref

class PullEdgeEffect(
    private val edge: Int,
    private val pullFlag: Ref.BooleanRef,
    private val loadingFlag: Ref.BooleanRef,
    private val edgeConfig: PhotoPicker,
    private val enabled: Boolean,
    private val callback: DispatchLambda,
    private val dialog: BottomSheetDialog,
    context: Context
) : EdgeEffect(context) {

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        // Only a pull on the right edge (direction 2) starts a load, and only one at a time.
        if (edge != 2 || !pullFlag.element || loadingFlag.element) return
        
        // Set before handing off, so later onPull calls of the same drag return early until
        // ResetFlagAction clears the flag.
        loadingFlag.element = true
        
        // When called, this passes the index and path to the dispatch callback and dismisses the
        // sheet.
        val onConfirm = SelectionConfirmCallback(callback, dialog, 1)
        val onReset = ResetFlagAction(loadingFlag, 1)
        
        EdgeEffectHelper.handlePull(edgeConfig, enabled, onConfirm, onReset)
    }
}
