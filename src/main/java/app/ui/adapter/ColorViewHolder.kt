package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui4.ViewUtils
import app.binding.SelectColorItemBinding

class ColorViewHolder(
    val adapter: ColorAdapter,
    val binding: SelectColorItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click listener is attached once per holder, not on each bind; a holder no longer bound
     * to a position (-1, e.g. during removal) drops the tap.
     */
    init {
        ViewUtils.setClickHandler(itemView) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.onItemTapped(position)
        }
    }
}
