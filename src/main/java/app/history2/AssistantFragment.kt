/*
 * Shows assistant categories in a RecyclerView and switches between a status overlay
 * (binding.content, holding a spinner or an empty hint) and the list container (contentLayout).
 * onViewCreated sets the click handlers and the adapter and observes viewModel.items. It then
 * shows the overlay and runs viewModel.cacheAdvertisement on the IO dispatcher; the overlay stays
 * up until items emits. Each emission goes to showEmptyState when empty and to showSuggestions
 * otherwise. The adapter must be set before that observer can fire, because showSuggestions casts
 * it.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantDetailActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.assistant.AssistantAdapter
import app.binding.ShadowListBinding
import app.chat.AssistantViewModel
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.threading.AnalyticsHolder
import app.analytics.DialogHelper
import app.util.BundleUtils
import app.ui4.setClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssistantFragment : BaseBindingFragment<ShadowListBinding>() {

    private val viewModel by viewModels<AssistantViewModel>()
    override fun createBinding(): ShadowListBinding = ShadowListBinding.inflate(layoutInflater)

    /**
     * showLoading and showEmptyState both show the overlay and hide contentLayout; they differ
     * only in whether the spinner or the empty view is visible.
     */
    fun showLoading() {
        binding.content.root.visibility = View.VISIBLE
        binding.content.loading.visibility = View.VISIBLE
        binding.content.emptyView.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Hiding the overlay root also hides the spinner and empty view inside it; the cast below
     * throws if binding.list has no AssistantAdapter.
     */
    fun showSuggestions(list: List<AssistantBean>) {
        binding.content.root.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        (binding.list.adapter as AssistantAdapter).submitList(list)
    }

    fun showEmptyState() {
        binding.content.root.visibility = View.VISIBLE
        binding.content.loading.visibility = View.GONE
        binding.content.emptyView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        // The hint depends on connectivity when the empty list arrives: with a network, the
        // default empty image and no_more_content text; without one, the no-internet image and
        // hint_no_network.
        val isNetworkAvailable = BundleUtils.isNetworkAvailable(requireContext())
        val noNetworkImageId : Int
        val noNetworkText : Int

        if(isNetworkAvailable) {
            noNetworkImageId = DrawableIds.img_default_empty
            noNetworkText = StringIds.no_more_content
        } else {
            noNetworkImageId = DrawableIds.img_home_default_nointernet
            noNetworkText = StringIds.hint_no_network
        }
        // Update the ImageView with the determined image
        binding.content.ivEmptyHint.setImageResource(noNetworkImageId)

        // Update the TextView with the determined text
        binding.content.tvEmptyHint.text = getString(noNetworkText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.facebook.appevents.c.j("assisstant_page_show")
        binding.shadowCard.setClickHandler {
            // Open the assistant chat
            com.facebook.appevents.c.j("assisstant_page_chatbot_ck")
            val context = requireContext()
            context.startActivity(Intent(context, AssistantChatActivity::class.java))
        }

        // Set up RecyclerView
        DialogHelper.setupRecyclerViewDecoration(binding.list, 10)
        binding.list.adapter = AssistantAdapter(
            onPromptClick = { item: PromptItem ->
                // Handle item click
                val params = bundleOf("promptId" to item.id.toString())
                AnalyticsHolder.getAnalytics().logEvent("assisstant_page_role_list_select", params)
                val intent = Intent(requireContext(), AssistantChatActivity::class.java)
                intent.putExtra("key_prompt_item", item)
                requireContext().startActivity(intent)
            },
            onSeeAllClick = { category: AssistantBean ->
                com.facebook.appevents.c.j("assisstants_page_role_more_ck")
                val context = requireContext()
                val intent = Intent(context, AssistantDetailActivity::class.java)
                    .putExtra("cate_id", category.id)
                if (context !is Activity) {
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK; from the host activity the flag is left off.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        )
        binding.list.isNestedScrollingEnabled = false

        // Set up button click
        binding.content.tryAgain.setClickHandler {
            // Retry loading data
            val isNetworkAvailable = BundleUtils.isNetworkAvailable(requireContext())
            // Retry only runs with a network; offline, the tap does nothing and the empty state
            // stays on screen.
            if(isNetworkAvailable) {
                showLoading()
                // Launched in the ViewModel's scope, so the work is not tied to this view and is
                // cancelled only when the ViewModel is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.cacheAdvertisement(isRetry = true)
                }
            }
        }

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, when binding would
        // throw; any exception from the view updates is caught and dropped, leaving the previous
        // state on screen.
        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            try {
                if (items.isEmpty()) {
                    showEmptyState()
                } else {
                    showSuggestions(items)
                }
            }
            catch (ignored : Exception) {

            }
        })

        showLoading()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.cacheAdvertisement()
        }
    }

}
