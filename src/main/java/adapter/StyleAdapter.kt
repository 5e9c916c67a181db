package adapter

import ai.interior.design.home.renovation.app.model.StyleBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.binding.ItemStyleTypeBinding
import app.chat.tasks.ListCallback
import app.resources2.LayoutRes
import app.ui4.ViewUtils
import com.bumptech.glide.Glide
import unnamed.ItemDiffCallback

/**
 * The styles of StyleTypeLayout: picture, name, a pro mark for members-only styles while the user
 * is not VIP, and a frame on the selected one. A tap moves the selection and calls listener
 * (ListCallback kind 3).
 */
class StyleAdapter(val listener: ((StyleBean) -> Any?)?) :
    ListAdapter<StyleBean, StyleAdapter.StyleHolder>(ItemDiffCallback<StyleBean>(16)) {

    /**
     * The selected position; -1 selects nothing.
     */
    var viewType = -1

    class StyleHolder(val binding: ItemStyleTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_style_type, parent, false)
        return StyleHolder(ItemStyleTypeBinding.bind(view))
    }

    override fun onBindViewHolder(holder: StyleHolder, position: Int) {
        val style = getItem(position)
        val binding = holder.binding
        Glide.with(binding.image).load(style.url).centerCrop().into(binding.image)
        binding.styleName.text = style.styleName
        binding.ivPro.visibility = if (style.isPro == 1 && !AuthManager.isVip()) View.VISIBLE else View.GONE
        binding.selectedView.visibility = if (position == viewType) View.VISIBLE else View.GONE
        ViewUtils.setClickHandler(binding.rootView, ListCallback(this, position, 3, style))
    }
}
