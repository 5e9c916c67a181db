/*
 * Runnable that picks one of several tasks by an integer mode and casts its three untyped
 * constructor arguments to the types that task needs. The casts happen inside run, so a mismatched
 * argument fails with ClassCastException only when the action runs, not when it is built. The
 * tasks run work on a surface, load the emoji font on an executor, show a chosen file as a dialog
 * preview, pass a key and value to a BiConsumer, and handle a rating choice. An else branch covers
 * every other mode.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feedback.MultiActionHandler
import app.history2.ExplorationReferenceDialog
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.callbacks.DialogDismissListener
import app.ui3.AppUtils
import app.ui4.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.common.util.BiConsumer
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import o7.t0_2
import views.ViewFinder
import rating.RatingLevel
import th.ThemedDialogBuilder

/**
 * Runnable that runs one of several tasks, chosen by [mode], on the objects it was given.
 */
class DeferredAction(
    val target: Any?,
    val subject: Any?,
    val payload: Any?,
    val mode: Int
) : Runnable {
    override fun run() {
        // Modes 0 to 4 are matched explicitly. Any other value, negatives included, falls to the
        // else branch.
        when (mode) {
            0 -> SurfacePreview.runOnSurface(target as SurfacePreview, subject as SurfaceView, payload as Runnable)
            1 -> {
                // Loads the emoji font on the given executor; failures go to the callback
                val loader = target as t0_2
                val callback = subject as android.support.v4.media.session.n02z
                val executor = payload as ThreadPoolExecutor
                // Any Throwable in setup, including the RuntimeException below, is reported to the
                // callback, and then the executor is shut down.
                try {
                    val config = af.c.m100(loader.m011)
                    // A null config means no font provider is available. Throwing sends that case
                    // through the same catch as other failures.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.m022 as r6.e_2
                    // The executor is stored while holding the monitor of m044, so code that locks
                    // the same object sees the write.
                    synchronized(metadataLoader.m044) {
                        metadataLoader.m066 = executor
                    }
                    (config.m022 as r6.n08g).m011(r6.n10j(callback, executor))
                } catch (e: Throwable) {
                    callback.j(e)
                    executor.shutdown()
                }
            }
            2 -> {
                // Stores the file and shows it as the preview
                val selectedFile = target as Ref.ObjectRef<File>
                val file = subject as File
                val dialog = payload as ExplorationReferenceDialog
                // Any exception here is swallowed, for example the one from binding being null
                // once the dialog view is gone. The file stays stored, but the preview may not be
                // shown.
                try {
                    selectedFile.element = file
                    // Hides the loading and empty states and enables the action button before the
                    // image request starts.
                    dialog.binding!!.loadingView.visibility = View.GONE
                    dialog.binding!!.emptyView.visibility = View.GONE
                    dialog.binding!!.actionButton.isActivated = true
                    dialog.binding!!.actionButton.isEnabled = true
                    val request = Glide.with(dialog.requireContext())
                        .`as`(Drawable::class.java).load(file).m022() as RequestBuilder<Drawable>
                    request.into(dialog.binding!!.previewImage)
                } catch (e: Exception) {
                }
            }
            3 -> (target as BiConsumer<String, Any?>).accept(subject as String, payload)
            4 -> {
                val rating = target as RatingLevel
                val activity = subject as Activity
                val ratingDialog = payload as Dialog
                // Only ratings FOUR and FIVE go to the app store page. Every other rating shows a
                // custom confirmation dialog instead.
                if (rating != RatingLevel.FOUR && rating != RatingLevel.FIVE) {
                    val view = LayoutInflater.from(activity).inflate(LayoutRes.dialog_custom_confirm, null)
                    // missingId tracks the view being looked up, so the thrown message names the
                    // first view that is absent. For example, if btn_bottom is found but btn_top
                    // is not, missingId still holds btn_top when the lookups stop.
                    var missingId = ViewIds.btn_bottom
                    val bottomButton = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (bottomButton != null) {
                        missingId = ViewIds.btn_top
                        val topButton = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (topButton != null) {
                            missingId = ViewIds.tv_content
                            if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                                view as ConstraintLayout
                                val builder = ThemedDialogBuilder(activity, 0).setView(view)
                                val confirmDialog = builder.create()
                                confirmDialog.window?.setBackgroundDrawableResource(ColorRes.transparent)
                                confirmDialog.window?.setDimAmount(0.8f)
                                val attributes = confirmDialog.window?.attributes
                                if (attributes != null) {
                                    // The dialog width is the screen width minus 16 dp converted
                                    // to pixels.
                                    attributes.width = AppUtils.screenWidth() - AppUtils.dpToPx(16)
                                }
                                ViewUtils.setClickHandler(topButton, MultiActionHandler(8, activity, confirmDialog))
                                ViewUtils.setClickHandler(bottomButton, DialogDismissListener(confirmDialog, 12))
                                confirmDialog.show()
                                // The rating dialog is closed and run returns early only when all
                                // three required views were found.
                                ratingDialog.dismiss()
                                return
                            }
                        }
                    }
                    // Reached only when one of the three lookups returned null, so no dialog is
                    // shown and the rating dialog stays open.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // High ratings open the store page with the tag "rateUs" and then close the rating
                // dialog.
                AppUtils.openAppStorePage(activity, "rateUs")
                ratingDialog.dismiss()
            }
            else -> {
                // The else branch passes entry's two fields and payload to subject in a single
                // call.
                val entry = target as t7.n04c
                (subject as y7.u_2).f(entry.m011, entry.m022, payload as y7.m_2)
            }
        }
    }
}
