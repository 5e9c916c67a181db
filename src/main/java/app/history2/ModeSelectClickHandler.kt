/*
 * Click handler for an AdvancedDialogFragment, where kind chooses the action: 0 closes the dialog,
 * 1 selects preservation and any other value selects renovation. Choosing a mode swaps the two
 * selected flags and sets createMode on the HouseResultActivity held as the dialog's listener. It
 * then calls applyMode with that mode's value and false and dismisses the dialog. The listener
 * must be that activity or the cast throws.
 */
package app.history2

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import android.view.View

class ModeSelectClickHandler(private val dialog: AdvancedDialogFragment,
                             private val kind: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when(kind) {
            0 -> {
                // Close the dialog
                dialog.dialog?.dismiss()
            }
            1 -> {
                // Tapping the mode that is already selected does nothing and keeps the dialog
                // open.
                if (!dialog.binding.preservation.isSelected) {
                    com.facebook.appevents.c.j("advanced_preservation_select")
                    // Switch to Preservation mode
                    dialog.binding.preservation.isSelected = true
                    // Preservation is now selected, so the mode computed below is always
                    // PRESERVATION; in the other branch it is always RENOVATION.
                    dialog.binding.renovation.isSelected = false

                    // Update mode in activity
                    val preservationSelected = dialog.binding.preservation.isSelected
                    (dialog.listener as HouseResultActivity).let { activity ->
                        // Set mode in activity
                        activity.createMode = if (preservationSelected) CreateMode.PRESERVATION else CreateMode.RENOVATION
                        // Apply mode
                        activity.applyMode(activity.createMode.value, false)
                    }

                    // Close the dialog
                    dialog.dismiss()
                }
            }
            else -> {
                if (!dialog.binding.renovation.isSelected) {
                    com.facebook.appevents.c.j("advanced_renovation_select")
                    // Switch to Renovation mode
                    dialog.binding.renovation.isSelected = true
                    dialog.binding.preservation.isSelected = false

                    // Update mode in activity
                    val preservationSelected = dialog.binding.preservation.isSelected
                    (dialog.listener as HouseResultActivity).let { activity ->
                        // Set mode in activity
                        activity.createMode = if (preservationSelected) CreateMode.PRESERVATION else CreateMode.RENOVATION
                        // Apply mode
                        activity.applyMode(activity.createMode.value, false)
                    }

                    // Close the dialog
                    dialog.dismiss()
                }
            }
        }
    }

}
