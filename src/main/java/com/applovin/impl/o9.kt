package com.applovin.impl

import android.view.View
import app.binding.ToggleLinearBinding
import app.ui.adapter.MultiTypeAdapter

/**
 * A category row of the feedback screen (MultiTypeAdapter mode 2, kind 2): a tap adds the category
 * to the adapter's presenter, the list of chosen categories, or takes it out again, and marks the
 * row as chosen or not.
 */
class o9(
    val adapter: MultiTypeAdapter,
    val category: String,
    val binding: ToggleLinearBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val chosen = adapter.presenter as ArrayList<String>
        if (!chosen.remove(category)) chosen.add(category)
        binding.rootView.isSelected = category in chosen
    }
}
