/*
 * Hosts the chat screen in one fragment container and hands the launching intent's extras to that
 * fragment as its arguments. createBinding fails with the missing resource name if the container
 * is absent. setupViews then takes the fragment from the container. It must run before onNewIntent
 * or onPause, which both read the lateinit chatFragment. A new intent replaces the arguments and,
 * for a non-empty chat_prompt, fills the chat input.
 */
package ai.interior.design.home.renovation.app.ui.chat

import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.t_2

import app.ui.callbacks.BaseOverlayActivity

import app.binding.FragmentChatBinding
import app.binding.FragmentHostBinding

import androidx.viewbinding.ViewBinding

import ai.interior.design.home.renovation.app.R

import views.ViewFinder

open class AssistantChatActivity : BaseOverlayActivity<ViewBinding>() {

    lateinit var chatFragment: AssistantChatFragment

    final override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_assistants_chat, null, false)
        val fragmentContainerId = R.id.fcv_fragment
        val fragmentContainer = ViewFinder.findChildViewById(fragmentContainerId, rootView) as FragmentContainerView?
        if (fragmentContainer == null) {
            val missingName = rootView.resources.getResourceName(fragmentContainerId)
            throw NullPointerException("Missing required view with ID: ".plus(missingName))
        }
        return FragmentHostBinding(rootView as ConstraintLayout, fragmentContainer)
    }

    override fun setupViews() {
        // getFragment returns the fragment already attached to the container. The assignment fails
        // if that fragment is not an AssistantChatFragment.
        chatFragment =
            (binding as FragmentHostBinding).fragmentContainer.getFragment()
        chatFragment.arguments = intent.extras
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = this.chatFragment
        fragment.arguments = intent.extras

        fragment.arguments?.let {
            val prompt = it.getString("chat_prompt") ?: ""
            // A missing or empty prompt leaves the current input text untouched.
            if (prompt.length > 0) {
                fragment.binding.etChat.setText(prompt)
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        val fragment = this.chatFragment
        // Passes isFinishing so the fragment learns whether this pause comes before the activity
        // finishing.
        fragment.onHostPause(isFinishing)
    }

    final override fun onResume() {
        super.onResume()
        window?.setSoftInputMode(32)
        (binding as FragmentHostBinding).root.postDelayed(t_2(this, 17), 1000)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
