/*
 * Handles a ColorTypeLayout event by type. Types 0 and 1 switch between the preservation and
 * renovation options, leaving only the clicked one selected and setting createMode to match. Any
 * other type stores the event value as the selected HueBean.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.ui.customview.ColorTypeLayout

class ColorTypeLayoutClickListener(private val layout: ColorTypeLayout, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val binding = layout.binding
                // Only a change records the event name and updates state; clicking the option that
                // is already selected does nothing.
                if (!binding.preservationLayout.isSelected) {
                    com.facebook.appevents.c.j("advanced_preservation_select")
                    binding.preservationLayout.isSelected = true
                    binding.renovationLayout.isSelected = false
                    layout.createMode = CreateMode.PRESERVATION
                }
            }

            1 -> {
                val binding = layout.binding
                if (!binding.renovationLayout.isSelected) {
                    com.facebook.appevents.c.j("advanced_renovation_select")
                    binding.renovationLayout.isSelected = true
                    binding.preservationLayout.isSelected = false
                    layout.createMode = CreateMode.RENOVATION
                }
            }
            else -> layout.selectedColor = value as HueBean?
        }
    }
}
