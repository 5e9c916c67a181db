/*
 * Shows a bottom sheet with two mode choices, preservation and renovation, and reports the pick to
 * a host that implements UiEvent. onAttach chooses that host: the parent fragment if there is one,
 * otherwise the activity. onCreateView checks that the required children exist, builds the binding
 * and wires both choices. onViewCreated then uses that binding to size the sheet and wire the
 * close button, so it depends on onCreateView having succeeded. Picking either mode marks its row
 * selected, passes the choice to the host and closes the sheet.
 */
package app.history2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.facebook.appevents.c
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import views.ViewFinder
import app.ui4.ViewUtils

class AdvancedDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, after every child check passes. onViewCreated reads it, so
     * any path that skips that assignment fails there.
     */
    private lateinit var binding: DesignAdvancedBinding
    private var listener: UiEvent? = null

    /**
     * Read once from the "is_preservation" argument. True preselects preservation, while a missing
     * bundle or key gives false and preselects renovation.
     */
    private val isAdvanced by lazy {
        arguments?.getBoolean("is_preservation", false) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // Inside a parent fragment, only the parent is accepted, even if the activity also
        // implements UiEvent. A host that doesn't implement it throws at attach time rather than
        // on the first click.
        if (parent != null) {
            if (parent !is UiEvent) {
                throw IllegalStateException("$parent must implement AdvancedSelectedListener")
            }
            listener = parent
            return
        }
        if (context !is UiEvent) {
            throw IllegalStateException("$context must implement AdvancedSelectedListener")
        }
        listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.dialog_design_advanced, container, false)

        // Every required child is looked up in turn; the first missing one is reported below
        var missingId = ViewIds.close
        val close = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (close != null) {
            missingId = ViewIds.llPreservation
            val llPreservation = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
            if (llPreservation != null) {
                missingId = ViewIds.llRenovation
                val llRenovation = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                if (llRenovation != null) {
                    missingId = ViewIds.modeTitle
                    // These four text views are only checked for presence and are not kept in the
                    // binding.
                    if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                        missingId = ViewIds.tvPreservation
                        if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                            missingId = ViewIds.tvPreservationDes
                            if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                                missingId = ViewIds.tvRenovation
                                if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                                    missingId = ViewIds.tvRenovationDes
                                    if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                                        // The inflated root is cast to ConstraintLayout, so a
                                        // layout with any other root type throws here.
                                        binding = DesignAdvancedBinding(
                                            view as ConstraintLayout, close, llPreservation, llRenovation
                                        )

                                        c.j("advanced_pop_show")

                                        // Exactly one row starts selected, following the argument.
                                        binding.llPreservation.isSelected = isAdvanced
                                        binding.llRenovation.isSelected = !isAdvanced

                                        // Each choice updates both rows' selected state before
                                        // notifying the host. The sheet then closes with state
                                        // loss allowed, so a click that lands after state is saved
                                        // still closes it without throwing.
                                        ViewUtils.setClickHandler(binding.llPreservation) {
                                            binding.llPreservation.isSelected = true
                                            binding.llRenovation.isSelected = false
                                            listener?.selectAdvance(true)
                                            dismissAllowingStateLoss()
                                        }

                                        ViewUtils.setClickHandler(binding.llRenovation) {
                                            binding.llPreservation.isSelected = false
                                            binding.llRenovation.isSelected = true
                                            listener?.selectAdvance(false)
                                            dismissAllowingStateLoss()
                                        }
                                        return binding.rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the first lookup that returned null. For example, if
        // close exists but llPreservation does not, the message names llPreservation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Dim runs from 0, none, to 1, opaque. Setting it in onStart means the dialog's window
        // already exists.
        dialog?.window?.setDimAmount(0.8f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixes the sheet at 300 dp converted to pixels, overriding the height the layout
        // declares.
        binding.rootView.layoutParams.height = AppUtils.dpToPx(300)

        ViewUtils.setClickHandler(binding.close) {
            dismissAllowingStateLoss()
        }
    }
}
