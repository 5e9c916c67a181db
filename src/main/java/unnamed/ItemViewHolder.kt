package unnamed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFurnitureSearchBinding
import app.ui.binding.FurnitureSearchResultCallback

class ItemViewHolder(
    val binding: ItemFurnitureSearchBinding,
    onItemClick: FurnitureSearchResultCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * It is held as a (Any?) -> Any? function so that click kind 0 can invoke it with the bound SearchProductBean.
     */
    val onItemClick: (Any?) -> Any? = onItemClick
}
