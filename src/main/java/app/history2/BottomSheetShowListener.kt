/*
 * Configures a BottomSheetDialog when it is shown. It finds the Material design_bottom_sheet
 * container and pins its BottomSheetBehavior fully expanded, not hideable and not draggable. It
 * also makes the container's background transparent. The variant picks a branch of the when, but
 * the branches for 0, 1, 2, 3 and every other value run identical code, so every variant yields
 * the same sheet. The listener must be attached to a BottomSheetDialog; any other DialogInterface
 * makes the cast throw ClassCastException.
 */
package app.history2

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val variant: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (variant) {
            0 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                
                // If the container is not found, the let block is skipped and the sheet keeps its
                // default behavior.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = false
                    behavior.skipCollapsed = true
                    // STATE_EXPANDED opens the sheet at full height instead of its peek height;
                    // with isDraggable false the user cannot drag it down or away.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                    // Clearing the container background leaves only the content layout's own
                    // background visible.
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
            1 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = false
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
            2 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = false
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
            3 -> {
                val bottomSheetDialog = di as BottomSheetDialog
                
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = false
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
            else -> {
                // Any other value, negative ones included, gets the same configuration, so no
                // variant leaves the sheet unconfigured.
                val bottomSheetDialog = di as BottomSheetDialog
                
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = false
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }

}
