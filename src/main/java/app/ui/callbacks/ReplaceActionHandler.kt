/*
 * Routes ReplaceActivity callbacks by type. Type 0 refreshes button state, 1 stores quality in the
 * view model, 2 mirrors a brush size in the label and slider, 3 changes step, 4 resets
 * progressState, 5 handles the main button, and any other type clears edtContent. Each branch
 * casts the argument, so callers must pass the Boolean, Int or View that branch expects.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import android.view.View

class ReplaceActionHandler (
    @JvmField val activity: ReplaceActivity,
    @JvmField val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when(type) {

        0 -> {
            val isInput = p1 as Boolean
            with(activity) { updateButtonState() }
            Unit
        }

        1 -> {
            val quality = p1 as Int
            activity.viewModel.value.quality.value = quality
            Unit
        }

        2 -> {
            val size = p1 as Int
            with(activity.binding) {
                controls.tvBrushSizeNum.text = size.toString()
                // The label and slider are set together so they show the same size. For example,
                // 12 becomes the text "12" and the slider value 12.0.
                controls.sliderBrushSize.value = size.toFloat()
            }
            Unit
        }

        3 -> {
            val isEdittext = p1 as Boolean

            // From STEP1 this goes to step 3; from any other step it goes to step 4. The Boolean
            // argument is not used.
            activity.goToStep(
                if (activity.currentStep == ReplaceStep.STEP1){
                    3
                } else{
                    4
                },
                null
            )
            Unit
        }

        4 -> {
            val isLast = p1 as Boolean
            with(activity) { binding.progressState.reset() }
            Unit
        }

        5 -> {
            val view = p1 as View
            with(activity) {
                // On STEP1 the button logs an event and requests the demo; on later steps it
                // advances.
                if (currentStep == ReplaceStep.STEP1) {
                    com.facebook.appevents.c.j("replace_upload_pic_click")
                    requestDemo()
                } else {
                    onNextClick()
                }
            }
            Unit
        }

        else -> {
            val view = p1 as View
            with(activity) { binding.edtContent.text.clear() }
            Unit
        }
    }
}
