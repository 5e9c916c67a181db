package unnamed

import androidx.recyclerview.widget.RecyclerView
import k0.ItemColorTypeBinding
import app.ui.binding.FurnitureSearchResultCallback

class ItemViewHolder(
    val binding: ItemColorTypeBinding,
    onItemClick: FurnitureSearchResultCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * It is held as a (Any?) -> Any? function so that click kind 0 can invoke it with the bound SearchProductBean.
     */
    val onItemClick: (Any?) -> Any? = onItemClick
}
