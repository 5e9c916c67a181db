/*
 * Shows a retry dialog. onCreate inflates the retry layout, checks that both required text views
 * exist, builds the binding and sizes the window. A tap on the try-again view calls the dispatcher
 * and closes the dialog. If either view is missing, the ID being checked becomes the resource name
 * in the thrown exception.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.render.coroutine.ItemBillingBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.callbacks.ActionDispatcher
import app.ui3.AppUtils
import views.ViewFinder

class RetryReportDialog(
    activity: Activity,
    val listener: ActionDispatcher,
) :
    Dialog(activity) {

    lateinit var binding: ItemBillingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(context).inflate(
            LayoutRes.dialog_report_retry,
            null,
            false
        )
        // Set up the binding instance; both text views are required.
        var missingId = ViewIds.tv_content
        // missingId is set before each lookup, so if a lookup fails it names the view that was not
        // found.
        if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
            missingId = ViewIds.tv_try_again
            val tvTryAgain = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (tvTryAgain != null) {
                // The root is cast to RelativeLayout, so the layout's root must be that type or
                // this cast throws.
                val layout = view as RelativeLayout
                binding = ItemBillingBinding(13, layout, tvTryAgain)
                setContentView(layout)

                // Transparent background
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // The dialog spans the screen width less dpToPx(50), and its height wraps its
                // content.
                val width = AppUtils.screenWidth() - AppUtils.dpToPx(50)
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.setLayout(width, height)

                // Set dim
                window?.setDimAmount(0.8f)

                (binding.tvTryAgain as TextView).setOnClickListener {
                    // The dispatcher runs before dismiss, so its action starts while the dialog is
                    // still showing.
                    listener.invoke()
                    dismiss()
                }
                return
            }
        }
        // This line is reached only after a failed lookup, when missingId still holds the ID that
        // returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
