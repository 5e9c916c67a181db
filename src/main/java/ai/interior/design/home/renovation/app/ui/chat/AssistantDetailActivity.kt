/*
 * Shows the prompts of one assistant category in a spaced list under a toolbar. createBinding
 * checks the toolbar, then the list, and names the first missing one in its exception. setupViews
 * configures both views and sets a PromptAdapter. It then loads prompts for the intent's cate_id
 * on the IO dispatcher in the HostViewModel's scope and hands them to an AssistantDetailHandler
 * callback.
 */
package ai.interior.design.home.renovation.app.ui.chat

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.assistant.AssistantDetailHandler
import app.assistant.HostViewModel
import app.assistant.PromptAdapter
import app.assistant.getPrompts

import app.ui.callbacks.BaseOverlayActivity

import app.ui3.AppUtils

import app.binding.ListToolbarBinding

import app.ui4.addSpacingDecoration

import androidx.viewbinding.ViewBinding

import ai.interior.design.home.renovation.app.R

import views.ViewFinder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssistantDetailActivity : BaseOverlayActivity<ViewBinding>() {

    /**
     * viewModels() scopes HostViewModel to this activity, so it and its viewModelScope outlive
     * configuration changes.
     */
    val viewModel: HostViewModel by viewModels()

    override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_assistant_detail, null, false)
        var viewId = R.id.main_toolbar
        val mainToolbar = ViewFinder.findChildViewById(viewId, rootView) as NormalToolbarLayout?
        if (mainToolbar != null) {
            viewId = R.id.subRv
            val subRv = ViewFinder.findChildViewById(viewId, rootView) as RecyclerView?
            if (subRv != null) {
                return ListToolbarBinding(rootView as ConstraintLayout, mainToolbar, subRv)
            }
        }
        val missingName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun setupViews() {
        // cate_id falls back to 0 when the intent does not carry it.
        val cateId = intent.getIntExtra("cate_id", 0)
        (binding as ListToolbarBinding).toolbar.setOnBackClickBlock { onBackPressed() }
        (binding as ListToolbarBinding).toolbar.setTitle(R.string.assistants)
        (binding as ListToolbarBinding).list.addSpacingDecoration(
            2,
            AppUtils.dpToPx(12),
            AppUtils.dpToPx(12),
        )
        (binding as ListToolbarBinding).list.adapter = PromptAdapter(AssistantDetailHandler(this, 0))
        val model = viewModel
        val callback = AssistantDetailHandler(this, 1)
        // Dispatchers.IO keeps getPrompts off the main thread. The coroutine is cancelled only
        // when the view model is cleared, not when this activity instance is recreated.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.getPrompts(cateId, callback)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
