/*
 * Binds each OperationBean's icon and name resources into a tile two ninths of the screen less
 * 16dp wide, and reports taps through onItemClick. onCreateViewHolder requires an icon view and a
 * name view in the item layout.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.OperationBean
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import unnamed.ItemDiffCallback
import views.ViewFinder
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.ui4.ViewUtils
import kotlin.math.roundToInt

/**
 * The result screen's operation tiles (every item an OperationBean). A tap reports the bean, but
 * only while selectionEnabled (the host enables the tiles once the result is there).
 */
class OperationAdapter(
    val onItemClick: (Any?) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(13)) {
    /**
     * This is read when a tap happens, not at bind time, so a change takes effect without
     * rebinding; taps made while it is false are dropped, not queued.
     */
    var selectionEnabled = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as ImageListViewHolder
        // Every list item must be an OperationBean; any other type fails this cast.
        val bean = getItem(position) as OperationBean
        val screenWidth = AppUtils.screenWidth()
        val margin = AppUtils.dpToPx(16).toFloat()
        // For example, 1080px at 3px per dp gives (1080 - 48) / 9 * 2 ≈ 229.33, rounded to 229px;
        // the height is left to the layout.
        val width = ((screenWidth.toFloat() - margin) / 9f * 2f).roundToInt()
        adapter.binding.root.layoutParams.width = width
        adapter.binding.photo.setImageResource(bean.iconRes)
        adapter.binding.label.setText(bean.nameRes)
        ViewUtils.setClickHandler(adapter.binding.root) {
            if (selectionEnabled) onItemClick(bean)
        }
    }

    /**
     * The first missing view ends creation with a NullPointerException that names its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_operation, parent, false)
        val photo = ViewFinder.findChildViewById(ViewIds.icon, layout) as ImageView?
        if (photo != null) {
            val label = ViewFinder.findChildViewById(ViewIds.name, layout) as TextView?
            if (label != null) {
                return ImageListViewHolder(
                    this,
                    PhotoItemBinding(layout as ConstraintLayout, photo, label, 1)
                )
            }
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.name))
        }
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.icon))
    }
}
