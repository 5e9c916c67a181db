/*
 * Shows prompt cards in a list: each card is sized to half of the screen width minus margins,
 * shows localized text with fallbacks, loads its image with Glide and reports clicks back through
 * the constructor callback. View holders are built from the item_assistant_sub layout, and
 * ItemDiffCallback(18) supplies the diffing for list updates.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.PromptItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemHomePromptBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.resources2.DrawableIds
import app.ui3.ActionPair
import app.ui3.AppUtils
import app.ui4.ViewUtils
import views.ViewFinder
import com.bumptech.glide.Glide
import unnamed.ItemDiffCallback
import kotlin.math.roundToInt

class PromptAdapter(
    val onItemClick: (PromptItem) -> Any?,
) : ListAdapter<PromptItem, ChatItemViewHolder>(ItemDiffCallback<PromptItem>(18)) {

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        val item = currentList[position]
        // Card width in pixels: for example, a 1080 px screen with dpToPx(44) = 132 gives (1080 -
        // 132) / 2 = 474, rounded with roundToInt.
        val screenWidth = (AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2f
        val binding = holder.binding
        val root: View = binding.root as ConstraintLayout
        root.layoutParams.width = screenWidth.roundToInt()
        val title = binding.title as TextView
        // The localized name is used when nameLans is set and nameOf yields a value; otherwise the
        // plain title is shown.
        val name = item.nameLans?.let { LansNames.nameOf(it) }
        title.text = name ?: item.title
        val desc = binding.desc as TextView
        val description = item.descriptionLans?.let { LansNames.nameOf(it) }
        desc.text = description ?: item.description
        (binding.tvEmoji as TextView).visibility = View.GONE
        // The first ActionPair action puts ic_explore_fail into the icon, and the second does
        // nothing.
        Glide.with(root.context).load(item.url).centerCrop().listener(
            ActionPair(
                { holder.binding.ivIcon.setImageResource(DrawableIds.ic_explore_fail) },
                { },
            )
        ).into(binding.ivIcon as ImageFilterView)
        // owner is the adapter given to ChatItemViewHolder in onCreateViewHolder, so the click
        // reaches this adapter's onItemClick.
        ViewUtils.setClickHandler(root) { holder.owner.onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_assistant_sub, parent, false)
        // id always holds the view looked up last, so the exception below names the first required
        // child that is missing.
        var id = ViewIds.desc
        val desc = ViewFinder.findChildViewById(id, view) as TextView?
        if (desc != null) {
            id = ViewIds.ivCard
            // ivCard is only checked for presence; it is not passed to the binding.
            if (ViewFinder.findChildViewById(id, view) as CardView? != null) {
                id = ViewIds.ivIcon
                val ivIcon = ViewFinder.findChildViewById(id, view) as ImageFilterView?
                if (ivIcon != null) {
                    val layout = view as ConstraintLayout
                    id = ViewIds.title
                    val title = ViewFinder.findChildViewById(id, view) as TextView?
                    if (title != null) {
                        id = ViewIds.tvEmoji
                        val tvEmoji = ViewFinder.findChildViewById(id, view) as TextView?
                        if (tvEmoji != null) {
                            // The root ConstraintLayout fills two binding slots.
                            val binding = ItemHomePromptBinding(layout, desc, ivIcon, layout, title, tvEmoji)
                            return ChatItemViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
