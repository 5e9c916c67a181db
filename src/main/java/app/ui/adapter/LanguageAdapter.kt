/*
 * Lists every LanguageOption as a row with an icon and a title and marks the single selected one.
 * selectedLanguage holds the choice. select updates it, reports it through onLanguageSelected and
 * redraws only the rows it affects, and each bound row calls select when tapped.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui4.ViewUtils
import app.binding.ItemLanguageBinding
import views.ViewFinder

class LanguageAdapter(
    val onLanguageSelected: ((LanguageOption) -> Unit)?
) : RecyclerView.Adapter<PromptViewHolder>() {

    /**
     * Copied from the enum in declaration order, so row positions follow that order.
     */
    val languages = LanguageOption.values().toMutableList()

    /**
     * Null means no row is marked. Assigning it directly does not refresh any rows; select does.
     */
    var selectedLanguage: LanguageOption? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_languge, parent, false)
        // viewId tracks the lookup in progress, so the exception names the missing view.
        var viewId = ViewIds.iv_icon
        val iconView = ViewFinder.findChildViewById(viewId, itemView) as ImageView?
        if (iconView != null) {
            viewId = ViewIds.selected_view
            val selectedView = ViewFinder.findChildViewById(viewId, itemView)
            if (selectedView != null) {
                viewId = ViewIds.tv_title
                val titleView = ViewFinder.findChildViewById(viewId, itemView) as TextView?
                if (titleView != null) {
                    val itemBinding = ItemLanguageBinding(itemView as ConstraintLayout, iconView, selectedView, titleView, 2)
                    return PromptViewHolder(itemBinding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(viewId)}")
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val language = languages[position]
        // The selection is compared at bind time, so the notifyItemChanged calls in select are
        // enough to update the marker.
        val currentLanguageIsSelected = selectedLanguage == language

        holder.binding.apply {
            val selected = selectedView as View
            (ivIcon as ImageView).setImageResource(language.iconRes)
            val rootLayout = root as ConstraintLayout
            (tvTitle as TextView).setText(rootLayout.context.getString(language.titleRes))

            if (currentLanguageIsSelected) {
                selected.visibility = View.VISIBLE
            } else {
                selected.visibility = View.GONE
            }

            // Clicks go through select, so tapping the row that is already selected still reports
            // it and redraws it.
            ViewUtils.setClickHandler(rootLayout) { select(language) }
        }
    }

    /**
     * Marks language, reports it, and redraws the old and new rows (both indices are taken before
     * the selection changes; a previous null selection redraws nothing for it).
     */
    fun select(language: LanguageOption) {
        val oldIndex = languages.indexOf(selectedLanguage)
        val newIndex = languages.indexOf(language)
        selectedLanguage = language
        onLanguageSelected?.invoke(language)
        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    /**
     * One row per enum value.
     */
    override fun getItemCount(): Int = languages.size
}
