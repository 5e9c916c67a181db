/*
 * Shows one row per AssistantBean, and each row holds a "see all" text and a nested
 * horizontal-spaced list of that bean's prompts. onCreateViewHolder inflates the row, checks that
 * its required child views exist and sets up the nested list and its PromptAdapter once per
 * holder. onBindViewHolder then only wires the see-all click to the current bean and submits the
 * bean's prompts to the nested adapter that creation installed. Item diffing is delegated to
 * ItemDiffCallback.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.PromptItem
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeeAllListBinding
import app.sequence.DispatchingFunction1
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import views.ViewFinder
import app.ui4.addSpacingDecoration
import app.ui4.setClickHandler
import unnamed.ItemDiffCallback

class AssistantAdapter(val onPromptClick: (PromptItem) -> Unit, val onSeeAllClick: (AssistantBean) -> Unit): ListAdapter<AssistantBean, RecyclerView.ViewHolder>(
    ItemDiffCallback<AssistantBean>(17)
) {

    /**
     * Both casts rely on onCreateViewHolder, which always returns a PromptViewHolder whose nested
     * list already has a PromptAdapter. The see-all handler is set again on every bind so a
     * recycled row reports the bean it now shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PromptViewHolder
        val bean = currentList[position]
        holder.binding.run {
            seeAllText.setClickHandler { holder.listener.onSeeAllClick(bean) }

            val adapter = list.adapter as PromptAdapter
            adapter.submitList(bean.prompt)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            LayoutRes.item_assistant, parent, false)
        // id is reassigned before each lookup so that, on failure, it still holds the first view
        // that was missing; if subRv is absent, the exception names subRv rather than see_all_tv.
        var id = ViewIds.see_all_tv
        val seeAllText = ViewFinder.findChildViewById(id, itemView) as TextView?
        if (seeAllText != null) {
            id = ViewIds.subRv
            val list = ViewFinder.findChildViewById(id, itemView) as RecyclerView?
            if (list != null) {
                id = ViewIds.tvTitle
                // tvTitle is only checked for presence; it is not passed into SeeAllListBinding.
                if ((ViewFinder.findChildViewById(id, itemView) as TextView?) != null) {
                    val binding = SeeAllListBinding(itemView as ConstraintLayout, seeAllText, list)
                    // Decoration and adapter are attached here, once per created holder, so
                    // rebinding a recycled row does not stack another spacing decoration.
                    list.addSpacingDecoration(2, AppUtils.dpToPx(12), AppUtils.dpToPx(12))
                    list.setAdapter(PromptAdapter(DispatchingFunction1(this, 24)))
                    return PromptViewHolder(this, binding)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
