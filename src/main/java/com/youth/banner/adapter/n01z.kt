package com.youth.banner.adapter

import android.view.View
import app.ui.adapter.MultiTypeAdapter

/**
 * A picked photo's delete button on the feedback screen (MultiTypeAdapter mode 1, kind 1): the
 * photo leaves the adapter's items, and the rows after it are bound again at their new positions.
 */
class n01z(
    val adapter: MultiTypeAdapter,
    val item: String,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.items.remove(item)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.items.size - position)
    }
}
