/*
 * Shows a grid of colour swatches, a picker item among them, and keeps one selected index that it
 * forwards to a ColorTarget. setData replaces the list. selectColor and updateSelectedIndex move
 * the selection in code without telling the target, while taps arrive from ColorViewHolder through
 * onItemTapped, which does tell it. Each selection change redraws only the old and new rows, and
 * onBindViewHolder highlights a row when its position equals selectedIndex.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.SelectColorBean
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import events.ColorTarget
import views.ViewFinder
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.binding.SelectColorItemBinding

class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val colors = ArrayList<SelectColorBean>()
    /**
     * A value of -1 means nothing is selected; setData leaves this value as it is, so every use
     * checks it against colors.size.
     */
    var selectedIndex = -1
    var colorTarget: ColorTarget? = null

    override fun getItemCount(): Int = colors.size

    /**
     * Matches colorValue by exact, case-sensitive string equality and takes the first hit. For
     * example, with values ["#FFFFFF", "#000000"], "#000000" selects index 1 and returns true,
     * while "#000" gives -1 and returns false.
     */
    fun selectColor(value: String): Boolean {
        updateSelectedIndex(
            if (value.length != 0) {
                colors.map { it.colorValue }.indexOf(value)
            } else {
                -1
            }
        )
        return selectedIndex >= 0 && selectedIndex < colors.size
    }

    /**
     * Both the old and the new row are redrawn so the highlight moves; an index outside the list
     * is still stored, but its redraw is skipped.
     */
    fun updateSelectedIndex(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        if (previous >= 0 && previous < colors.size) {
            notifyItemChanged(previous)
        }
        if (selectedIndex >= 0 && selectedIndex < colors.size) {
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as ColorViewHolder
        val bean = colors[position]
        // Six swatches share the screen less 136dp, using integer division. For example, 1080px at
        // 3px per dp gives (1080 - 408) / 6 = 112px square.
        val itemSize = (AppUtils.screenWidth() - AppUtils.dpToPx(136)) / 6
        adapter.binding.root.layoutParams.width = itemSize
        adapter.binding.root.layoutParams.height = itemSize
        // The stroke is hidden first because a recycled holder could still show it from a white
        // swatch.
        adapter.binding.stroke.visibility = View.GONE
        if (bean.type == ColorItemType.COLOR_PICKER) {
            bean.resId?.let {
                adapter.binding.colorView.setBackgroundResource(it)
            }
        } else {
            bean.colorValue?.let {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and a null colorValue leaves the previous background in place.
                adapter.binding.colorView.setBackgroundColor(Color.parseColor(it))
                // Only white swatches show the stroke
                adapter.binding.stroke.visibility = if (it.equals("#FFFFFF")) View.VISIBLE else View.GONE
            }
        }
        // Padding is set in both branches because holders are recycled; the selected frame gets
        // 4dp and every other row gets 2dp.
        if (adapter.bindingAdapterPosition == adapter.adapter.selectedIndex) {
            val padding = AppUtils.dpToPx(4)
            adapter.binding.root.setBackgroundResource(DrawableIds.frame_secondary100_w2_r90_bg)
            adapter.binding.root.setPadding(padding, padding, padding, padding)
        } else {
            val padding = AppUtils.dpToPx(2)
            adapter.binding.root.setBackgroundResource(DrawableIds.frame_grey00_w2_r90_bg)
            adapter.binding.root.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * The first missing child view ends creation with a NullPointerException that names its
     * resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.select_color_item, parent, false)
        val content = ViewFinder.findChildViewById(ViewIds.color_view, layout) as ImageFilterView?
        if (content != null) {
            val secondary = ViewFinder.findChildViewById(ViewIds.stroke, layout) as ImageFilterView?
            if (secondary != null) {
                return ColorViewHolder(
                    this,
                    SelectColorItemBinding(layout as ConstraintLayout, content, secondary)
                )
            }
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.stroke))
        }
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.color_view))
    }

    /**
     * Copies the items, so later changes to the caller's list don't reach the adapter until
     * setData is called again.
     */
    fun setData(items: List<SelectColorBean>) {
        colors.clear()
        colors.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A tap on row position. Tapping the checked row clears the selection (colour null, index
     * -1); a colour or palette row is selected and its colour sent; any other row (the picker)
     * opens the picker and keeps the previous selection. Only the old and tapped rows are redrawn.
     */
    fun onItemTapped(position: Int) {
        if (position !in colors.indices) return
        val old = selectedIndex
        var checked = position
        val bean = colors[position]
        if (old == position) {
            onColorSelected(this, null)
            checked = -1
        } else if (bean.type == ColorItemType.COLOR_VALUE || bean.type == ColorItemType.PALETTE_COLOR) {
            onColorSelected(this, bean)
        } else {
            onColorSelected(this, bean)
            checked = old
        }
        // selectedIndex changes before the redraws so the rebound rows see the new value.
        selectedIndex = checked
        if (old >= 0 && old < colors.size) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    companion object {
        /**
         * The picker item opens the target's dialog; other items send their colour to the
         * target (a null bean sends null). With no colorTarget nothing happens.
         */
        @JvmStatic
        fun onColorSelected(adapter: ColorAdapter, bean: SelectColorBean?) {
            val target = adapter.colorTarget ?: return
            if (bean != null && bean.type == ColorItemType.COLOR_PICKER) {
                target.handler.show()
            } else {
                target.onColor(bean?.colorValue)
            }
        }
    }
}
