/*
 * Reacts to a tap on one of the chat input options, and the constructor's option picks the branch.
 * 0 sets the fragment to INPUT mode and opens the camera, and 1 does the same but opens the
 * gallery. Any other value hides the voice layout, sets RECOGNIZE mode and shows a bottom dialog
 * with a camera row and a photo row. The fragment is always reached through the holder's callback,
 * and each branch that completes ends by dismissing the holder's popup and clearing the reference
 * to it.
 */
package assistant

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FragmentChatBinding
import com.facebook.appevents.c
import k0.DialogHolder
import app.assistant.FontStyle
import app.assistant.FragmentCallback
import qj.ViewFinder
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.history2.ImageSourceHandler
import app.feedback.MultiActionHandler
import th.ThemedDialogBuilder
import app.ui4.ViewUtils

/**
 * Handles clicks on the chat input options: camera, photos and scan.
 */
internal class ChatOptionClickListener(
    private val holder: DialogHolder,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val holder = this.holder
        when (option) {
            0 -> {
                // The holder's callback must be a FragmentCallback, or this cast throws
                // ClassCastException; the other branches use the same cast.
                val callback = holder.callback as FragmentCallback
                c.j("camera_select")
                val fragment = callback.fragment

                fragment.inputMode = FontStyle.INPUT
                fragment.openCamera(fragment.requireContext())

                // Dismisses the popup if one is open and then drops the reference, so a later tap
                // finds null and skips the dismiss instead of acting on a stale window.
                holder.popupWindow?.let { popupWindow -> popupWindow.dismiss() }
                holder.popupWindow = null
            }
            1 -> {

                val callback = holder.callback as FragmentCallback
                c.j("photos_select")
                val fragment = callback.fragment

                fragment.inputMode = FontStyle.INPUT
                fragment.openGallery()

                holder.popupWindow?.let { popupWindow -> popupWindow.dismiss() }
                holder.popupWindow = null
            }
            else -> {
                val fragment = (holder.callback as FragmentCallback).fragment
                c.j("scan_select")
                ((fragment.binding!! as FragmentChatBinding).inputBar.voiceLayout as ConstraintLayout).visibility =
                    View.GONE
                (fragment.binding!! as FragmentChatBinding).voiceIcon.setImageResource(
                    DrawableIds.ic_chat_voice
                )
                // Unlike the other two branches, this one also hides the voice layout and resets
                // the voice icon above, and it sets RECOGNIZE instead of INPUT; the binding!!
                // calls there throw if the fragment's binding is null.
                fragment.inputMode = FontStyle.RECOGNIZE

                // Show scanner dialog
                val context = fragment.requireContext()
                // Both handlers wrap the same fragment and differ only in the 0 or 1 passed here;
                // they are later handed to the photo row and the camera row respectively.
                val scannerResultHandler = ImageSourceHandler(fragment, 0)
                val photoResultHandler = ImageSourceHandler(fragment, 1)

                val dialog = ThemedDialogBuilder(context, 0).create()
                // A transparent background, 0.8 dim, full width and bottom gravity place the
                // dialog across the bottom of the screen; with no window the whole block is
                // skipped.
                dialog.window?.run {
                    setBackgroundDrawableResource(ColorRes.transparent)
                    setDimAmount(0.8f)
                    attributes?.run {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    attributes?.run {
                        gravity = Gravity.BOTTOM
                    }
                }

                val viewGroup: ViewGroup? = dialog.window?.decorView as? ViewGroup
                val layoutInflater = LayoutInflater.from(context)
                // The layout is inflated against the decor view with attachToRoot false, so it
                // gets layout params from that parent without being attached, and it is added by
                // hand only when the decor view is a ViewGroup; otherwise it is never attached.
                var isAttachToParent = false
                if (viewGroup != null) {
                    isAttachToParent = true
                }

                val layout = layoutInflater.inflate(
                    LayoutRes.dialog_sample_select_photo,
                    viewGroup,
                    false
                )
                if (isAttachToParent) {
                    viewGroup?.addView(layout)
                }

                // All six views must exist in the inflated layout: the two rows, two icons and two
                // labels. They are checked in the order camera row, camera icon, photo row, photo
                // icon, camera label, photo label, and the first one missing throws
                // NullPointerException naming its resource.
                val cameraCD = ViewFinder.findView<ConstraintLayout>(ViewIds.cameraCl, layout)
                if (cameraCD == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            layout.resources.getResourceName(ViewIds.cameraCl)
                        )
                    )
                } else if (ViewFinder.findView<ImageView>(ViewIds.cameraIcon, layout) != null) {
                    val photoCD = ViewFinder.findView<ConstraintLayout>(ViewIds.photoCl, layout)
                    if (photoCD == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                layout.resources.getResourceName(ViewIds.photoCl)
                            )
                        )
                    } else if (ViewFinder.findView<ImageView>(ViewIds.photoIcon, layout) != null) {
                        val textView = ViewFinder.findView<TextView>(ViewIds.tvCamera, layout)
                        if (textView == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    layout.resources.getResourceName(ViewIds.tvCamera)
                                )
                            )
                        } else if (ViewFinder.findView<TextView>(ViewIds.tvPhoto, layout) != null) {
                            // the inflated root must be a ConstraintLayout
                            layout as ConstraintLayout

// Đặt sự kiện cho mỗi option
                            val photoScan =
                                MultiActionHandler(1, scannerResultHandler, dialog)
                            // The photo row gets action kind 1 with the handler built from 0, and
                            // the camera row below gets kind 2 with the handler built from 1; both
                            // actions also receive the dialog.
                            ViewUtils.setClickHandler(
                                photoCD,
                                photoScan
                            )

                            val cameraScan =
                                MultiActionHandler(2, photoResultHandler, dialog)
                            ViewUtils.setClickHandler(
                                cameraCD,
                                cameraScan
                            )

                            // The dialog is shown before the popup is dismissed and cleared, so if
                            // any check above threw, the popup stays open.
                            dialog.show()
                            holder.popupWindow?.dismiss()
                            holder.popupWindow = null
                        } else {
                            val resourceName = layout.resources.getResourceName(ViewIds.tvPhoto)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    } else {
                        val resourceName = layout.resources.getResourceName(ViewIds.photoIcon)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    val resourceName = layout.resources.getResourceName(ViewIds.cameraIcon)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
        }
    }
}
