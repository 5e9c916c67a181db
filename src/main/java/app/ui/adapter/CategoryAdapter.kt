/*
 * Binds category beans into single-TextView rows, showing a localized name derived from the bean's
 * lans when one exists and otherwise its title. The adapter only reads selectedPosition and does
 * not change it; the host changes it. A notify that carries selectionPayload takes a light path
 * that only toggles the label's selected state, instead of resetting the text and click listener.
 * Clicks report the row's current adapter position through onCategoryClick.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.MundoBean
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import util.LansNames
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.render.coroutine.ItemBillingBinding
import app.resources2.LayoutRes
import unnamed.ItemDiffCallback

class CategoryAdapter(
    /** Gets the tapped category's position (the host moves selectedPosition). */
    val onCategoryClick: ((Int) -> Unit)?
) : ListAdapter<MundoBean, RecyclerView.ViewHolder>(
    ItemDiffCallback<MundoBean>(12)
) {
    /**
     * Index of the highlighted row, starting at the first. It is compared with each bound
     * position, so after it changes both the old and the new row must be rebound for the highlight
     * to move.
     */
    var selectedPosition = 0
    /**
     * Marker object. payloads.contains compares with equals, and a plain Any equals only itself,
     * so only this exact instance triggers the selection-only rebind.
     */
    val selectionPayload = Any()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_home_category, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root is cast to TextView, so the layout root must be a TextView or this
        // throws ClassCastException. The same view serves as both root and label of the binding.
        val label = view as TextView
        val binding = ItemBillingBinding(16, label, label)
        return TextViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TextViewHolder
        val adapter = viewHolder.adapter
        val item = getItem(position)
        val binding = viewHolder.binding
        val langs = item.lans
        // A localized name is used only when lans is non-null and LansNames.nameOf returns
        // non-null; otherwise the title is shown.
        val localizedStyleName = if (langs != null) LansNames.nameOf(langs) else null

        if (localizedStyleName != null) {
            (binding.label as TextView).text = localizedStyleName
        } else {
            (binding.label as TextView).text = item.title
        }

        (binding.root as TextView).setOnClickListener {
            // The position is read at click time rather than captured at bind time, because rows
            // can shift after binding. NO_POSITION, as for a row being removed, drops the click.
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) adapter.onCategoryClick?.invoke(currentPosition)
        }

        (binding.label as TextView).isSelected = adapter.selectedPosition == position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as TextViewHolder

        // Without the marker (no payloads or other ones), super runs, which falls through to the
        // full bind.
        if (payloads.contains(selectionPayload)) {
            val binding = viewHolder.binding
            val adapter = viewHolder.adapter
            (binding.label as TextView).isSelected = adapter.selectedPosition == position
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
