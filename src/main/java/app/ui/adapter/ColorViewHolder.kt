package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ClickDispatcher
import app.ui4.ViewUtils
import app.binding.SelectColorItemBinding

class ColorViewHolder(
    val adapter: ColorAdapter,
    val binding: SelectColorItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click listener is attached once per holder, not on each bind. It receives this holder
     * and the adapter.
     */
    init {
        ViewUtils.setClickHandler(itemView, ClickDispatcher(16, this, adapter))
    }
}
