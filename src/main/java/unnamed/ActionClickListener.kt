package unnamed

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.SearchProductBean
import android.view.View
import app.binding.ChatAnswerBinding
import com.facebook.appevents.c
import app.ui.holder.MultiTypeAdapter
import app.ui.callbacks.ResultClickHandler
import app.ui.adapter.ExplorationSeeAllAdapter
import app.assistant.MessageItem

/**
 * A single listener dispatches on `kind`. Each branch casts target and argument to its own types,
 * so a wrong pairing fails on click, not when the listener is built.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            4 -> {
                val adapter = target as MultiTypeAdapter
                val resultFeatureItem = argument as ResultFeatureItem
                var callback = adapter.callback as ResultClickHandler
                callback.invoke(resultFeatureItem)
            }

            5 -> {
                val adapter = target as ExplorationSeeAllAdapter
                val explorationBean = argument as ExplorationBean
                adapter.seeAllHandler?.invoke(explorationBean)
            }

            6 -> {
                val messageItem = target as MessageItem
                val chatAnswerBinding = argument as ChatAnswerBinding
                // The collapsed flag lives on the message item, so the state survives rebinding.
                // The arrow turns 180° while the list is collapsed.
                messageItem.isCollapsedWebSearch = !messageItem.isCollapsedWebSearch
                chatAnswerBinding.rvWebSearch.visibility = if (messageItem.isCollapsedWebSearch) View.GONE else View.VISIBLE
                chatAnswerBinding.ivWebSearchArrow.rotation = if (messageItem.isCollapsedWebSearch) 180F else 0F
            }

            0 -> {
                val itemViewHolder = target as ItemViewHolder
                val searchProductBean = argument as SearchProductBean
                itemViewHolder.onItemClick.invoke(searchProductBean)
            }

            else -> throw IllegalArgumentException("ActionClickListener kind $kind")
        }
    }
}
