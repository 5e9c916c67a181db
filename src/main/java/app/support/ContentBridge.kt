/*
 * Wraps one untyped object and uses it in two unrelated ways: as a view binding whose root is an
 * inflated add-photo feedback layout, and as a helper that syncs a main screen's select-all
 * control. Which use works depends on what target holds, because each member casts it without a
 * check. inflate builds the binding form only after finding two required child image views.
 */
package app.support

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.customview.HistorySelectAllOptionView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.binding.MainBinding
import views.ViewFinder
import androidx.viewbinding.ViewBinding

/**
 * Holds a single wrapped object and implements several unrelated callbacks on top of it;
 * each member casts [target] to the type it works with.
 */
class ContentBridge(@JvmField val target: Any?) : ViewBinding {

    /**
     * Retrieves the root view.
     */
    override fun getRoot(): View {
        // Throws ClassCastException unless target is a ConstraintLayout, as it is for instances
        // returned by inflate.
        return target as ConstraintLayout
    }

    /**
     * Updates the select all UI.
     */
    fun updateSelectAllState(enabled: Boolean, visible: Boolean) {
        // Here target must be a MainActivity, so an instance made by inflate cannot call this
        // method.
        val activity = target as MainActivity
        val binding = activity.binding as MainBinding
        val selectAll: HistorySelectAllOptionView = binding.selectAll
        val selectAllBinding = selectAll.binding
        // The icon is reset only when the selection flag actually changes, so the resource is not
        // set again on repeated calls.
        if (selectAll.isAllSelected != enabled) {
            selectAll.isAllSelected = enabled
            val resource = if (enabled) DrawableIds.ic_history_selected else DrawableIds.ic_history_bottom_unselected
            val imageView = selectAllBinding.icon as ImageView
            imageView.setImageResource(resource)
        }

        val view = selectAllBinding.container as ConstraintLayout
        val previousEnabled = view.isEnabled
        // The container's enabled flag serves as the record of the last visible value; when it
        // changes, container and label fade to 0.5 alpha when hidden and return to 1.0 when shown.
        if (previousEnabled != visible) {
            val alpha = if (visible) 1.0f else 0.5f
            val container = selectAllBinding.container as ConstraintLayout
            container.alpha = alpha
            val labelView = selectAllBinding.label as TextView
            labelView.alpha = alpha
            container.isEnabled = visible
        }
    }

    companion object {
        /**
         * Inflates the add-photo feedback item and checks that its image views are present.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ContentBridge {
            val root = inflater.inflate(LayoutRes.item_feedback_add_photo, parent, false)
            val view = root as ConstraintLayout
            // missingId holds the ID being checked, so the exception names iv_add_photo if that
            // view is absent, or ivBg if only the second lookup fails.
            var missingId = ViewIds.iv_add_photo
            if (ViewFinder.findChildViewById(missingId, root) as ImageView? != null) {
                missingId = ViewIds.ivBg
                if (ViewFinder.findChildViewById(missingId, root) as ImageView? != null) {
                    return ContentBridge(view)
                }
            }

            val missingName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
    }
}
