/*
 * Runs as a no-argument callback that submits a furniture search: it raises the shared searching
 * flag, hides the keyboard, shows the content view, reads the two text inputs and hands them, with
 * the three bitmaps, style id and prompt it was built with, to
 * DialogHelper.submitFeedbackWithImages.
 */
package app.ui3

import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.DialogHelper
import app.binding.EditPromptBinding
import androidx.appcompat.app.AlertDialog
import app.lambda.MultiLambda
import kotlin.jvm.internal.Ref

class FurnitureSearchAction(
    private val searchingFlag: Ref.BooleanRef,
    private val activity: FurnitureSearchResultActivity,
    private val views: EditPromptBinding,
    private val imageBitmap: Bitmap,
    private val maskBitmap: Bitmap,
    private val outputBitmap: Bitmap,
    private val styleId: Int,
    private val prompt: String,
    private val callback: AlertDialog
) : () -> Unit {

    override fun invoke() {
        searchingFlag.element = true
        val input = views.primaryInput as EditText
        AppUtils.hideKeyboard(activity, input)
        (views.contentView as ConstraintLayout).setVisibility(View.VISIBLE)
        val description = input.text.toString()
        val prompt2 = (views.secondaryText as EditText).text.toString()

        // The result handler is a MultiLambda over the binding, dialog and activity; the constant
        // 21 is passed through as given.
        val onResult = MultiLambda(views, callback, activity, 21)

        DialogHelper.submitFeedbackWithImages(imageBitmap, maskBitmap, outputBitmap, styleId, prompt, description, prompt2, onResult)
    }
}
